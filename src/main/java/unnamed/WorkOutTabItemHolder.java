/*
 * Binds one workout card and reports its Start and Instruction taps to the callback with the
 * card's adapter position, leaving the receiver to look up the item.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.model.BaseWorkOutTabItem;

/**
 * A workout card of the home tab: cover, title, description and its Start and Instruction buttons.
 */
public class WorkOutTabItemHolder extends RecyclerView.ViewHolder {
    public interface Callback {
        void onStartClick(int position);

        void onInstructionClick(int position);
    }

    private final ImageView cover;
    private final TextView title;
    private final TextView description;

    public WorkOutTabItemHolder(View itemView, final Callback callback) {
        super(itemView);
        cover = itemView.findViewById(R.id.workout_tab_cover);
        title = itemView.findViewById(R.id.workout_tab_title);
        description = itemView.findViewById(R.id.workout_tab_description);
        itemView.findViewById(R.id.workout_tab_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind, so it follows moves; while the
                // row is pending layout or removed it is RecyclerView.NO_POSITION (-1), which is
                // passed on as is.
                callback.onStartClick(getAdapterPosition());
            }
        });
        itemView.findViewById(R.id.workout_tab_instruction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onInstructionClick(getAdapterPosition());
            }
        });
    }

    public void bind(BaseWorkOutTabItem item) {
        // -1 means the item has no cover, and the ImageView keeps what it showed before.
        if (item.getImageRes() != -1) {
            cover.setImageResource(item.getImageRes());
        }
        title.setText(item.getTitle());
        // The 30-day card's description carries <b> markup.
        description.setText(Html.fromHtml(item.getDescription()));
    }
}
