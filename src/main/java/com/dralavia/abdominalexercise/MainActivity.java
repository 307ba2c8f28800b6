package com.dralavia.abdominalexercise;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dralavia.abdominalexercise.frag.WeightChartFragment;
import com.dralavia.abdominalexercise.frag.WeightFragment;
import com.dralavia.abdominalexercise.frag.WorkoutTabFragment;
import com.dralavia.abdominalexercise.utils.LocaleUtils;
import com.dralavia.abdominalexercise.utils.RateAppHelper;
import com.google.android.material.tabs.TabLayout;
import com.zj.lib.tts.TtsHelper;
import com.zj.lib.tts.TtsManager;

import unnamed.AdManager;
import unnamed.AppPrefs;
import unnamed.BaseInterstitialManager;

/**
 * The main screen: a pager with the home tab (WorkoutTabFragment) and the weight tab
 * (WeightFragment), the promo ad icon, the language dialog and the voice setup.
 */
public class MainActivity extends TTSActivity
        implements WorkoutTabFragment.OnWeightClickListener, WeightChartFragment.RefreshListener {
    public Handler handler = new MainHandler(this);
    TabAdapter tabAdapter;
    ImageView languageIcon;
    AnimationDrawable lighthouseAnimation;
    public boolean exitHandled = false;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.main_pager);
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        ((TabLayout) findViewById(R.id.main_tabs)).setupWithViewPager(viewPager);
        // LWHistoryActivity comes back with "tab" 1, the weight tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("tab", 0));

        // The promo icon blinks for a few seconds; a tap opens AloneAdActivity.
        languageIcon = findViewById(R.id.main_ad_icon);
        languageIcon.setOnClickListener(new AdOpenClickListener(this));
        lighthouseAnimation = (AnimationDrawable) languageIcon.getDrawable();
        lighthouseAnimation.start();
        handler.postDelayed(new MainStopRunnable(this), 5000);

        TtsManager.getInstance().setEventListener(new TtsEventListener(this));
        if (getIntent().getBooleanExtra("EXTRA_CONTINUE_INIT_TTS", false)) {
            // The voice data was being installed when the app last ran.
            new AlertDialog.Builder(this).setMessage(R.string.restart_voice_setup)
                    .setPositiveButton(android.R.string.ok, new RestartDialogListener(this)).show();
        }
        new Thread(new TotalsRunnable(this)).start();
        if (getIntent().getBooleanExtra("show_splash", false)) {
            // The splash found an ad that may show.
            AdManager.getInstance().showAd(this, new BaseInterstitialManager.ShowCallback() {
                @Override
                public void onResult(boolean isShow) {
                }
            });
        }
        new RateAppHelper().showRatePrompt(this, new RateCallback(this));
    }

    /**
     * Starts the voice coach (after the engine's voice-data check on first use).
     */
    final void initHelper() {
        TtsHelper.getInstance(this).init(null, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode != 77) {
            // The promo page had apps to offer (77: nothing to install), so its icon comes back.
            languageIcon.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.menu_language, 0, R.string.language);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_language) {
            new AlertDialog.Builder(this).setTitle(R.string.language)
                    .setSingleChoiceItems(LocaleUtils.languageNames,
                            AppPrefs.getAppInt(this, "langage_index", -1), new LanguageDialogListener(this))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWeightClick() {
        viewPager.setCurrentItem(1);
    }

    /**
     * A weight saved on the weight tab updates the weight card of the home tab.
     */
    @Override
    public void onRefresh() {
        Fragment home = tabAdapter.getFragment(0);
        if (home != null && home.isAdded()) {
            ((WorkoutTabFragment) home).updateWeight();
        }
    }

    class TabAdapter extends FragmentPagerAdapter {
        private final Fragment[] fragments = new Fragment[2];

        TabAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? WorkoutTabFragment.newInstance() : WeightFragment.newInstance();
        }

        @Override
        public Object instantiateItem(android.view.ViewGroup container, int position) {
            fragments[position] = (Fragment) super.instantiateItem(container, position);
            return fragments[position];
        }

        Fragment getFragment(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.tab_workout : R.string.tab_weight);
        }
    }
}
