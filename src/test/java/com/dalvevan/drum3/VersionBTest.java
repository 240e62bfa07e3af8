/*
 * Tests the version B kit screens, started through Kit.start or ActivityController. It covers pads
 * and sounds, the banner, top-bar navigation, the store dialog, the restart question, song
 * picking, and microphone recording with its seconds counter. It also checks what destroying a
 * screen releases, the offline dialog, and the duration and recursive-delete helpers. KillWatch
 * applies to every test and records whether the cache marker was still there at killProcess.
 * ReleaseWatchingRecorder logs each recorder's state at release, and UnpreparableRecorder makes
 * prepare throw. The shadows' static fields outlive a single test, so tests that read STATES clear
 * it first.
 */
package com.dalvevan.drum3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.dalvevan.drum3.Drum.DrumMainActivity_S1;
import com.dalvevan.drum3.Drum.MainActivity_S2;
import com.dalvevan.drum3.Lainnya.Lainnya;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Version B, reached by explicit intent: MainActivity_V1, MainActivity_V2 and Drum.MainActivity_S2. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VersionBTest.KillWatch.class)
public class VersionBTest {

    /** A kill ends the process there: notes whether the cache still held the marker file then. */
    @Implements(android.os.Process.class)
    public static class KillWatch extends ShadowProcess {
        /**
         * Boxed, so while no kill has been recorded it holds null, which
         * assertEquals(Boolean.FALSE, ...) does not accept.
         */
        static Boolean markerAtKill;

        @Implementation
        protected static void killProcess(int pid) {
            // Only records; the process is not killed, so the test keeps running after the
            // restart's Yes.
            markerAtKill = marker().exists();
        }
    }

