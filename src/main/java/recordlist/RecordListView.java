/*
 * Screen contract that the record list presenter drives: showing or appending list items with a
 * count, toggling the empty, refreshing, progress and content states, selection mode and per-item
 * selection, the rename, delete and record info dialogs, error, network and permission messages,
 * and navigation to the player or out of the activity.
 */
package recordlist;

import app.music.MvpView;

import com.dalvevan.drum3.Record.app.info.RecordInfo;
import com.dalvevan.drum3.Record.app.records.ListItem;

import java.util.List;

import recorddata.RecordEntity;

public interface RecordListView extends MvpView {
    void setTitleCount(int itemCount);
    void showRenameDialog();

    void showDeleteDialog();

    void setItemSelected(int position, boolean b);

    void showRefreshing();

    void hideRefreshing();

    void showRecords(List<ListItem> listItems, int itemCount);

    void appendRecords(List<ListItem> items, int newItemCount);

    void showEmptyView();

    void hideEmptyView();

    void showCategories(List<RecordEntity> categories);

    void exitSelectionMode();

    /**
     * Progress is keyed by record id, not by list position as in notifyItemChanged and
     * setItemSelected.
     */
    void updateProgress(long rid, int progress);

    void showProgressDialog();

    void hideProgress();

    void enterSelectionMode();

    void showNoPermission();

    void showRecordInfo(RecordInfo info);

    void showErrorMessage(String msg);

    void hideContent();

    void showCategory(RecordEntity category);

    void selectRange(int[] posArray, long pid, long id);

    void finishActivity();

    void showNetworkError();

    void notifyItemChanged(int pos);

    void showSelectedCount(int count);

    void showToast(String msg);

    void showEditMode();

    void setItemVisible(int pos, boolean b);

    void navigateToPlayer(long recordId);
}
