package com.dalvevan.drum3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.widget.Button;

import com.dalvevan.drum3.Drum.DrumMainActivity_S2;
import com.dalvevan.drum3.Lainnya.Lainnya;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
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
        activity.playButton.performClick();
        assertEquals(Kit.component(MainActivity1.class), Kit.next(activity));
        activity.fullscreenButton.performClick();
        assertEquals(Kit.component(DrumMainActivity_S2.class), Kit.next(activity));
        activity.gameButton.performClick();
        assertEquals(Kit.component(Game.class), Kit.next(activity));

        activity.toggleButton.performClick();
        AlertDialog store = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(store).isCancelable());
        ((Button) store.findViewById(R.id.btn2)).performClick();
        assertEquals(Kit.component(Lainnya.class), Kit.next(activity));
        ((Button) store.findViewById(R.id.give_rate)).performClick();
        assertEquals(activity.getString(R.string.give_rate), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.link_app), shadowOf(activity).getNextStartedActivity().getDataString());
        ((Button) store.findViewById(R.id.btn3)).performClick();
        assertEquals(Kit.component(Game.class), Kit.next(activity));
        store.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Kit.idle();
        assertFalse(store.isShowing());

        Kit.assertRestartQuestion(activity, activity.cacheButton);
    }

    @Test
    public void pickedSongPlaysUntilTheButtonStopsIt() {
        MainActivity2 activity = Kit.start(MainActivity2.class);
        activity.musicButton.performClick();
        assertEquals(Kit.component(Music2.class),
                shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent());
        Kit.returnSong(activity, "/sdcard/Music/groove.mp3");
        MediaPlayer player = (MediaPlayer) Kit.field(activity, MediaPlayer.class);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals(R.drawable.ic_pause, Kit.imageOf(activity.musicButton));

        activity.musicButton.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(R.drawable.ic_music, Kit.imageOf(activity.musicButton));
    }
}
