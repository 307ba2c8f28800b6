/*
 * Debug screen that lists toggles and ad settings as SettingItem rows. refreshSettingList rebuilds
 * the rows on every resume from static flags in CategoryConstants and from the ad name and enabled
 * arrays in WebViewRecovery. onItemClick finds the tapped row by its title, then flips a flag or
 * opens a multi-choice dialog over the matching arrays, whose changes go through
 * MultiChoiceListener. Row titles in refreshSettingList and onItemClick must match exactly, or
 * taps do nothing.
 */
package com.dralavia.abdominalexercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dralavia.abdominalexercise.model.SettingItem;

import java.util.ArrayList;

import unnamed.CategoryConstants;
import unnamed.ReminderTimeSelector;
import unnamed.SettingAdapter;
import unnamed.WebViewRecovery;

public class DebugActivity extends ToolbarActivity
        implements AdapterView.OnItemClickListener {

    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private ArrayList<SettingItem> settingItems = new ArrayList<>();
    private ListView listView;
    private SettingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    protected void setupActionBar() {
        getSupportActionBar().setTitle("DEBUG");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }



    private void closeActivity() {
        finish();
    }

    private void findViews() {
        listView = (ListView) findViewById(R.id.debug_list);
    }

    /**
     * Rows of type 2 carry a checked state and rows of type 0 a detail string listing the enabled
     * ad names.
     */
    final void refreshSettingList() {
        settingItems.clear();

        SettingItem debug = new SettingItem();
        debug.setType(2);
        debug.setTitleString("DEBUG MODE");
        debug.setChecked(CategoryConstants.debugMode);
        debug.setShowDevider(true);
        settingItems.add(debug);

        SettingItem hwmode = new SettingItem();
        hwmode.setType(2);
        hwmode.setTitleString("HUAWEI MODE");
        hwmode.setChecked(CategoryConstants.huaweiMode);
        hwmode.setShowDevider(true);
        settingItems.add(hwmode);

        SettingItem cardAds = new SettingItem();
        cardAds.setType(0);
        cardAds.setTitleString("CardAds Config");
        cardAds.setDetailString(joinSelected(
                WebViewRecovery.cardAdNames, WebViewRecovery.cardAdEnabled));
        settingItems.add(cardAds);

        SettingItem bannerAds = new SettingItem();
        bannerAds.setType(0);
        bannerAds.setTitleString("BannerAds Config");
        bannerAds.setDetailString(joinSelected(
                WebViewRecovery.bannerAdNames, WebViewRecovery.bannerAdEnabled));
        settingItems.add(bannerAds);

        SettingItem interstitialAds = new SettingItem();
        interstitialAds.setType(0);
        interstitialAds.setTitleString("InterstitialAds Config");
        interstitialAds.setDetailString(joinSelected(
                WebViewRecovery.interstitialAdNames, WebViewRecovery.interstitialAdEnabled));
        settingItems.add(interstitialAds);

        // adapter is set in onCreate via setupList, which runs before onResume calls this.
        adapter.notifyDataSetChanged();
    }

    private void setupList() {
        adapter = new SettingAdapter(this, settingItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must come first because setupList attaches the adapter to listView.
        findViews();
        setupList();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        String title = settingItems.get(pos).getTitleString();
        if ("DEBUG MODE".equals(title)) {
            // XOR with true flips the static flag, then the list is rebuilt to show the new state.
            CategoryConstants.debugMode ^= true;
            refreshSettingList();
        } else if ("HUAWEI MODE".equals(title)) {
            CategoryConstants.huaweiMode ^= true;
            refreshSettingList();
        } else if ("CardAds Config".equals(title)) {
            // Each ad dialog gets its names, enabled flags and values arrays from WebViewRecovery.
            showMultiChoiceDialog("CardAds Config",
                    WebViewRecovery.cardAdNames, WebViewRecovery.cardAdEnabled, WebViewRecovery.cardAdValues);
        } else if ("BannerAds Config".equals(title)) {
            showMultiChoiceDialog("BannerAds Config",
                    WebViewRecovery.bannerAdNames, WebViewRecovery.bannerAdEnabled, WebViewRecovery.bannerAdValues);
        } else if ("InterstitialAds Config".equals(title)) {
            showMultiChoiceDialog("InterstitialAds Config",
                    WebViewRecovery.interstitialAdNames, WebViewRecovery.interstitialAdEnabled, WebViewRecovery.interstitialAdValues);
        } else if ("Reminder Dialog".equals(title)) {
            ReminderTimeSelector reminderTimeSelector = new ReminderTimeSelector();
            reminderTimeSelector.show(this, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSettingList();
    }

    /**
     * Example: names {"A","B","C"} with selected {true,false,true} gives "A,C"; with nothing
     * selected it gives "". selected must be at least as long as names.
     */
    private String joinSelected(String[] names, boolean[] selected) {
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (selected[i]) {
                res.append(names[i]).append(",");
            }
        }
        // Drops the trailing comma left after the last name.
        if (res.length() >= 1 && res.charAt(res.length() - 1) == ',') {
            res.deleteCharAt(res.length() - 1);
        }
        return res.toString();
    }

    private void showMultiChoiceDialog(final String title,
            final String[] names, final boolean[] selected, final String[] values) {
        androidx.appcompat.app.AlertDialog.Builder builder
                = new androidx.appcompat.app.AlertDialog.Builder(this);
        // The dialog starts with its boxes checked from the current selected array;
        // MultiChoiceListener also receives values and the title.
        builder.setMultiChoiceItems(names, selected,
                new MultiChoiceListener(this, selected, values, title));
        builder.show();
    }
}
