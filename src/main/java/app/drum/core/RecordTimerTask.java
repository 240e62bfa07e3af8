package app.drum.core;

import java.util.TimerTask;

/**
 * Scheduled once a second while recording: adds one to the screen's recordSeconds and refreshes
 * its record UI.
 */
public class RecordTimerTask extends TimerTask {
    private final BaseActivity activity;

    public RecordTimerTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recordSeconds++;
        activity.updateRecordUi();
    }
}
