package adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one row of a SimpleListAdapter and finds its views by id once.
 */
public class ListItemHolder {
    private final View row;
    private final SparseArray<View> views = new SparseArray<>();

    ListItemHolder(View row) {
        this.row = row;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = row.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }
}
