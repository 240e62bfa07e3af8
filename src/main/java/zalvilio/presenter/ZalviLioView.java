/*
 * Declares what the presenter does to its screen: show records or the empty state, show details,
 * and remove a record by id.
 */
package zalvilio.presenter;

import app.music.MvpView;

import com.dalvevan.drum3.Record.app.info.RecordInfo;
import com.dalvevan.drum3.Record.app.zalvilio.RecordItem;

import java.util.List;

public interface ZalviLioView extends MvpView {

    void showRecords(List<RecordItem> records);

    void showRecordInfo(RecordInfo info);

    void showList();

    void showEmpty();

    void removeRecordFromList(int recordId);
}
