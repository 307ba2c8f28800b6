/*
 * Collapses the exercise name hint to two lines when it wraps past two, and shows the count label
 * beside it.
 */
package com.dralavia.abdominalexercise.frag;

import android.text.Html;
import android.util.Log;
import android.view.View;

class NameLineCountRunnable implements Runnable {

    final ExerciseTaskFragment fragment;
    final String suffix;
    final String nameText;


    NameLineCountRunnable(ExerciseTaskFragment fragment, String suffix, String nameText) {
        this.fragment = fragment;
        this.suffix = suffix;
        this.nameText = nameText;
    }

    @Override
    public void run() {
        // getLineCount reports 0 until the text has been laid out, so this check only has an
        // effect once the hint has been measured.
        if (fragment.hintText.getLineCount() > 2) {
            String displayText = "";
            // When showTipText is set, the label becomes visible with empty text; otherwise it
            // shows the styled suffix after a small multiplication sign.
            if (!fragment.showTipText) {
                displayText = "<font color= '#FFAC00'>&nbsp;<small>x</small> " + suffix + "</font>";
            }
            fragment.hintText.setText(nameText);
            fragment.hintText.setMaxLines(2);
            fragment.countLabel.setText(Html.fromHtml(displayText));
            fragment.countLabel.setVisibility(View.VISIBLE);
        }
        Log.e("--name line count--", "--" + fragment.hintText.getLineCount());
    }
}
