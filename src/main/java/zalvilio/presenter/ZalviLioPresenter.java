/*
 * Declares the actions a record-list screen asks of its presenter: deleting one or several records
 * and showing one record's details.
 */
package zalvilio.presenter;

import app.music.Presenter;

import com.dalvevan.drum3.Record.app.info.RecordInfo;
import com.dalvevan.drum3.Record.app.zalvilio.RecordItem;

import java.util.List;

public interface ZalviLioPresenter extends Presenter<ZalviLioView> {

    void deleteRecord(RecordItem item);

    void showRecordInfo(RecordInfo item);

    void deleteRecords(List<RecordItem> items);
}
