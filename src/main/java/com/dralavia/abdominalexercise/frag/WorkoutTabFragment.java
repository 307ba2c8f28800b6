/*
 * Home workout tab: a RecyclerView with a weight card, the abdominal workout card and the
 * thirty-day flat-belly card, plus an optional native ad row. onCreateView binds the list and
 * builds the adapter in initList, then calls initAd, which inserts into that adapter, so the order
 * matters. Start and instruction clicks from the item holders branch on the adapter's view type.
 * Type 3 goes to the thirty-day library screens, and any other type goes to the regular workout or
 * its instructions. Opening the regular workout finishes the hosting activity.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.abdominalexercise.ExerciseActivity;
import com.dralavia.abdominalexercise.InstructionActivity;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.model.NativeAdWorkOutTabItem;
import com.dralavia.abdominalexercise.model.ThirtyDaysWorkOutTabItem;
import com.dralavia.abdominalexercise.model.WeightWorkOutTabItem;
import com.dralavia.abdominalexercise.model.WorkOutTabItem;
import com.dralavia.abdominalexercise.utils.LocaleUtils;
import com.zj.lib.tts.TtsHelper;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.activity.ExerciseListActivity;
import com.cylalor.thirtydaylib.activity.LevelActivity;
import com.obrobex.config.AdConfig;
import com.obrobex.firebase_analytics.EventLogger;

import java.util.ArrayList;

import unnamed.AdList;
import unnamed.AdManager;
import unnamed.AppPrefs;
import unnamed.AppStatus;
import unnamed.CategoryConstants;
import unnamed.AdController;
import unnamed.UserStatsDao;
import unnamed.WebViewRecovery;
import unnamed.WeightTabItemHolder;
import unnamed.WorkOutTabAdapter;
import unnamed.WorkOutTabItemHolder;

public class WorkoutTabFragment extends Fragment
        implements WorkOutTabItemHolder.Callback, WeightTabItemHolder.Callback {
    protected RecyclerView recyclerView;
    Activity activity;
    /**
     * Index of the ad row. With the three cards at 0..2, index 3 puts the ad last.
     */
    int adPosition = 3;
    WorkOutTabAdapter adapter;
    private View rootView;
    /**
     * Created in initAd and destroyed in onDestroy; it stays null when no ad is set up.
     */
    AdController adManager;


    /**
     * With interstitials enabled, a close callback is registered and the ad is shown with a
     * confirm callback that carries the type. Otherwise the exercise opens directly.
     */
    private void startWorkout(final int type) {
        if (AppStatus.getInstance().interstitialEnabled) {
            AdManager.getInstance()
                    .setCloseCallback(new DialogDismissCallback(this));
            AdManager.getInstance()
                    .showAd(activity, new ConfirmCallback(this, type));
        } else {
            openExercise(type);
        }

    }

    /**
     * Opens InstructionActivity with from=1 and current_step=-1.
     */
    private void openInstruction(int type) {
        Intent intent = new Intent(activity, InstructionActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("current_step", -1);
        activity.startActivity(intent);
    }

    public static WorkoutTabFragment newInstance() {
        return new WorkoutTabFragment();
    }

    /**
     * Closes the hosting activity; openExercise calls this after starting the exercise screen.
     */
    private void finishActivity() {
        activity.finish();
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        ArrayList list = new ArrayList<>();

        //add weight bmi info
        double weight = UserStatsDao.getLatestWeight(activity);
        // The weight card is built from the latest stored weight.
        list.add(new WeightWorkOutTabItem(weight));
        //add abdominal meel info
        list.add(new WorkOutTabItem(R.drawable.cover_workout_tab_abdominal_meel, activity.getString(R.string.abdominal), activity.getString(R.string.targeted_muscle_abdominals)));
        //30 flat belly
        String completedText = ThirtyDayManager.getInstance(activity.getApplicationContext()).getCompletedText();
        // A non-empty progress text is upper-cased and appended in bold. Example: "day 3" becomes
        // "<label> - <b>DAY 3</b>".
        if(!TextUtils.isEmpty(completedText)){
            completedText = " - <b>" + completedText.toUpperCase() + "</b>";
        }
        list.add(new ThirtyDaysWorkOutTabItem(R.drawable.cover_flat_meal, activity.getString(R.string._30_days_flat_belly), activity.getString(R.string.flat_abs).toUpperCase() + completedText));

        // On the first run adapter is still null, so this does nothing.
        refreshAdapter();

        adapter = new WorkOutTabAdapter(activity, list, this, this);
        recyclerView.setAdapter(adapter);
        // Spacing sizes are side 14 dp, bottom 10 dp and top 16 dp, converted from dimension
        // resources.
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp14), getResources().getDimensionPixelSize(R.dimen.dp10), getResources().getDimensionPixelSize(R.dimen.dp16)));
    }

    /**
     * Skipped when text-to-speech is not ready or ads were removed. Must run after initList,
     * because it inserts into the adapter's items.
     */
    private void initAd() {
        if(!TtsHelper.getInstance().isReady(getContext())){
            return;
        }
        if (AppPrefs.getBoolean2(activity, "remove_ads", false)) {
            return;
        }
        NativeAdWorkOutTabItem item = new NativeAdWorkOutTabItem(activity);
        adapter.getItems().add(adPosition, item);
        // Notifying the single insertion lets the list animate just the new row.
        adapter.notifyItemInserted(adPosition);

        AdList mainPageAdList = new AdList(new NativeAdListener(this));
        mainPageAdList.addAll(AdConfig.getMainPageAds(getActivity(), 0, WebViewRecovery.getConfig(), 0.0F));
        // The controller takes the main-page ad list, which reports through NativeAdListener,
        // under the workout-tab category.
        adManager = new AdController(getActivity(), mainPageAdList , CategoryConstants.WORKOUT_TAB_AD);
    }

    private void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void notifyWeightClick(){
        if(this.activity != null && this.activity instanceof OnWeightClickListener){
            ((OnWeightClickListener)this.activity).onWeightClick();
        }
    }

    /**
     * Gives every item side padding and a top gap. Item 0 also gets a bottom gap, and item 1 gets
     * no top gap. Example with 14/10/16: item 0 gets top 16 and bottom 10, item 1 gets top 0, and
     * later items get top 16.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int sideSpace;
        private final int bottomSpace;
        private final int topSpace;

        SpaceItemDecoration(int sideSpace, int bottomSpace, int topSpace) {
            this.sideSpace = sideSpace;
            this.bottomSpace = bottomSpace;
            this.topSpace = topSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildLayoutPosition(view);
            // 表示有padding
            outRect.left = outRect.right = this.sideSpace;
            outRect.top = this.topSpace;

            if (position == 0) {
                outRect.bottom = this.bottomSpace;
            } else if (position == 1) {
                outRect.top = 0;
            }
        }
    }

    @Override
    public void onResume() {
        // Rebinds every row on return, so the cards show changes made on other screens.
        refreshAdapter();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (adManager != null) {
            // Releases the ad controller with the host activity.
            adManager.destroy(activity);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Uses the adapter's view type for the row, or 1 when there is no adapter, and logs it. Type 3
     * stores current type 1 and starts the thirty-day level screen at its default level, with an
     * interstitial unless ads were removed. Any other type stores type 0 and starts the regular
     * workout.
     */
    @Override
    public void onStartClick(int position) {
        int itemViewType;
        if (adapter != null) {
            itemViewType = adapter.getItemViewType(position);
        } else {
            itemViewType = 1;
        }
        EventLogger.log(activity, "\u9996\u9875-WorkoutTab-\u70b9\u51fbstart-" + itemViewType);
        if (itemViewType == 3) {
            AppPrefs.setCurrentType(activity, 1);
            int level = LevelActivity.DEFAULT_INDEX;
            ThirtyDayManager.getInstance(activity).showInterstitial = !AppPrefs.getBoolean2(activity, "remove_ads", false);
            ThirtyDayManager.getInstance(activity.getApplicationContext()).startLevelActivity(activity, true, level);
        }else{
            AppPrefs.setCurrentType(activity, 0);
            startWorkout(0);
        }
    }

    /**
     * Starts ExerciseActivity with the type as an extra and clears the ad close callback. It then
     * finishes the hosting activity, so the tab is not returned to with Back.
     */
    public void openExercise(int type) {
        EventLogger.logInfo(
                activity, "currentType\uff1a" + type);
        Intent intent = new Intent(activity, ExerciseActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        AdManager.getInstance().setCloseCallback(null);
        finishActivity();
    }

    /**
     * Type 3 opens the thirty-day exercise list at its default page. Any other type opens the
     * regular instructions.
     */
    @Override
    public void onInstructionClick(int position) {
        int itemViewType;
        if (adapter != null) {
            itemViewType = adapter.getItemViewType(position);
        } else {
            itemViewType = 1;
        }
        EventLogger.log(activity, "\u9996\u9875-WorkoutTab-\u70b9\u51fbinstruction-" + itemViewType);
        if (itemViewType == 3) {
            int page = ExerciseListActivity.defaultPage;
            Intent it = new Intent(activity, ExerciseListActivity.class);
            it.putExtra(ExerciseListActivity.PAGE_NAME, page);
            startActivity(it);
        }else{
            openInstruction(0);
        }
    }

    /**
     * Needs the adapter, so it is only valid after onCreateView.
     */
    public void updateWeight(){
        double weight = UserStatsDao.getLatestWeight(activity);
        adapter.updateWeight(weight);
    }

    /**
     * Logs the tap, then hands it to the host activity when it implements OnWeightClickListener.
     */
    @Override
    public void onWeightClick() {
        EventLogger.log(activity, "\u9996\u9875-WorkoutTab-\u70b9\u51fb\u4f53\u91cd\u4fe1\u606f");
        notifyWeightClick();
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    /**
     * Applies the stored language index, with -1 as the default, as soon as the fragment attaches.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        if(activity != null) {
            LocaleUtils.applyLanguage(activity, AppPrefs.getAppInt(activity, "langage_index", -1));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the host again here, since this runs after onAttach has set it.
        activity = getActivity();

        rootView = inflater.inflate(R.layout.fragment_workout_tab, null);
        bindViews(rootView);
        initList();
        initAd();
        return rootView;
    }


    /**
     * Implemented by the host activity to receive taps on the weight card.
     */
    public interface OnWeightClickListener{
        void onWeightClick();
    }
}