    private static File marker() {
        // The marker lives in the app's cache directory, the folder that the restart's Yes must
        // empty.
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "marker");
    }

    /** The restart question, whose Yes clears the cache before the process is killed. */
    private static void assertRestartClearsTheCacheFirst(Activity activity, View restart) throws IOException {
        // One byte is enough to make the marker exist before the question is asked.
        Files.write(marker().toPath(), new byte[]{1});
        Kit.assertRestartQuestion(activity, restart);
        // FALSE means the marker was already gone when the kill came, so the cache was cleared
        // before it.
        assertEquals(Boolean.FALSE, KillWatch.markerAtKill);
    }

    /** Keeps the state of each recorder as it is released: a recording is stopped first. */
    @Implements(MediaRecorder.class)
    public static class ReleaseWatchingRecorder extends ShadowMediaRecorder {
        static final List<Integer> STATES = new ArrayList<>();

        @Implementation
        protected void release() {
            // Read before super.release() moves the recorder to released; a recorder stopped
            // before release logs STATE_INITIAL, while one released mid-recording would log
            // STATE_RECORDING.
            STATES.add(getState());
            super.release();
        }
    }

    /** A microphone that cannot be prepared. */
    @Implements(MediaRecorder.class)
    public static class UnpreparableRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void prepare() {
            // The generic cast lets a checked IOException leave a method that declares no throws,
            // so the screen sees prepare fail as it can on a device.
            VersionBTest.<RuntimeException>raise(new IOException("no microphone"));
        }
    }

    /** Throws a checked exception where the shadow's signature declares none. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable failure) throws T {
        // The cast to T is erased and unchecked, so nothing is checked at run time and the given
        // exception, here an IOException, is thrown unchanged.
        throw (T) failure;
    }

    private static void grantRecording() {
        // Both permissions are granted up front, so a record click starts recording instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String alertTitle() {
        // The newest dialog must be the AppCompat AlertDialog; its title is read through the
        // AppCompat alertTitle id.
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return ((android.widget.TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void v1PlaysItsPadsAndShowsTheBanner() {
        MainActivity_V1 v1 = Kit.start(MainActivity_V1.class);
        FrameLayout banner = v1.findViewById(R.id.iklan);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner frame's first child is AppLovin's MaxAdView.
        assertTrue(banner.getChildAt(0) instanceof MaxAdView);
        Kit.assertEveryPadPlays(v1, MainActivity1Test.KIT_1);
        Kit.touchPad(v1, v1.snareView);
        assertSame(v1.hitAnimation, v1.snareView.getAnimation());

        // Animations and the played record are cleared so the checks below see only what the
        // off-pad touch causes.
        for (View pad : Kit.pads(v1)) {
            pad.clearAnimation();
        }
        Kit.sounds(v1).clearPlayed();
        int[] free = Kit.pointOnNoPad(v1);
        Kit.touch(v1, free[0], free[1]);
        assertEquals("", Kit.played(v1));
        // No pad may carry an animation after a touch that hit none of them.
        for (View pad : Kit.pads(v1)) {
            assertNull(pad.getAnimation());
        }
    }

    @Test
    public void v1TopBar() throws IOException {
        MainActivity_V1 v1 = Kit.start(MainActivity_V1.class);
        v1.toggleView.performClick();
        // The store dialog's btn2 must open Lainnya.
        AlertDialog store = ShadowAlertDialog.getLatestAlertDialog();
        ((Button) store.findViewById(R.id.btn2)).performClick();
        assertEquals(Kit.component(Lainnya.class), Kit.next(v1));
        assertRestartClearsTheCacheFirst(v1, v1.cacheButton);
        Kit.assertPickAndStop(v1, v1.musicView, Music1.class);

        // Switching kits starts MainActivity_V2 and finishes this screen, so a new V1 is started
        // to check the fullscreen button.
        v1.playView.performClick();
        assertEquals(Kit.component(MainActivity_V2.class), Kit.next(v1));
        assertTrue(v1.isFinishing());
        MainActivity_V1 other = Kit.start(MainActivity_V1.class);
        other.fullscreenView.performClick();
        assertEquals(Kit.component(DrumMainActivity_S1.class), Kit.next(other));
        assertTrue(other.isFinishing());
    }

    @Test
    @Config(shadows = ReleaseWatchingRecorder.class)
    public void v1RecordsTheMicrophoneAndCountsSeconds() {
        // STATES is static and is cleared so only this test's releases are counted.
        ReleaseWatchingRecorder.STATES.clear();
        grantRecording();
        MainActivity_V1 v1 = Kit.start(MainActivity_V1.class);
        // The counter stays hidden until the first tick.
        assertEquals(View.GONE, v1.recordCounterText.getVisibility());
        v1.recordView.performClick();
        Kit.idle();
        ShadowMediaRecorder recorder = shadowOf(v1.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(MediaRecorder.AudioEncoder.AAC, recorder.getAudioEncoder());
        File file = new File(recorder.getOutputPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Real Drum Recording"), file.getParentFile());
        assertTrue(file.getName().matches("\\d{4}_\\d{2}_\\d{2}_\\d{6}\\.m4a"));

        // The ticks are driven here rather than by the wall clock; the first one shows the counter.
        v1.recordTimer.cancel();
        // Each run of the task adds one second: 00:00:01 after the first run, 00:00:02 after the
        // second.
        v1.recordTimerTask.run();
        Kit.idle();
        assertEquals(View.VISIBLE, v1.recordCounterText.getVisibility());
        assertEquals(R.drawable.ic_rec_start, Kit.imageOf(v1.recordView));
        assertEquals("00:00:01", v1.recordCounterText.getText().toString());
        v1.recordTimerTask.run();
        Kit.idle();
        assertEquals("00:00:02", v1.recordCounterText.getText().toString());

        // The second click stops and releases the recorder. STATES then holds one STATE_INITIAL,
        // showing stop ran before release, and the field is emptied. A "Success" dialog appears
        // and the counter is hidden again.
        v1.recordView.performClick();
        Kit.idle();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertEquals(List.of(ShadowMediaRecorder.STATE_INITIAL), ReleaseWatchingRecorder.STATES);
        assertNull(v1.recorder);
        assertEquals("Success", alertTitle());
        assertEquals(View.GONE, v1.recordCounterText.getVisibility());
    }

    @Test
    @Config(shadows = UnpreparableRecorder.class)
    public void v1RecorderThatCannotPrepareShowsTheError() {
        grantRecording();
        MainActivity_V1 v1 = Kit.start(MainActivity_V1.class);
        v1.recordView.performClick();
        // When prepare fails, an "Error" dialog appears, no recorder is kept, and isRecording
        // stays false.
        Kit.idle();
        assertEquals("Error", alertTitle());
        assertNull(v1.recorder);
        assertFalse(v1.isRecording);
    }

    @Test
    public void refusedPermissionsAreSaid() {
        MainActivity_V1 v1 = Kit.start(MainActivity_V1.class);
        v1.recordView.performClick();
        // -1 is PackageManager.PERMISSION_DENIED, one for each of the two permissions asked for.
        int[] refused = {-1, -1};
        // Replaying the screen's own request code and permission list sends the refusal to the
        // same handler a real answer would reach.
        v1.onRequestPermissionsResult(shadowOf(v1).getLastRequestedPermission().requestCode,
                shadowOf(v1).getLastRequestedPermission().requestedPermissions, refused);
        assertEquals("Permissions denied.", ShadowToast.getTextOfLatestToast());
        assertNull(v1.recorder);

        MainActivity_V2 v2 = Kit.start(MainActivity_V2.class);
        v2.recordButton.performClick();
        v2.onRequestPermissionsResult(shadowOf(v2).getLastRequestedPermission().requestCode,
                shadowOf(v2).getLastRequestedPermission().requestedPermissions, refused);
        assertEquals("Permissions denied.", ShadowToast.getTextOfLatestToast());
        assertNull(v2.recorder);
    }

    @Test
    @Config(shadows = ReleaseWatchingRecorder.class)
    public void v2PlaysSwitchesAndRecords() throws IOException {
        ReleaseWatchingRecorder.STATES.clear();
        grantRecording();
        MainActivity_V2 v2 = Kit.start(MainActivity_V2.class);
        assertEquals(View.VISIBLE, v2.findViewById(R.id.iklan).getVisibility());
        // V2 shares the mirrored kit's sound order, KIT_2.
        Kit.assertEveryPadPlays(v2, MainActivity2Test.KIT_2);

        v2.recordButton.performClick();
        Kit.idle();
        ShadowMediaRecorder recorder = shadowOf(v2.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioEncoder.AAC, recorder.getAudioEncoder());
        // Only the folder's name is checked here, not its full path.
        assertEquals("Real Drum Recording", new File(recorder.getOutputPath()).getParentFile().getName());
        v2.recordTimer.cancel();
        // The same manual tick as in V1, driven through recordTask after cancelling the timer.
        v2.recordTask.run();
        Kit.idle();
        assertEquals("00:00:01", v2.recordTimeText.getText().toString());
        v2.recordButton.performClick();
        Kit.idle();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        // As in V1, the recording was stopped before its recorder was released.
        assertEquals(List.of(ShadowMediaRecorder.STATE_INITIAL), ReleaseWatchingRecorder.STATES);
        assertEquals("Success", alertTitle());

        v2.toggleButton.performClick();
        ((Button) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn2)).performClick();
        assertEquals(Kit.component(Lainnya.class), Kit.next(v2));
        assertRestartClearsTheCacheFirst(v2, v2.cacheButton);
        Kit.assertPickAndStop(v2, v2.musicButton, Music1.class);
        // V2's play button opens V1, and its fullscreen button opens MainActivity_S2.
        v2.playButton.performClick();
        assertEquals(Kit.component(MainActivity_V1.class), Kit.next(v2));
        v2.fullscreenButton.performClick();
        assertEquals(Kit.component(MainActivity_S2.class), Kit.next(v2));
    }

    @Test
    public void s2PlaysShowsTheAdAndSwitches() throws IOException {
        MainActivity_S2 s2 = Kit.start(MainActivity_S2.class);
        assertEquals(1, Kit.adsShowing());
        // S2's sound order comes from FullScreenKitTest.KIT_S2.
        Kit.assertEveryPadPlays(s2, FullScreenKitTest.KIT_S2);
        assertRestartClearsTheCacheFirst(s2, s2.cacheButton);
        Kit.assertPickAndStop(s2, s2.musicButtonView, Music1.class);
        s2.playButton.performClick();
        assertEquals(Kit.component(DrumMainActivity_S1.class), Kit.next(s2));
        assertTrue(s2.isFinishing());
    }

    @Test
    @Config(shadows = ReleaseWatchingRecorder.class)
    public void leavingAKitReleasesItsSongAndSavesTheRecording() {
        ReleaseWatchingRecorder.STATES.clear();
        grantRecording();
        ActivityController<MainActivity_V1> v1 = Robolectric.buildActivity(MainActivity_V1.class).setup();
        ActivityController<MainActivity_V2> v2 = Robolectric.buildActivity(MainActivity_V2.class).setup();
        ActivityController<MainActivity_S2> s2 = Robolectric.buildActivity(MainActivity_S2.class).setup();
        Kit.idle();
        // All three kits get a picked song, and the three players are kept to be checked after the
        // screens are destroyed.
        List<MediaPlayer> songs = List.of(Kit.pickSong(v1.get(), v1.get().musicView, Music1.class),
                Kit.pickSong(v2.get(), v2.get().musicButton, Music1.class),
                Kit.pickSong(s2.get(), s2.get().musicButtonView, Music1.class));
        // Only V1 and V2 start recordings; S2 is not asked to record here.
        v1.get().recordView.performClick();
        v2.get().recordButton.performClick();
        Kit.idle();
        for (ActivityController<?> screen : List.of(v1, v2, s2)) {
            // Each screen goes through pause, stop and destroy in lifecycle order.
            screen.pause().stop().destroy();
        }
        for (MediaPlayer song : songs) {
            // END is the state a MediaPlayer reaches after release, so every screen released its
            // song.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
        }
        // Two entries, one for each recording screen, both STATE_INITIAL: each recording was
        // stopped, finishing its file, before its recorder was released.
        assertEquals(List.of(ShadowMediaRecorder.STATE_INITIAL, ShadowMediaRecorder.STATE_INITIAL),
                ReleaseWatchingRecorder.STATES);
    }

    @Test
    public void s2OfflineShowsTheNoInternetDialog() {
        // Going offline before the screen starts means its connectivity check already sees no
        // network.
        Kit.goOffline();
        MainActivity_S2 s2 = Kit.start(MainActivity_S2.class);
        assertTrue(Kit.alertWithMessage(s2.getString(R.string.iklan_alert)).isShowing());
    }

    @Test
    public void durationsAreHoursMinutesSeconds() {
        MainActivity_V2 v2 = Kit.start(MainActivity_V2.class);
        // Worked examples: 3725 s is 1 h 2 min 5 s, shown as 01:02:05; 360000 s is 100 h, so the
        // hours field grows past two digits.
        int[] seconds = {0, 59, 3725, 360000};
        String[] shown = {"00:00:00", "00:00:59", "01:02:05", "100:00:00"};
        for (int i = 0; i < seconds.length; i++) {
            // V1's formatter is static and V2's is called on an instance, but both must give the
            // same text.
            assertEquals(shown[i], MainActivity_V1.formatDuration(seconds[i]));
            assertEquals(shown[i], v2.formatDuration(seconds[i]));
        }
    }

    @Test
    public void recursiveDeleteStopsAtWhatItCannotDelete() throws IOException {
        File base = Files.createTempDirectory("cache").toFile();
        // The same checks run for each of the three delete helpers, one round per helper, all
        // under a single temporary folder.
        for (java.util.function.Predicate<File> delete : java.util.List.<java.util.function.Predicate<File>>of(
                MainActivity_V1::deleteRecursive, MainActivity_V2::deleteRecursively, MainActivity_S2::deleteRecursively)) {
            // The tree is rebuilt in every round because the previous round deleted it.
            File tree = new File(base, "tree");
            new File(tree, "a/b").mkdirs();
            Files.write(new File(tree, "a/b/c.txt").toPath(), new byte[]{1});
            Files.write(new File(tree, "d.txt").toPath(), new byte[]{1});
            // A folder with nested folders and files returns true and is gone afterwards.
            assertTrue(delete.test(tree));
            assertFalse(tree.exists());

            // A path that does not exist returns false.
            assertFalse(delete.test(new File(base, "missing")));

            // A dangling link is neither a file nor a directory: it is not deleted, nor its folder.
            File stuck = new File(base, "stuck");
            stuck.mkdirs();
            Files.createSymbolicLink(new File(stuck, "link").toPath(), new File(base, "nowhere").toPath());
            assertFalse(delete.test(stuck));
            assertTrue(stuck.exists());
            // The link and its folder are removed by hand so the next round can create them again;
            // createSymbolicLink fails if the link already exists.
            Files.delete(new File(stuck, "link").toPath());
            Files.delete(stuck.toPath());
        }
    }
}
