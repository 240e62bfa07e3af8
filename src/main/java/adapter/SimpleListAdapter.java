/*
 * Turns each list item into a row inflated from one layout and reuses recycled rows; a new row
 * gets a ListItemHolder stored as its tag, so later binds of that row reuse the holder's cached
 * view lookups.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * A list adapter whose rows are inflated from one layout; subclasses fill a row in bindItem.
 */
public abstract class SimpleListAdapter<T> extends ArrayAdapter<T> {
    private final int rowLayout;

    public SimpleListAdapter(Context context, int rowLayout) {
        super(context, rowLayout);
        this.rowLayout = rowLayout;
    }

    protected abstract void bindItem(ListItemHolder holder, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // With attachToRoot false, parent only supplies the layout params and the list adds
            // the row itself.
            row = LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
            row.setTag(new ListItemHolder(row));
        }
        // bindItem runs on every call, whether the row is new or recycled, so each row is always
        // refilled for its position.
        bindItem((ListItemHolder) row.getTag(), getItem(position));
        return row;
    }
}
