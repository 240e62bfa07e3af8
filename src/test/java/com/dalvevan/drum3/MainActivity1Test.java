/*
 * Robolectric tests of the first drum kit screen. Each test starts MainActivity1 through Kit, then
 * drives pads, touches and top-bar buttons. It then checks the sound names that Kit.played
 * reports, the toasts, the ad count and the activity each click starts. The hi-hat test installs a
 * SoundPool shadow, and it clears that shadow's static STOPPED list first because the list
 * outlives a single test.
 */
package com.dalvevan.drum3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalvevan.drum3.Drum.DrumMainActivity_S1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
    /**
     * Fourteen names, one for each of the 14 pads, with a6_7kick appearing twice for the two kick
     * pads; VersionBTest reuses this list through the package-private field.
     */
    static final String KIT_1 = "a5floor a6_7kick a6_7kick a10snare a11tom1 a12tom2 a13tom3"
            + " a2crashl a3crashm a4crashr a8openhh a1closehh a9ride a14bell";

    @Test
    public void startsWithKitAdsAndToast() {
        MainActivity1 activity = Kit.start(MainActivity1.class);
        assertEquals(14, Kit.pads(activity).size());
        // The activity's HashMap field, found by its type, must also hold 14 entries, matching the
        // pad count above.
        assertEquals(14, ((java.util.Map<?, ?>) Kit.field(activity, java.util.HashMap.class)).size());
        // Starting the screen plays nothing, so the played record begins empty.
        assertEquals("", Kit.played(activity));
        assertEquals(activity.getString(R.string.putar), ShadowToast.getTextOfLatestToast());
        // The app-open ad has loaded and shows through the stand-in.
        assertEquals(1, Kit.adsShowing());
    }

    @Test
    public void eachPadPlaysItsSoundAndAnimates() {
        MainActivity1 activity = Kit.start(MainActivity1.class);
        Kit.assertEveryPadPlays(activity, KIT_1);
        // After the sweep over every pad, one more snare touch must leave the shared
        // pressAnimation object on the snare view, checked by identity rather than by equality.
        Kit.touchPad(activity, activity.snareImage);
        assertSame(activity.pressAnimation, activity.snareImage.getAnimation());
    }

    @Test
    public void overlappingPadsGoToTheOneTestedFirst() {
        MainActivity1 activity = Kit.start(MainActivity1.class);
        // The snare lies over the right kick; where they overlap the snare is hit.
        android.graphics.Rect snare = Kit.rect(activity.snareImage);
        android.graphics.Rect kick = Kit.rect(activity.kick2Image);
        assertTrue(android.graphics.Rect.intersects(snare, kick));
        // Taking the larger left and the larger top gives the top-left corner of the two
        // rectangles' intersection, a point that lies inside both pads.
        Kit.touch(activity, Math.max(snare.left, kick.left), Math.max(snare.top, kick.top));
        // Only a10snare sounds, once, so a touch on an overlap plays a single pad and not both.
        assertEquals("a10snare=1", Kit.played(activity));
    }

    @Test
    public void aTouchOffThePadsPlaysNothing() {
        MainActivity1 activity = Kit.start(MainActivity1.class);
        // The x and y of a point that lies outside every pad.
        int[] free = Kit.pointOnNoPad(activity);
        Kit.touch(activity, free[0], free[1]);
        assertEquals("", Kit.played(activity));
    }

    @Test
    public void aSecondFingerHitsItsOwnPad() {
        MainActivity1 activity = Kit.start(MainActivity1.class);
        // Each point is covered by one pad alone, so neither finger lands on an overlap that could
        // send its touch to another pad.
        int[] snare = Kit.pointOnlyOn(activity, activity.snareImage);
        int[] ride = Kit.pointOnlyOn(activity, activity.rideImage);
        Kit.secondFinger(activity, snare[0], snare[1], ride[0], ride[1]);
        // Both pads sound once each, so the second finger's down event reaches its own pad instead
        // of being lost to the first finger's pad.
        assertEquals("a9ride=1 a10snare=1", Kit.played(activity));
    }

    @Test
    @Config(shadows = Kit.StoppingSoundPool.class)
    public void closedHiHatStopsTheLastOpenHiHat() {
        // STOPPED is static, so it is emptied before the activity starts, dropping stops recorded
        // by earlier tests.
        Kit.StoppingSoundPool.STOPPED.clear();
        MainActivity1 activity = Kit.start(MainActivity1.class);
        Kit.touchPad(activity, activity.hihatCloseImage);
        // A closed hi-hat with no open hi-hat before it stops nothing.
        assertTrue(Kit.StoppingSoundPool.STOPPED.isEmpty());
        Kit.touchPad(activity, activity.hihatOpenImage);
        // A closed hi-hat after an open one stops exactly one stream, the one the open hi-hat
        // returned.
        Kit.touchPad(activity, activity.hihatCloseImage);
        // Robolectric's pool answers every play with stream 1.
        assertEquals(List.of(1), Kit.StoppingSoundPool.STOPPED);
    }

    @Test
    public void topBarOpensTheOtherScreens() {
        MainActivity1 activity = Kit.start(MainActivity1.class);
        // Each click must start the named activity, compared by component, so these four checks
        // also fix which button opens which screen.
        activity.fullscreenButton.performClick();
        assertEquals(Kit.component(DrumMainActivity_S1.class), Kit.next(activity));
        activity.playButton.performClick();
        assertEquals(Kit.component(MainActivity2.class), Kit.next(activity));
        activity.gameButton.performClick();
        assertEquals(Kit.component(Game.class), Kit.next(activity));
        activity.recordButton.performClick();
        assertEquals(Kit.component(com.dalvevan.drum3.Record.app.main.MainActivity.class), Kit.next(activity));
    }

    @Test
    public void restartQuestionRestartsOnYesOnly() {
        MainActivity1 activity = Kit.start(MainActivity1.class);
        Kit.assertRestartQuestion(activity, activity.cacheButton);
        // After Yes the kit activity itself is finishing as well.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeDialogButtons() {
        MainActivity1 activity = Kit.start(MainActivity1.class);
        Kit.assertStoreDialog(activity, activity.toggleButton);
    }

    @Test
    public void pickedSongPlaysUntilTheButtonStopsIt() {
        MainActivity1 activity = Kit.start(MainActivity1.class);
        Kit.assertPickAndStop(activity, activity.musicButton, Music1.class);
        // The kit starts afresh.
        assertEquals(Kit.component(MainActivity1.class), Kit.next(activity));
    }
}
