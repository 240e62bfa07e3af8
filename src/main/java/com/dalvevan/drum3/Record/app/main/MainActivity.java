/*
 * One button drives recording: tapped while idle, it checks permissions and starts an AAC/MPEG-4
 * MediaRecorder on a file from MainActivity_V1.createRecordFile; tapped while recording, it stops
 * it. A non-null recorder field is the recording state that the click handler, onStop and
 * updateRecordUi read. While recording, a java.util.Timer runs RecordTimerTask every second on its
 * own thread, so updateRecordUi moves its view work onto the main thread.
 */
package com.dalvevan.drum3.Record.app.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.drum.core.BaseActivity;
import app.drum.core.RecordTimerTask;

import com.dalvevan.drum3.MainActivity_V1;
import com.dalvevan.drum3.R;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/**
 * The recorder screen: one record/stop control and the elapsed time. Recording goes from the
 * microphone into a new time-stamped file of the "Real Drum Recording" folder.
 */
public class MainActivity extends BaseActivity {
    /**
     * onRequestPermissionsResult ignores results that carry any other request code.
     */
    private static final int PERMISSION_REQUEST = 7;

    private ImageView recordButton;
    private TextView recordTimeText;
    private MediaRecorder recorder;
    private Timer recordTimer;
    private File recordFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder);
        recordButton = findViewById(R.id.record_button);
        recordTimeText = findViewById(R.id.record_time);
        recordButton.setOnClickListener(v -> {
            if (recorder == null) {
                checkPermissionsAndRecord();
            } else {
                stopRecording();
            }
        });
        updateRecordUi();
    }

    /** Storage permission is asked for only where the device still needs it (before Android 10). */
    private String[] neededPermissions() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    private void checkPermissionsAndRecord() {
        for (String permission : neededPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // If even one permission is missing, all needed permissions are requested together
                // and recording does not start here; it starts from onRequestPermissionsResult
                // once every permission is granted.
                ActivityCompat.requestPermissions(this, neededPermissions(), PERMISSION_REQUEST);
                return;
            }
        }
        startRecording();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        // A single denial shows a toast and aborts. An empty result array, as when the request is
        // interrupted, starts nothing either.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.record_permission_denied, Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (grantResults.length > 0) {
            startRecording();
        }
    }

    private void startRecording() {
        recordFile = MainActivity_V1.createRecordFile();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // prepare() must follow every setter and precede start(). A throw from any step
            // releases the half-built recorder and nulls the field, so the button stays in its
            // idle state.
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            Toast.makeText(this, R.string.record_failed, Toast.LENGTH_LONG).show();
            return;
        }
        // The counter is reset only after start() succeeds. The first tick fires one second later,
        // so the display reads 0 until then.
        recordSeconds = 0;
        recordTimer = new Timer();
        recordTimer.scheduleAtFixedRate(new RecordTimerTask(this), 1000, 1000);
        updateRecordUi();
    }

    private void stopRecording() {
        // The timer is cancelled before the recorder is stopped, so no later tick refreshes the UI
        // with a stale count.
        recordTimer.cancel();
        recordTimer = null;
        stopAndRelease(recorder);
        recorder = null;
        updateRecordUi();
        Toast.makeText(this, getString(R.string.record_saved, recordFile.getAbsolutePath()),
                Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A recording in progress when the screen stops is ended and saved here, as if the button
        // had been tapped.
        if (recorder != null) {
            stopRecording();
        }
    }

    @Override
    public void updateRecordUi() {
        // This method is also called from the timer thread, hence runOnUiThread. recorder and
        // recordSeconds are read when the posted block runs, not when it is queued.
        runOnUiThread(() -> {
            recordButton.setImageResource(recorder != null ? R.drawable.ic_rec_start : R.drawable.ic_rec_stop);
            recordTimeText.setText(MainActivity_V1.formatDuration(recordSeconds));
        });
    }
}
