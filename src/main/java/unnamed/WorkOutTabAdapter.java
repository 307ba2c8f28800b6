/*
 * Feeds the home tab's RecyclerView from a list of items, picking a holder by each item's type
 * code. Weight items get the weight holder, native ad items get a bare FrameLayout row, and every
 * other type gets the workout holder. The click callbacks passed in are handed to each holder when
 * it is created. The list is kept by reference and getItems returns that same list, so a change
 * made through it shows only after the matching notify call. updateWeight writes into the weight
 * items in place and refreshes each one's row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.model.BaseWorkOutTabItem;
import com.dralavia.abdominalexercise.model.NativeAdWorkOutTabItem;
import com.dralavia.abdominalexercise.model.WeightWorkOutTabItem;
import com.dralavia.abdominalexercise.model.WorkOutTabItemType;

import java.util.List;

/**
 * The home tab's cards, one view type per WorkOutTabItemType: weight, the abdominal workout, the
 * native ad row and the 30-day plan.
 */
public class WorkOutTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The caller's list itself, assigned as is, so anyone changing it must notify this adapter.
     */
    private final List<BaseWorkOutTabItem> items;
    private final WorkOutTabItemHolder.Callback workoutCallback;
    private final WeightTabItemHolder.Callback weightCallback;

    public WorkOutTabAdapter(Context context, List<BaseWorkOutTabItem> items,
            WorkOutTabItemHolder.Callback workoutCallback, WeightTabItemHolder.Callback weightCallback) {
        this.context = context;
        this.items = items;
        this.workoutCallback = workoutCallback;
        this.weightCallback = weightCallback;
    }

    public List<BaseWorkOutTabItem> getItems() {
        return items;
    }

    /**
     * Shows a new latest weight on the weight card.
     */
    public void updateWeight(double weight) {
        // Every weight item gets the value, not just the first; a list with none refreshes
        // nothing.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof WeightWorkOutTabItem) {
                ((WeightWorkOutTabItem) items.get(i)).setWeight(weight);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type code is used directly as the view type, so it must match a case label in
        // onCreateViewHolder or the workout card is used.
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case WorkOutTabItemType.ITEM_TYPE_WEIGHT:
                return new WeightTabItemHolder(inflater.inflate(R.layout.item_weight_tab, parent, false), weightCallback);
            case WorkOutTabItemType.ITEM_TYPE_NATIVEAD:
                // An ad row starts as an empty full-width frame; its content comes from the item
                // at bind time.
                FrameLayout adRow = new FrameLayout(context);
                adRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(adRow) {
                };
            // Any type other than weight and native ad, such as the abdominal workout and the
            // 30-day plan, gets a workout card.
            default:
                return new WorkOutTabItemHolder(inflater.inflate(R.layout.item_workout_tab, parent, false), workoutCallback);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseWorkOutTabItem item = items.get(position);
        // The branch goes by the holder's class, which onCreateViewHolder chose from the same
        // item's type, so the casts hold as long as the two agree.
        if (holder instanceof WeightTabItemHolder) {
            ((WeightTabItemHolder) holder).bind((WeightWorkOutTabItem) item);
        } else if (holder instanceof WorkOutTabItemHolder) {
            ((WorkOutTabItemHolder) holder).bind(item);
        } else {
            // The ad row shows the item's own layout, where NativeAdListener puts the loaded ad.
            LinearLayout adLayout = ((NativeAdWorkOutTabItem) item).getNativeAdLayout();
            // A view can have only one parent and addView throws IllegalStateException otherwise;
            // the ad layout may still sit in a frame from an earlier bind, so it is detached
            // first.
            if (adLayout.getParent() != null) {
                ((ViewGroup) adLayout.getParent()).removeView(adLayout);
            }
            ((FrameLayout) holder.itemView).removeAllViews();
            ((FrameLayout) holder.itemView).addView(adLayout);
        }
    }
}
