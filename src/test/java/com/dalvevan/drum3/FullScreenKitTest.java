/*
 * Drives the two full-screen kit screens through the Kit helpers under Robolectric. Each pad must
 * play its own sound and animation, and the start button must show an interstitial and swap to the
 * other kit. The tests also cover the restart question and the offline dialog. The music picker
 * must list the songs added to MediaStoreProvider and loop the one picked. Kit.start idles the
 * main looper after setup, so dialogs and posted work are in place before each assertion.
 */
package com.dalvevan.drum3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.dalvevan.drum3.Drum.DrumMainActivity_S1;
import com.dalvevan.drum3.Drum.DrumMainActivity_S2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The full-screen kits of version A: DrumMainActivity_S1 and DrumMainActivity_S2. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenKitTest {
    static final String KIT_S2 = "a5floor a6_7kick a6_7kick a10snare a11tom1 a12tom2 a13tom3"
            + " a3crashm a4crashr a8openhh a1closehh a2crashl a9ride a14bell";

    private static Animation animationField(Activity activity, String name) throws Exception {
        // getDeclaredField searches only the screen's own class, so the animation must be a field
        // declared there. The returned object is then compared by identity with what a pad runs.
        java.lang.reflect.Field field = activity.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (Animation) field.get(activity);
    }

    @Test
    public void padsPlayAndTheBellSwingsItsOwnWay() throws Exception {
        DrumMainActivity_S1 s1 = Kit.start(DrumMainActivity_S1.class);
        Kit.assertEveryPadPlays(s1, MainActivity1Test.KIT_1);
        // Pad 13 is the bell; pad 3 is checked against the shared hit animation. touchPad lands on
        // a spot that no other pad covers.
        View bell = Kit.pads(s1).get(13);
        View snare = Kit.pads(s1).get(3);
        Kit.touchPad(s1, bell);
        // assertSame proves the bell runs its own bellAnimation instance, not the one the other
        // pads get.
        assertSame(animationField(s1, "bellAnimation"), bell.getAnimation());
        Kit.touchPad(s1, snare);
        assertSame(animationField(s1, "hitAnimation"), snare.getAnimation());

        DrumMainActivity_S2 s2 = Kit.start(DrumMainActivity_S2.class);
        Kit.assertEveryPadPlays(s2, KIT_S2);
        bell = Kit.pads(s2).get(13);
        Kit.touchPad(s2, bell);
        assertSame(animationField(s2, "bellAnimation"), bell.getAnimation());
    }

    @Test
    public void startShowsTheInterstitialAndSwitchesKits() {
        DrumMainActivity_S1 s1 = Kit.start(DrumMainActivity_S1.class);
        // adsShowing counts every shown dialog whose content is the text Ad. S1's ad dialog still
        // counts after S2 starts, hence 1 and then 2.
        assertEquals(1, Kit.adsShowing());
        s1.findViewById(R.id.putar).performClick();
        // The putar button starts the other kit. Kit.next reads the component of the next started
        // intent, or null when none was started.
        assertEquals(Kit.component(DrumMainActivity_S2.class), Kit.next(s1));

        DrumMainActivity_S2 s2 = Kit.start(DrumMainActivity_S2.class);
        assertEquals(2, Kit.adsShowing());
        s2.findViewById(R.id.putar).performClick();
        assertEquals(Kit.component(DrumMainActivity_S1.class), Kit.next(s2));
    }

    @Test
    public void alertAsksTheRestartQuestion() {
        for (Class<? extends Activity> kit : java.util.List.of(DrumMainActivity_S1.class, DrumMainActivity_S2.class)) {
            Activity activity = Kit.start(kit);
            Kit.assertRestartQuestion(activity, activity.findViewById(R.id.alert));
        }
    }

    @Test
    public void offlineShowsTheNoInternetDialog() {
        // The device has no active network for both screens this test starts. Each start is
        // expected to show the No internet connection dialog with the iklan_alert text.
        Kit.goOffline();
        DrumMainActivity_S1 s1 = Kit.start(DrumMainActivity_S1.class);
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offline.isShowing());
        assertEquals("No internet connection", shadowOf(offline).getTitle());
        assertEquals(s1.getString(R.string.iklan_alert), shadowOf(offline).getMessage());
        Kit.start(DrumMainActivity_S2.class);
        assertEquals(s1.getString(R.string.iklan_alert),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void musicPickerListsMusicAndThePickLoopsUntilStopped() {
        MediaStoreProvider.register();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Only rock.mp3 should reach the picker. alarm.mp3 differs only by the boolean flag, and
        // the list must hold exactly one row.
        MediaStoreProvider.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "rock.mp3", "/sdcard/Music/rock.mp3",
                true, "audio/mpeg", 90000);
        MediaStoreProvider.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "alarm.mp3", "/sdcard/Alarms/alarm.mp3",
                false, "audio/mpeg", 90000);
        // The shadow player needs media info for a path before it can be prepared. Here 60000 ms
        // is the song length the player sees.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/rock.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));

        for (Class<? extends AppCompatActivity> kit : java.util.List.of(DrumMainActivity_S1.class, DrumMainActivity_S2.class)) {
            ActivityController<? extends AppCompatActivity> screen = Robolectric.buildActivity(kit).setup();
            AppCompatActivity activity = screen.get();
            Kit.idle();
            View musicButton = activity.findViewById(R.id.btn_music_play);
            musicButton.performClick();
            Kit.idle();
            DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("music");
            ListView list = picker.getDialog().findViewById(R.id.list);
            assertEquals(1, list.getAdapter().getCount());
            // getView with no convertView inflates a fresh row, bound from the first item, without
            // attaching it to the list.
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("rock.mp3", ((TextView) row.findViewById(R.id.tv_name_music)).getText().toString());

            picker.getDialog().findViewById(R.id.btn_close).performClick();
            Kit.idle();
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("music"));

            MediaPlayer player = pickFirstSong(activity, musicButton);
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
            assertTrue(player.isLooping());
            assertTrue(musicButton.getAnimation() instanceof RotateAnimation);

            // The same button toggles: while a song plays, a click stops it and clears the
            // spinning animation instead of opening the picker.
            musicButton.performClick();
            assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
            assertNull(musicButton.getAnimation());

            // The next pick releases the stopped player.
            MediaPlayer next = pickFirstSong(activity, musicButton);
            // Picking again must release the stopped player, which moves it to END, while the new
            // player takes its place in the activity's field.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
            // Leaving the screen stops the song; back on it, the button is idle and opens the picker.
            screen.pause().stop().restart().start().resume();
            assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(next).getState());
            assertNull(musicButton.getAnimation());
            musicButton.performClick();
            Kit.idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("music").isAdded());
        }
    }

    /** Opens the music picker and plays its first song; returns the player. */
    private static MediaPlayer pickFirstSong(AppCompatActivity activity, View musicButton) {
        musicButton.performClick();
        Kit.idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("music");
        ListView list = picker.getDialog().findViewById(R.id.list);
        // Clicks the play button of a freshly bound first row. The picker is expected to dismiss
        // itself once the song is chosen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_play_record).performClick();
        Kit.idle();
        assertFalse(picker.isAdded());
        // Kit.field walks from the activity's class up through its superclasses and returns the
        // first MediaPlayer field, so the kit must hold its player in such a field.
        return (MediaPlayer) Kit.field(activity, MediaPlayer.class);
    }
}
