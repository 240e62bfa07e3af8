/*
 * Robolectric tests of the mirrored kit screen, MainActivity2, using the same Kit helpers as
 * MainActivity1Test: its pad sounds and layout, its top-bar navigation, the store and restart
 * dialogs, and song picking through Music2.
 */
package com.dalvevan.drum3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvevan.drum3.Drum.DrumMainActivity_S2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    /**
     * The same fourteen names as KIT_1, except that a2crashl comes last instead of just before
     * a3crashm.
     */
    static final String KIT_2 = "a5floor a6_7kick a6_7kick a10snare a11tom1 a12tom2 a13tom3"
            + " a3crashm a4crashr a8openhh a1closehh a9ride a14bell a2crashl";

    @Test
    public void mirroredKitPlaysEachPad() {
        MainActivity2 activity = Kit.start(MainActivity2.class);
        assertEquals(1, Kit.adsShowing());
        // Mirrored: the floor tom stands on the right, the hi-hats on the left.
        assertTrue(Kit.rect(activity.floorView).left > Kit.rect(activity.closeHatView).left);
        Kit.assertEveryPadPlays(activity, KIT_2);
    }

    @Test
    public void topBarSwitchesKitsAndOpensScreens() {
        MainActivity2 activity = Kit.start(MainActivity2.class);
        // Here playButton leads back to MainActivity1, the opposite of MainActivity1's own
        // playButton.
        activity.playButton.performClick();
        assertEquals(Kit.component(MainActivity1.class), Kit.next(activity));
        activity.fullscreenButton.performClick();
        assertEquals(Kit.component(DrumMainActivity_S2.class), Kit.next(activity));
        activity.gameButton.performClick();
        assertEquals(Kit.component(Game.class), Kit.next(activity));

        // Both dialog checks run on the same activity after the three navigation clicks above.
        Kit.assertStoreDialog(activity, activity.toggleButton);
        Kit.assertRestartQuestion(activity, activity.cacheButton);
    }

    @Test
    public void pickedSongPlaysUntilTheButtonStopsIt() {
        MainActivity2 activity = Kit.start(MainActivity2.class);
        Kit.assertPickAndStop(activity, activity.musicButton, Music2.class);
    }
}
