/*
 * Shows one status page, with an icon and a text chosen by an integer status and an action button
 * that is visible only for status 3. setStatus and setListener must be called before the view is
 * created, because bindViews reads status inside onCreateView. On status 3, a click on the button
 * runs the callback's onFinish through ActionButtonListener.
 */
package com.dralavia.abdominalexercise.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralavia.abdominalexercise.R;

public class StatusFragment extends Fragment {
    /**
     * Package-visible so ActionButtonListener can read it at click time; it may be null, and the
     * listener then ignores the click.
     */
    NewUserGuideFragment.GuideFinishCallback listener;
    private ImageView iconView;
    /**
     * Values 0 to 3 each pick a page. Any other value leaves the icon, text and button as the
     * layout defines them.
     */
    private int status;

    private void bindViews(View rootView) {
        iconView = (ImageView) rootView.findViewById(R.id.img_status);
        TextView statusText = (TextView) rootView.findViewById(R.id.tv_status);
        ImageView actionButton = (ImageView) rootView.findViewById(R.id.btn_action);
        // Statuses 0, 1 and 2 hide the button. Status 3 shows it with a done icon.
        switch (status) {
            case 0:
                iconView.setBackgroundResource(R.drawable.ic_profile);
                statusText.setText(R.string.set_weight);
                actionButton.setVisibility(View.GONE);
                break;
            case 1:
                iconView.setBackgroundResource(R.drawable.ic_date);
                statusText.setText(R.string.notifications);
                actionButton.setVisibility(View.GONE);
                break;
            case 2:
                iconView.setBackgroundResource(R.drawable.ic_info_round);
                statusText.setText(R.string.about);
                actionButton.setVisibility(View.GONE);
                break;
            case 3:
                iconView.setBackgroundResource(R.drawable.ic_start);
                statusText.setText(R.string.start_workout);
                actionButton.setImageResource(R.drawable.ic_done_black);
                actionButton.setVisibility(View.VISIBLE);
                // A click listener is attached only in this case.
                actionButton.setOnClickListener(new ActionButtonListener(this));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void setStatus(int status) {
        this.status = status;
    }

    protected void setListener(NewUserGuideFragment.GuideFinishCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_status, container, false);
        bindViews(rootView);
        return rootView;
    }
}
