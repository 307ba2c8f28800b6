/*
 * Binds each SettingItem into an item_setting row through BaseListAdapter's convert. The title is
 * always shown, and the detail text only for non-radio items with a non-empty detail. The checkbox
 * appears only for radio items, and the divider follows the item's flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.model.SettingItem;

import java.util.ArrayList;

/** A settings list: each SettingItem as a row with its title, and its detail text or, for TYPE_RADIOBUTTON, a tick. */
public class SettingAdapter extends BaseListAdapter<SettingItem> {
    public SettingAdapter(Context context, ArrayList<SettingItem> items) {
        super(context, items, R.layout.item_setting);
    }

    @Override
    public void convert(ViewHolder holder, SettingItem item, int position) {
        boolean radio = item.getType() == SettingItem.TYPE_RADIOBUTTON;
        holder.setText(R.id.setting_title, item.getTitleString());
        TextView detail = (TextView) holder.setText(R.id.setting_detail, item.getDetailString()).getView(R.id.setting_detail);
        // getDetailString must not return null, as isEmpty is called on it.
        detail.setVisibility(radio || item.getDetailString().isEmpty() ? View.GONE : View.VISIBLE);
        CheckBox check = (CheckBox) holder.getView(R.id.setting_check);
        check.setVisibility(radio ? View.VISIBLE : View.GONE);
        // Set even while hidden, so a recycled row never keeps another item's tick.
        check.setChecked(item.isChecked());
        holder.getView(R.id.setting_divider).setVisibility(item.isShowDevider() ? View.VISIBLE : View.GONE);
    }
}
