/*
 * Presenter that hands record storage and file work to LooperThread executors and reports the
 * outcomes to an attached ZalviLioView. attachView posts the initial load to backgroundExecutor,
 * while delete, delete-all and restore post their work to mainExecutor. Each job uses
 * RecordRepository and RecordFileManager, then goes through MainThreads.runOnMainThread to call a
 * view callback. Callbacks check view for null because detachView or clear may run before they
 * arrive, in which case the outcome is dropped.
 */
package app.records.lost;

import app.music.LooperThread;
import app.music.MvpView;
import app.music.RecordMapper;

import com.dalvevan.drum3.R;
import com.dalvevan.drum3.Record.app.info.RecordInfo;
import com.dalvevan.drum3.Record.app.zalvilio.RecordItem;

import java.util.List;

import files.RecordFileManager;

import data.RecordEntity;
import data.RecordRepository;

import errors.AppException;
import errors.ErrorMessages;

import util.MainThreads;

public class ZalviLioPresenterImpl implements ZalviLioPresenter {
    private final LooperThread backgroundExecutor;
    private final LooperThread mainExecutor;
    private final RecordFileManager recordStore;
    /**
     * Null while detached; set by attachView and cleared by detachView or clear.
     */
    private ZalviLioView view;
    private final RecordRepository zalviLioStore;

    public ZalviLioPresenterImpl(LooperThread looperThread, LooperThread mainLooper, RecordFileManager recordStore, RecordRepository zalviLioStore) {
        this.backgroundExecutor = looperThread;
        this.mainExecutor = mainLooper;
        this.recordStore = recordStore;
        this.zalviLioStore = zalviLioStore;
    }

    /**
     * An empty list shows the empty state and returns before hideProgress is called; a non-empty
     * list is shown and then progress is hidden.
     */
    private void applyLoadedRecords(List<RecordItem> recordItems) {
        if (this.view != null) {
            if (recordItems.isEmpty()) {
                this.view.showEmptyState();
                return;
            }
            this.view.showRecords(recordItems);
            this.view.hideProgress();
        }
    }

    private void loadRecords() {
        // Records are read and mapped on the executor thread, and only the finished list crosses
        // to the main thread.
        List recordItems = RecordMapper.toRecordItems(this.zalviLioStore.getAllRecords());
        MainThreads.runOnMainThread(() -> {
            applyLoadedRecords(recordItems);
        });
    }

    private void onAllDeleted() {
        MvpView mvpView = this.view;
        if (mvpView != null) {
            // Success and error messages go through setPlaybackPosition as string resource ids,
            // before the view's own callback runs.
            mvpView.setPlaybackPosition(R.string.all_records_deleted_successfully);
            this.view.onAllRecordsDeleted();
        }
    }

    private void doDeleteAllRecords() {
        List<RecordEntity> records = this.zalviLioStore.getAllRecords();
        // The results of the file deletions are not checked, so the repository is cleared after
        // every path has been tried, even if some files remain.
        for (int i = 0; i < records.size(); i++) {
            this.recordStore.deleteFile(records.get(i).getPath());
        }
        this.zalviLioStore.removeAllRecords();
        MainThreads.runOnMainThread(() -> {
            onAllDeleted();
        });
    }

    private void onDeleteFailed() {
        MvpView mvpView = this.view;
        if (mvpView != null) {
            mvpView.setPlaybackPosition(R.string.error_failed_to_delete);
        }
    }

    // Deleting the file is tried a second time before reporting failure.
    private void doDeleteRecord(String filePath, int position) {
        // The repository entry at position is removed only after a file deletion succeeds, so a
        // failed delete leaves the stored list and the view unchanged.
        if (this.recordStore.deleteFile(filePath)) {
            removeRecordAt(position);
        } else if (this.recordStore.deleteFile(filePath)) {
            removeRecordAt(position);
        } else {
            MainThreads.runOnMainThread(() -> {
                onDeleteFailed();
            });
        }
    }

    private void onRecordDeleted(int position) {
        MvpView mvpView = this.view;
        if (mvpView != null) {
            mvpView.setPlaybackPosition(R.string.record_deleted_successfully);
            this.view.onRecordDeleted(position);
        }
    }

    private void onRestoreFailed(AppException error) {
        MvpView mvpView = this.view;
        if (mvpView != null) {
            mvpView.setPlaybackPosition(ErrorMessages.getMessage(error));
        }
    }

    private void onRecordRestored(int position) {
        MvpView mvpView = this.view;
        if (mvpView != null) {
            mvpView.setPlaybackPosition(R.string.record_restored_successfully);
            this.view.onRecordRestored(position);
        }
    }

    private void doRestoreRecord(int position) {
        try {
            // An AppException sends its mapped message to the view and returns early, so
            // onRecordRestored runs only when the restore succeeds.
            this.zalviLioStore.restoreRecord(position);
        } catch (AppException error) {
            MainThreads.runOnMainThread(() -> {
                onRestoreFailed(error);
            });
            return;
        }
        MainThreads.runOnMainThread(() -> {
            onRecordRestored(position);
        });
    }

    private void removeRecordAt(int position) {
        // The stored entry is removed before the view is told, so the position the view drops
        // matches the repository's new state.
        this.zalviLioStore.removeRecord(position);
        MainThreads.runOnMainThread(() -> {
            onRecordDeleted(position);
        });
    }

    @Override
    public void attachView(ZalviLioView view) {
        this.view = view;
        // The view is set before the load is posted, so the loaded list has a receiver; each
        // attach starts a fresh load.
        this.backgroundExecutor.post(() -> {
            loadRecords();
        });
    }

    @Override
    public void deleteAllRecords() {
        this.mainExecutor.post(() -> {
            doDeleteAllRecords();
        });
    }

    @Override
    public void showRecordInfo(RecordInfo recordInfo) {
        ZalviLioView zalviLioView = this.view;
        if (zalviLioView != null) {
            zalviLioView.showRecordInfo(recordInfo);
        }
    }

    @Override
    public void clear() {
        // Only detaches the view, so results that arrive later are dropped by the null checks.
        detachView();
    }

    @Override
    public void restoreRecord(int position) {
        this.mainExecutor.post(() -> {
            doRestoreRecord(position);
        });
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void deleteRecord(int position, String filePath) {
        // The argument order flips here because doDeleteRecord takes the path first.
        this.mainExecutor.post(() -> {
            doDeleteRecord(filePath, position);
        });
    }
}
