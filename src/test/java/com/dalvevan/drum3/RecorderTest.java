/*
 * Drives the recorder screen reached from MainActivity1. openRecorder clicks the kit's record
 * button, builds the recorder from the exact intent that click started, and then lets the looper
 * settle. With RECORD_AUDIO granted, a press must record from the microphone into a time-stamped
 * m4a file and tick the time text; a second press must release the recorder and toast the path.
 * Without the grant, the press asks for the permission, and a refusal must leave no recorder and
 * show the denied message.
 */
package com.dalvevan.drum3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.widget.TextView;

import com.dalvevan.drum3.Record.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The recorder screen, opened from MainActivity1's record button. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    private static MainActivity openRecorder() {
        MainActivity1 kit = Kit.start(MainActivity1.class);
        kit.recordButton.performClick();
        // The intent the kit started carries whatever it set for the recorder, so it is reused
        // rather than building a new one.
        Intent intent = shadowOf(kit).getNextStartedActivity();
        MainActivity recorder = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Kit.idle();
        return recorder;
    }

    @Test
    public void recordThenStopSavesATimeStampedFile() throws Exception {
        // Granted before the screen opens, so the first press records instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity screen = openRecorder();
        TextView time = screen.findViewById(R.id.record_time);
        assertEquals("00:00:00", time.getText().toString());

        screen.findViewById(R.id.record_button).performClick();
        // The screen's MediaRecorder is read from its field, found by type.
        MediaRecorder recorder = (MediaRecorder) Kit.field(screen, MediaRecorder.class);
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
        File file = new File(shadow.getOutputPath());
        // The output folder sits directly under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Real Drum Recording"), file.getParentFile());
        // The file name is four digits, two, two, then six, joined by underscores, with the .m4a
        // extension.
        assertTrue(file.getName().matches("\\d{4}_\\d{2}_\\d{2}_\\d{6}\\.m4a"));
        // While recording, the button carries ic_rec_start.
        assertEquals(R.drawable.ic_rec_start, Kit.imageOf(screen.findViewById(R.id.record_button)));
        // The timer here runs on real time, so this waits for the first tick to show one second.
        Kit.await(() -> time.getText().toString().equals("00:00:01"));

        screen.findViewById(R.id.record_button).performClick();
        // The second press leaves the recorder released, and the toast includes the file's
        // absolute path.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(file.getAbsolutePath()));
        assertEquals(R.drawable.ic_rec_stop, Kit.imageOf(screen.findViewById(R.id.record_button)));
    }

    @Test
    public void refusedMicrophoneStartsNoRecorder() {
        MainActivity screen = openRecorder();
        screen.findViewById(R.id.record_button).performClick();
        // With no grant, the press requests RECORD_AUDIO as the first permission.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The screen's own request code is replayed with PERMISSION_DENIED, the way the system
        // answers a refusal.
        int code = shadowOf(screen).getLastRequestedPermission().requestCode;
        screen.onRequestPermissionsResult(code, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        // After the refusal, no MediaRecorder is left in the screen's field.
        assertNull(Kit.field(screen, MediaRecorder.class));
        assertEquals(screen.getString(R.string.record_permission_denied), ShadowToast.getTextOfLatestToast());
    }
}
