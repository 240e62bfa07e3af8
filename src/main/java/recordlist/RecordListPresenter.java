/*
 * Presenter contract for the record list screen, bound to a RecordListView. It covers refreshing
 * and playback, removing, renaming and exporting records by id, selection and edit mode by list
 * position, and the dialogs, progress, loading state and messages shown to the user.
 */
package recordlist;

import app.music.Presenter;

import com.dalvevan.drum3.Record.app.info.RecordInfo;

import java.util.List;

public interface RecordListPresenter extends Presenter<RecordListView> {

    void close();

    void refresh();

    void startPlayback();

    void removeRecord(long rid);

    void updateTitle(long id, String newName);

    void renameRecord(long rid, String oldName, String newName);

    /**
     * The callback reports either completion or the exception that stopped the export.
     */
    void exportRecord(long rid, ResultCallback callback);

    void finish();

    long getRecordId();

    void notifyDataChanged();

    String getFileName();

    String getDirectory();

    void hideDialog();

    void setProgress(int progress);

    void showDeleteDialog();

    void showRenameDialog();

    void showEditMode();
    void removeAt(int pos);
    void finishSelection();
    void removeRecords(List<Long> ids);
    void selectItem(int position);

    void showInfo(RecordInfo info);

    void showLoading();
    void hideLoading();
    void showMessage(int resId);
}
