/*
 * One page of a four-step new-user intro. The caller sets tipIndex and the finish listener before
 * the view is created. bindViews then picks the image and text for indexes 0 to 3. Only page 3
 * shows the start button, whose tap calls listener.onFinish.
 */
package com.dralavia.abdominalexercise.frag;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavia.abdominalexercise.R;

public class FragmentNewuser extends Fragment {
    private int tipIndex;
    private ImageView tipImage;
    NewuserDialogFragment.OnNewUserFinishListener listener;

    /**
     * Must be called before onCreateView, since bindViews reads tipIndex only once.
     */
    protected void setTipIndex(int i) {
        this.tipIndex = i;
    }

    protected void setListener(NewuserDialogFragment.OnNewUserFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_newuser, container,
                false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        tipImage = (ImageView) rootView.findViewById(R.id.new_user_tip_img);
        TextView tipText = (TextView) rootView.findViewById(R.id.new_user_text_tips);
        ImageView btn = (ImageView) rootView.findViewById(R.id.new_user_start_btn);
        // Index 0 shows the "what" tip, 1 "why", 2 "how" and 3 "tool". Indexes 0 to 2 hide the
        // start button. Any other value leaves the image, text and button as the layout defines
        // them.
        switch (tipIndex) {
            case 0:
                tipImage.setBackgroundResource(R.drawable.icon_what);
                tipText.setText(R.string.newuser_tips_what);
                btn.setVisibility(View.GONE);
                break;
            case 1:
                tipImage.setBackgroundResource(R.drawable.icon_why);
                tipText.setText(R.string.newuser_tips_why);
                btn.setVisibility(View.GONE);
                break;
            case 2:
                tipImage.setBackgroundResource(R.drawable.icon_how);
                tipText.setText(R.string.newuser_tips_how);
                btn.setVisibility(View.GONE);
                break;
            case 3:
                tipImage.setBackgroundResource(R.drawable.icon_tool);
                tipText.setText(R.string.newuser_tips_tool);
                btn.setImageResource(R.drawable.button_newuser_start);
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // With no listener set, tapping start does nothing.
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
