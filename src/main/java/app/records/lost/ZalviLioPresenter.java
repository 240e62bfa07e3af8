/*
 * Presenter actions for a record list: delete one record or all of them, restore one by position,
 * or forward a record's info to the view.
 */
package app.records.lost;

import app.music.Presenter;

import com.dalvevan.drum3.Record.app.info.RecordInfo;

public interface ZalviLioPresenter extends Presenter<ZalviLioView> {
    void deleteAllRecords();
    void deleteRecord(int position, String filePath);
    void restoreRecord(int position);
    void showRecordInfo(RecordInfo recordInfo);
}
