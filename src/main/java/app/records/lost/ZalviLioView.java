/*
 * View callbacks the presenter drives: showing the list, empty and progress states, per-position
 * delete and restore notices, and record info.
 */
package app.records.lost;

import app.music.MvpView;

import com.dalvevan.drum3.Record.app.info.RecordInfo;
import com.dalvevan.drum3.Record.app.zalvilio.RecordItem;

import java.util.List;

public interface ZalviLioView extends MvpView {
    void hideProgress();
    void onAllRecordsDeleted();
    void onRecordDeleted(int position);
    void onRecordRestored(int position);
    void showEmptyState();
    void showRecordInfo(RecordInfo recordInfo);
    void showRecords(List<RecordItem> records);
}
