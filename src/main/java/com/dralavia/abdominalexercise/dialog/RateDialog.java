/*
 * Shows a borderless, untitled rating prompt with four tappable areas: rate, feedback, later and
 * thanks. Each area gets its own click-listener object that is handed this dialog. onAttach stores
 * the host activity before onCreateView runs, so setupViews can load FontManager's typeface with
 * it. dismissDialog is package-private, so classes in this package can close the dialog through
 * it.
 */
package com.dralavia.abdominalexercise.dialog;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.utils.FontManager;

import unnamed.RateDialogListener;

public class RateDialog extends DialogFragment {
    // Set by unnamed.RateDialog.show: who hears the choice, and the store page to rate.
    public RateDialogListener listener;
    public String storeUrl;
    /**
     * Host activity saved in onAttach. setupViews passes it to FontManager, so it must be set
     * before the view is built.
     */
    Activity activity;

    private TextView messageView;
    private RelativeLayout rateLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout laterLayout;
    private RelativeLayout thanksLayout;
    private TextView rateText;
    private TextView feedbackText;
    private TextView laterText;
    private TextView thanksText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container; the dialog window hosts the returned view.
        View rootView = inflater.inflate(R.layout.dialog_rate, null);
        bindViews(rootView);
        setupViews();
        // A transparent window background lets only the layout's own shape show. requestFeature
        // must come before the window's content is set, which for a DialogFragment happens after
        // onCreateView returns.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    /**
     * Must run before setupViews, which dereferences each of these views.
     */
    private void bindViews(View rootView) {
        messageView = (TextView) rootView.findViewById(R.id.message);
        rateLayout = (RelativeLayout) rootView.findViewById(R.id.btn_rate);
        feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.btn_feedback);
        laterLayout = (RelativeLayout) rootView.findViewById(R.id.btn_later);
        thanksLayout = (RelativeLayout) rootView.findViewById(R.id.btn_thanks);
        rateText = (TextView) rootView.findViewById(R.id.rate_text);
        feedbackText = (TextView) rootView.findViewById(R.id.feedback_text);
        laterText = (TextView) rootView.findViewById(R.id.later_text);
        thanksText = (TextView) rootView.findViewById(R.id.thanks_text);
    }

    private void setupViews() {
        // For the language codes pl, uk, tr, el, hr and sr, the system font is kept. Any other
        // code gets FontManager's default typeface on all five texts. For example, "de" gets the
        // custom font and "pl" keeps the system one.
        String language = getResources().getConfiguration().locale.getLanguage();
        if (!(language.equals("pl") || language.equals("uk") || language.equals("tr") || language.equals("el")
                || language.equals("hr") || language.equals("sr"))) {
            messageView.setTypeface(FontManager.getInstance().getDefaultTypeface(activity));
            rateText.setTypeface(FontManager.getInstance().getDefaultTypeface(activity));
            feedbackText.setTypeface(FontManager.getInstance().getDefaultTypeface(activity));
            laterText.setTypeface(FontManager.getInstance().getDefaultTypeface(activity));
            thanksText.setTypeface(FontManager.getInstance().getDefaultTypeface(activity));
        }
        // Each listener receives this dialog, so it can reach the dialog's fields and call
        // dismissDialog.
        rateLayout.setOnClickListener(new RateClickListener(this));
        feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
        laterLayout.setOnClickListener(new LaterClickListener(this));
        thanksLayout.setOnClickListener(new ThanksClickListener(this));
    }

    /**
     * An exception thrown by dismiss, such as one raised after the state has been saved, is
     * printed and not rethrown.
     */
    final void dismissDialog() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
