/*
 * Presenter that loads records through a repository and pushes them to an attached view.
 * attachView registers a repository listener and then queues loadRecords on the io thread; each
 * listener callback moves to the UI thread, maps the list and shows either the records or the
 * empty state. Deletes run on the work thread and clear the playback selection's active record
 * when it matches. A single delete then removes that item from the view, while a batch delete
 * reloads the whole list. detachView and clear drop the listener and the view.
 */
package zalvilio.presenter;

import app.music.LooperThread;
import app.music.RecordMapper;

import com.dalvevan.drum3.Record.app.info.RecordInfo;
import com.dalvevan.drum3.Record.app.zalvilio.RecordItem;

import java.util.List;

import playback.PlaybackSelection;

import data.RecordRepository;

import util.MainThreads;

public class ZalviLioPresenterImpl implements ZalviLioPresenter {

    private final LooperThread ioScheduler;
    private final LooperThread workScheduler;
    private final RecordRepository recordRepository;
    private final PlaybackSelection currentSelection;

    private ZalviLioView view;

    public ZalviLioPresenterImpl(LooperThread ioScheduler,
                                    LooperThread workScheduler,
                                    RecordRepository recordRepository,
                                    PlaybackSelection selection) {
        this.ioScheduler = ioScheduler;
        this.workScheduler = workScheduler;
        this.recordRepository = recordRepository;
        this.currentSelection = selection;
    }

    /**
     * Moves each listener callback onto the UI thread before the view is touched.
     */
    private void updateViewOnMainThread(List<RecordInfo> recordInfoList) {
        MainThreads.runOnUiThread(() -> updateView(recordInfoList));
    }

    private void updateView(List<RecordInfo> recordInfoList) {
        List<RecordItem> records = RecordMapper.mapToRecordItems(recordInfoList);
        // Results can arrive after detachView has cleared the view, so they are dropped then.
        if (view != null) {
            if (records.isEmpty()) {
                view.showEmpty();
            } else {
                view.showRecords(records);
                view.showList();
            }
        }
    }

    @Override
    public void deleteRecord(RecordItem item) {
        // Returns at once; the delete runs later on the work thread.
        workScheduler.postRunnable(() -> deleteRecordInBackground(item));
    }

    @Override
    public void deleteRecords(List<RecordItem> items) {
        workScheduler.postRunnable(() -> deleteRecordsInBackground(items));
    }

    @Override
    public void showRecordInfo(RecordInfo record) {
        if (view != null) {
            view.showRecordInfo(record);
        }
    }

    @Override
    public void detachView() {
        recordRepository.setRecordsListener(null);
        view = null;
    }

    @Override
    public void attachView(ZalviLioView view) {
        this.view = view;
        // The listener is registered before loadRecords is queued, so the first load's result has
        // a receiver.
        recordRepository.setRecordsListener(this::updateViewOnMainThread);
        ioScheduler.postRunnable(recordRepository::loadRecords);
    }

    @Override
    public void clear() {
        detachView();
    }

    private void deleteRecordInBackground(RecordItem item) {
        recordRepository.deleteRecord(item.getId());
        // Reset the active record if it was the one deleted
        if (currentSelection.getActiveRecord() == item.getId()) {
            currentSelection.setActiveRecord(-1L);
        }
        // Unlike the batch delete, only this item is removed from the view, with no reload.
        MainThreads.runOnUiThread(() -> removeRecordFromView(item));
    }

    private void removeRecordFromView(RecordItem item) {
        if (view != null) {
            view.removeRecordFromList(item.getId());
        }
    }

    /**
     * The list is read later on the work thread, so callers should not change it after the call.
     * After all deletes finish the records are loaded again, so the view shows those that remain,
     * or its empty state when none do.
     */
    private void deleteRecordsInBackground(List<RecordItem> items) {
        for (RecordItem item : items) {
            recordRepository.deleteRecord(item.getId());
            if (currentSelection.getActiveRecord() == item.getId()) {
                currentSelection.setActiveRecord(-1L);
            }
        }
        ioScheduler.postRunnable(recordRepository::loadRecords);
    }

    private void notifyViewEmpty() {
        if (view != null) {
            view.showEmpty();
        }
    }
}
