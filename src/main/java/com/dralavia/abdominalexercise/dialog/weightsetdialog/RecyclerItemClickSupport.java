/*
 * Adds item click and long-click callbacks to a RecyclerView by setting view listeners on each
 * child as it attaches, then translating the clicked view back to its holder's adapter position.
 * One instance is stored as a view tag, so get returns the same helper for a given RecyclerView.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import com.dralavia.abdominalexercise.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickSupport {
    final RecyclerView recyclerView;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    /**
     * Shared by all children; the position is looked up at click time, so recycled views report
     * their current item.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                itemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Returns false without a listener, so the long press is not consumed.
            if (itemLongClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                return itemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), view);
            }
            return false;
        }
    };
    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }

        // Listeners are set only on attach, so a click listener registered later reaches only
        // views attached after that.
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (itemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
            if (itemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int i, View view);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int i, View view);
    }

    private RecyclerItemClickSupport(RecyclerView recyclerView2) {
        this.recyclerView = recyclerView2;
        // The tag lets get find this helper again instead of adding a second attach listener.
        recyclerView2.setTag(R.id.item_click_support, this);
        recyclerView2.addOnChildAttachStateChangeListener(attachListener);
    }

    // Reuses the instance already attached to the view as a tag, if any.
    public static RecyclerItemClickSupport get(RecyclerView recyclerView2) {
        RecyclerItemClickSupport from = (RecyclerItemClickSupport) recyclerView2.getTag(R.id.item_click_support);
        if (from == null) {
            return new RecyclerItemClickSupport(recyclerView2);
        }
        return from;
    }

    /**
     * Returns this so calls can be chained.
     */
    public RecyclerItemClickSupport setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
        return this;
    }
}
