/*
 * Feeds a grid with two text cells, camera then gallery, followed by one image cell per drawable
 * id in ShareState's coverIds list, so the count is that list's size plus two. Every call builds a
 * fresh square view, and the recycled view is not used.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrobex.share_lib.R;

/** The cover grid of ShareActivity: camera, gallery, then the bundled covers of ShareState. */
public class CoverAdapter extends BaseAdapter {
    private final Context context;

    public CoverAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ShareState.getInstance().coverIds.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // The two text cells have no item. The cover at position 5 is coverIds entry 3.
        return position < 2 ? null : ShareState.getInstance().coverIds.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid shows four cells per row. A parent 1080 px wide gives 270 px squares, and
        // before the grid has a width the screen width is used instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : context.getResources().getDisplayMetrics().widthPixels / 4;
        View view;
        if (position < 2) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setBackgroundResource(R.color.share_lib_cell_bg);
            text.setTextColor(context.getResources().getColor(R.color.share_lib_cell_text));
            text.setText(position == 0 ? R.string.share_lib_camera : R.string.share_lib_gallery);
            view = text;
        } else {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(ShareState.getInstance().coverIds.get(position - 2));
            view = image;
        }
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        return view;
    }
}
