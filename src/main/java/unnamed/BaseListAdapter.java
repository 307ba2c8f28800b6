/*
 * Binds a list of items to rows built from one layout resource. getView inflates a row only when
 * no recycled one is offered, reads a recycled row's ViewHolder back from its tag, and calls the
 * subclass's convert with that holder, the item and its position. setData swaps the list and
 * refreshes, so any list view using the adapter rebinds its rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout: it inflates or reuses each row, wraps it in a ViewHolder and
 * hands it to convert with the row's item.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> data;
    protected int layoutId;

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getItem never touch null. A list that
        // is given is kept by reference, not copied.
        this.data = data == null ? new ArrayList<T>() : data;
        this.layoutId = layoutId;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
