/*
 * Shows a two-row personal information screen, gender and birth year, built from stored
 * preferences. loadSettingItems builds the row list, and setupList binds it to the ListView. A row
 * click opens either a single-choice gender dialog or a calendar dialog. Their listeners write the
 * preference, call loadSettingItems again and then refresh the adapter. The back key and the one
 * handled menu item both close the screen.
 */
package com.dralavia.abdominalexercise.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.ToolbarActivity;
import com.dralavia.abdominalexercise.model.SettingItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AppPrefs;
import unnamed.CalendarDialogFragment;
import unnamed.SettingAdapter;
import unnamed.ThemedDialogBuilder;

public class FitActivity extends ToolbarActivity implements android.widget.AdapterView.OnItemClickListener {

    private ListView listView;
    SettingAdapter adapter;
    private ArrayList<SettingItem> items = new ArrayList<>();

    private void exitActivity() {
        finish();
    }

    private void findViews() {
        this.listView = (ListView) findViewById(R.id.listview);
    }

    /**
     * Clears and refills the same list instance that setupList passed to the adapter, and the
     * dialog listeners call notifyDataSetChanged right after it.
     */
    final void loadSettingItems() {
        this.items.clear();
        SettingItem settingItem = new SettingItem();
        settingItem.setType(0);
        settingItem.setTitleId(R.string.main_gender);
        settingItem.setTitleString(getString(R.string.main_gender));
        // Stored gender 1 shows the man label; any other value, including 0, shows woman.
        settingItem.setDetailString(getString(AppPrefs.getAppInt(this, "user_gender", 1) == 1 ? R.string.gender_man : R.string.gender_woman));
        this.items.add(settingItem);
        SettingItem settingItem2 = new SettingItem();
        settingItem2.setType(0);
        settingItem2.setTitleId(R.string.birth_date);
        settingItem2.setTitleString(getString(R.string.birth_date));
        // With no stored birth date the value is 0, the epoch, which shows as 1970, or 1969 in
        // time zones behind UTC; the row shows only the year.
        settingItem2.setDetailString(new SimpleDateFormat("yyyy", Locale.ENGLISH).format(new Date(AppPrefs.getLong2(this, "user_birth_date", Long.valueOf(0L)).longValue())));
        this.items.add(settingItem2);
    }

    private void setupList() {
        this.adapter = new SettingAdapter(this, this.items);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fit;
    }

    @Override
    protected String getPageName() {
        return "个人信息设置界面";
    }

    @Override
    protected void setupActionBar() {
        getSupportActionBar().setTitle(getString(R.string.personal_information));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        findViews();
        loadSettingItems();
        setupList();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (i >= this.items.size()) {
            return;
        }
        // Rows are matched by title resource id rather than by position, so reordering the rows in
        // loadSettingItems keeps clicks working.
        if (this.items.get(i).getTitleId() == R.string.main_gender) {
            AlertDialog.Builder dialogBuilder = new ThemedDialogBuilder(this);
            // The options are ordered woman, man, so stored 1 checks index 1 (man) and any other
            // value checks index 0 (woman), which matches the index GenderDialogListener saves.
            dialogBuilder.setSingleChoiceItems(new String[]{getString(R.string.gender_woman), getString(R.string.gender_man)}, AppPrefs.getAppInt(this, "user_gender", 1) != 1 ? 0 : 1, new GenderDialogListener(this));
            dialogBuilder.create();
            dialogBuilder.show();
        } else if (this.items.get(i).getTitleId() == R.string.birth_date) {
            try {
                CalendarDialogFragment dialogFragment = new CalendarDialogFragment();
                Calendar instance = Calendar.getInstance();
                instance.set(Calendar.YEAR, 1990);
                instance.set(Calendar.MONTH, 0);
                instance.set(Calendar.DAY_OF_MONTH, 1);
                instance.set(Calendar.HOUR_OF_DAY, 0);
                instance.set(Calendar.MINUTE, 0);
                instance.set(Calendar.SECOND, 0);
                instance.set(Calendar.MILLISECOND, 0);
                // The calendar opens on the stored birth date, or on local midnight at the start
                // of the year set above when none is stored.
                dialogFragment.setDate(AppPrefs.getLong2(this, "user_birth_date", Long.valueOf(instance.getTimeInMillis())).longValue());
                dialogFragment.setOnDateSetListener(new BirthDateSetListener(this));
                dialogFragment.show(getSupportFragmentManager(), "DialogFragment");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // super still runs after finish().
        if (i == KeyEvent.KEYCODE_BACK) {
            exitActivity();
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any other menu item goes to the superclass; the one handled id closes the screen and
        // consumes the event.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        exitActivity();
        return true;
    }
}
