/*
 * Shows the guide tips as a vertical list, optionally starting scrolled to a given tip.
 * newInstance stores the target index in the arguments, and onCreateView binds the RecyclerView.
 * setupRecycler then installs a LinearLayoutManager, the TipsAdapter and a SpacingDecoration
 * before jumping to that index. TipsAdapter loads its tips once and binds each to a row with a
 * step counter, two images looked up by the tip id, the tip text and a watch-video button whose
 * tag carries the tip's video URL. One adapter-wide click listener opens that URL.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.utils.ActionFrameRepository;
import com.dralavia.abdominalexercise.utils.ExerciseResources;
import com.dralavia.abdominalexercise.utils.YoutubeLinks;
import com.zj.lib.guidetips.GuideTip;

import java.lang.ref.WeakReference;
import java.util.List;

public class GuideTipsFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Set in onAttach and again in onCreateView; setupRecycler needs it for the layout manager,
     * the adapter and the dimension lookups.
     */
    private Context context;

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    private void setupExtras() {
    }

    /**
     * The index is kept under the key EXTRA_POSITION, which setupRecycler reads back when the view
     * is created.
     */
    public static GuideTipsFragment newInstance(int dstTipIndex) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_POSITION", dstTipIndex);
        GuideTipsFragment fragment = new GuideTipsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecycler() {
        // Without a stored index, the default -1 leaves the list at its top.
        int dstPosition = getArguments().getInt("EXTRA_POSITION", -1);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new TipsAdapter(context));
        int padEdge = context.getResources().getDimensionPixelSize(R.dimen.guide_tips_side_space);
        int top = context.getResources().getDimensionPixelSize(R.dimen.guide_tips_top_space);
        int bottom = context.getResources().getDimensionPixelSize(R.dimen.guide_tips_bottom_space);
        // The constructor takes top, side, bottom in that order, matching these three dimensions.
        recyclerView.addItemDecoration(new SpacingDecoration(top, padEdge, bottom));

        // Index 0 is already the top, so only positive indices scroll; the offset 0 puts the
        // target row at the top edge of the list.
        if (dstPosition > 0) {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            llm.scrollToPositionWithOffset(dstPosition, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_guide_tips, null);
        bindViews(view);
        setupExtras();
        setupRecycler();
        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    static class TipViewHolder extends RecyclerView.ViewHolder {


        public final TextView badgeText;
        public final ImageView primaryImage;
        public final ImageView secondaryImage;
        public final TextView stepText;
        public final TextView nameText;
        public final View videoButton;

        TipViewHolder(View itemView) {
            super(itemView);
            badgeText = itemView.findViewById(R.id.badge);
            primaryImage = itemView.findViewById(R.id.action_image);
            secondaryImage = itemView.findViewById(R.id.next_action_image);
            stepText = itemView.findViewById(R.id.step);
            nameText = itemView.findViewById(R.id.name);
            videoButton = itemView.findViewById(R.id.watch_video);
        }
    }

    static class TipsAdapter extends RecyclerView.Adapter<TipViewHolder> implements View.OnClickListener {

        /**
         * Weak so the adapter holds no strong reference to the activity; onClick returns early
         * once it has been cleared.
         */
        final WeakReference<Context> contextRef;
        List<GuideTip> tips;

        TipsAdapter(Context context) {
            contextRef = new WeakReference<>(context);
            tips = ActionFrameRepository.getGuideTips(context, 0);
        }

        @Override
        public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_tip, null);
            return new TipViewHolder(item);
        }

        @Override
        public void onBindViewHolder(TipViewHolder holder, int position) {
            GuideTip tip = tips.get(position);
            // Only the first row shows the badge; the else branch is needed because rows are
            // recycled and may still show it.
            if (position == 0){
                holder.badgeText.setVisibility(View.VISIBLE);
            } else {
                holder.badgeText.setVisibility(View.GONE);
            }

            ImageView iconTarget = holder.primaryImage;
            // Both images come from maps keyed by the tip id: the icon map fills the first view
            // and the image map fills the second.
            Glide.with(this.contextRef.get()).load(ExerciseResources.iconResByLevel.get(Integer.valueOf(tip.id))).into(iconTarget);
            iconTarget = holder.secondaryImage;
            Glide.with(this.contextRef.get()).load(ExerciseResources.imageResByLevel.get(Integer.valueOf(tip.id))).into(iconTarget);
            // the step number is drawn in its own size, followed by "/total title"
            SpannableStringBuilder step = new SpannableStringBuilder();
            step.append(String.valueOf(position + 1));
            // The span is set while the builder holds only the number. For position 2 in a list of
            // 10 with title T, the text becomes 3/10 T and only the 3 is resized.
            step.setSpan(new AbsoluteSizeSpan(contextRef.get().getResources().getDimensionPixelSize(R.dimen.guide_tips_step_size)), 0, step.length(), 33);
            step.append("/");
            step.append(String.valueOf(tips.size()));
            step.append(" ");
            step.append(tip.title);
            holder.stepText.setText(step);
            holder.nameText.setText(tip.content);
            // The URL rides on the view tag so the single adapter-wide listener knows which video
            // to open.
            holder.videoButton.setTag(tip.videoUrl);
            holder.videoButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter is the listener for every row's video button; clicks from other ids are
            // ignored.
            if (v.getId() != R.id.watch_video) return;
            if (this.contextRef.get() == null) {
                return;
            }
            YoutubeLinks.getInstance().openYoutubeUrl(contextRef.get(), (String) v.getTag());
        }

        @Override
        public int getItemCount() {
            return this.tips.size();
        }
    }

    /**
     * Adds the given side spacing and bottom spacing around every row, and top spacing above the
     * first row only.
     */
    private static class SpacingDecoration extends RecyclerView.ItemDecoration {

        final int sideSpacing;
        final int topSpacing;
        final int bottomSpacing;

        SpacingDecoration(int topPad, int eg, int btPad) {
            topSpacing = topPad;
            sideSpacing = eg;
            bottomSpacing = btPad;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Top spacing is added only for the row at layout position 0, so rows are separated by
            // the bottom spacing alone.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = this.topSpacing;
            }

            outRect.left = outRect.right = this.sideSpacing;
            outRect.bottom = this.bottomSpacing;
        }
    }
}
