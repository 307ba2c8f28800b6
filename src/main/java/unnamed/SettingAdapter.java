package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.model.SettingItem;

import java.util.ArrayList;

/** A settings list: each SettingItem as a row with its title, and its detail text or, for TYPE_RADIOBUTTON, a tick. */
public class SettingAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<SettingItem> items;

    public SettingAdapter(Context context, ArrayList<SettingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_setting, parent, false);
        }
        SettingItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.setting_title)).setText(item.getTitleString());
        TextView detail = convertView.findViewById(R.id.setting_detail);
        CheckBox check = convertView.findViewById(R.id.setting_check);
        boolean radio = item.getType() == SettingItem.TYPE_RADIOBUTTON;
        detail.setText(item.getDetailString());
        detail.setVisibility(radio || item.getDetailString().isEmpty() ? View.GONE : View.VISIBLE);
        check.setVisibility(radio ? View.VISIBLE : View.GONE);
        check.setChecked(item.isChecked());
        convertView.findViewById(R.id.setting_divider).setVisibility(item.isShowDevider() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
