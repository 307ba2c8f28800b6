/*
 * Shows a name-sorted list of every exercise referenced by any level of any category. initData
 * starts a background loader thread and binds the list at once to the shared exercises list, with
 * the progress bar as the empty view. getSortedExercises builds the content in three steps: it
 * collects action ids from every level code, looks each id up in the manager's loaded action
 * table, and sorts the results by name.
 */
package com.cylalor.thirtydaylib.activity;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.ActionStep;
import unnamed.BaseListAdapter;
import unnamed.SettingsData;

public class AllExerciseActivity extends BaseActivity {

  private BaseListAdapter<SettingsData> adapter;
  private LinearLayout emptyView;
  private ListView listView;

  ArrayList<SettingsData> exercises = new ArrayList<>();

  Handler handler = new AllExerciseHandler(this);

  @Override
  public int getLayoutId() {
    return R.layout.td_fragment_exercise_list;
  }

  @Override
  public void initData() {
    // Loading runs off the UI thread; setupList binds the adapter right away to the current
    // exercises list object.
    new Thread(new AllExerciseLoadRunnable(this)).start();
    setupList();
  }

  @Override
  public void initViews() {
    listView = this.findViewById(R.id.listview);
    emptyView = this.findViewById(R.id.progressbar);
  }

  @Override
  public void initListeners() {
  }

  /**
   * Walks each category i and each of its items j, parsing levelCodes[i][j]. The category item
   * counts are therefore assumed to match the dimensions of the levelCodes array.
   */
  final ArrayList<SettingsData> getSortedExercises() {
    ArrayList<SettingsData> exerciseList = new ArrayList<SettingsData>();

    // Used as a set: ids parsed from every level are merged into it, so an exercise used in
    // several levels appears only once.
    HashMap<Integer, Object> actionIds = new HashMap<>();

    for (int i=0; i<ThirtyDayManager.getInstance(this).categories.size(); i++) {
      ArrayList<ActionStep> list = ThirtyDayManager.getInstance(this).categories.get(i).items;
      for (int j=0; j<list.size(); j++) {
        actionIds.putAll(ThirtyDayManager.getInstance(this).parseActionIds
            (ThirtyDayManager.getInstance(this).levelCodes[i][j]));
      }
    }

    HashMap<Integer, SettingsData> exerciseMap = new HashMap<>();
    HashMap<Integer, SettingsData> all = ThirtyDayManager.getInstance(this).loadActions();
    for (Integer actionId: actionIds.keySet()) {
      exerciseMap.put(actionId, all.get(actionId));
    }

    for (Integer key: exerciseMap.keySet()) {
      SettingsData exercise = exerciseMap.get(key);
      exerciseList.add(exercise);
    }

    // The order of a HashMap's keys is arbitrary, so sorting here is what gives the list a stable
    // order.
    return sortByName(exerciseList);
  }

  final void setupList() {
    adapter = new AllExerciseAdapter(this, this, exercises,
        R.layout.td_item_exercise_list_2);
    listView.setEmptyView(emptyView);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AllExerciseItemClickListener(this));
  }

  private ArrayList<SettingsData> sortByName(ArrayList<SettingsData> exercises) {
    ArrayList<SettingsData> sortedExercises = new ArrayList<>();
    // Keyed by name, so when two exercises share a name the later one wins. Both names still stay
    // in the array, so that exercise is added twice to the result.
    HashMap<String, SettingsData> exerciseMap = new HashMap<>();
    String[] exerciseNames = new String[exercises.size()];
    for (int i=0; i<exercises.size(); i++) {
      SettingsData exercise = exercises.get(i);
      exerciseMap.put(exercise.name, exercise);
      exerciseNames[i] = exercise.name;
    }

    // Sorting ignores case: for example "plank" and "Burpee" sort as "Burpee", "plank".
    Arrays.sort(exerciseNames, String.CASE_INSENSITIVE_ORDER);

    for (String name: exerciseNames) {
      sortedExercises.add(exerciseMap.get(name));
    }

    return sortedExercises;
  }

  @Override
  public String getScreenName() {
    return "AllExerciseActivity";
  }
}
