package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * List item click listener that hands each click to onItemClicked.
 */
public abstract class ItemClickListenerBase implements AdapterView.OnItemClickListener {

    public abstract void onItemClicked(AdapterView<?> parent, View view, int position, long id);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClicked(parent, view, position, id);
    }
}
