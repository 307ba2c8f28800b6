/*
 * For the category at pageIndex, gathers every action id used by any of its levels and looks each
 * one up in ThirtyDayManager's action table. The found actions are shown sorted by name, each with
 * an icon that Glide loads from assets. The same exercises list backs the adapter and is passed
 * whole, with the tapped position, to ActionPreviewActivity.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.activity.ActionPreviewActivity;
import com.cylalor.thirtydaylib.base.BaseFragment;
import com.cylalor.thirtydaylib.glide.AssetPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Lists the exercises that one category's levels use, by name; a tap opens the preview there.
 */
public class ExerciseListFragment extends BaseFragment {
    private int pageIndex;
    private ListView listView;
    /**
     * Filled by loadExercises and shared by the adapter and the preview intent.
     */
    final ArrayList<SettingsData> exercises = new ArrayList<>();

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.td_fragment_exercise_list;
    }

    @Override
    public void initViews() {
        listView = (ListView) findView(R.id.listview);
        // The progress bar shows while the list is empty, so a category whose actions are all
        // missing keeps showing it.
        listView.setEmptyView(findView(R.id.progressbar));
    }

    @Override
    public void initData() {
        // The list is loaded on the calling thread before the adapter is set.
        loadExercises();
        listView.setAdapter(new BaseListAdapter<SettingsData>(getActivity(), exercises, R.layout.td_item_exercise_list_2) {
            @Override
            public void convert(ViewHolder holder, SettingsData data, int position) {
                holder.setText(R.id.tv_title, data.name);
                RequestBuilder<Drawable> builder = Glide.with(ExerciseListFragment.this)
                        .load(new AssetPath(LocaleHelper.resolvePath(data.value)));
                builder.into((ImageView) holder.getView(R.id.iv_action_icon));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), ActionPreviewActivity.class);
                // The position indexes the sorted list that is passed alongside it.
                intent.putExtra("pos", position);
                intent.putExtra("action_list", exercises);
                startActivity(intent);
            }
        });
    }

    private void loadExercises() {
        ThirtyDayManager manager = ThirtyDayManager.getInstance(getActivity());
        HashMap<Integer, Integer> ids = new HashMap<>();
        // Level j's action codes are merged into one map keyed by id, so an action used by several
        // levels is listed once. The map's values are not used.
        for (int j = 0; j < manager.categories.get(pageIndex).items.size(); j++) {
            ids.putAll(manager.parseActionIds(manager.levelCodes[pageIndex][j]));
        }
        HashMap<Integer, SettingsData> all = manager.loadActions();
        exercises.clear();
        for (Integer id : ids.keySet()) {
            // Ids that are missing from the action table are skipped.
            if (all.get(id) != null) {
                exercises.add(all.get(id));
            }
        }
        // HashMap iteration order is not fixed, so the shown order comes only from this
        // case-insensitive sort by name.
        Collections.sort(exercises, new Comparator<SettingsData>() {
            @Override
            public int compare(SettingsData a, SettingsData b) {
                return String.CASE_INSENSITIVE_ORDER.compare(a.name, b.name);
            }
        });
    }
}
