package app.drum.core;

import android.media.MediaRecorder;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the version-B screens: an alert helper, the exit hook, and the recording time that
 * RecordTimerTask counts.
 */
public class BaseActivity extends AppCompatActivity {

    public interface ExitHandler {
        void onExit();
    }

    /**
     * Runs before a screen moves its task to the back and ends the process: finishes the app's
     * task.
     */
    public final ExitHandler exitHandler = this::finishAffinity;

    /** Whole seconds recorded so far. */
    public int recordSeconds;

    /** A dialog with the title, the message and an OK button. */
    public void showAlert(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Stops the recorder, which writes out its file, then releases it. stop() throws when nothing
     * was recorded, as after a failed prepare() or a stop right after start().
     */
    public static void stopAndRelease(MediaRecorder recorder) {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e("", "stop() failed");
        }
        recorder.release();
    }

    /** Shows recordSeconds and the recording state; may be called from any thread. */
    public void updateRecordUi() {
    }
}
