package com.dralavia.abdominalexercise;

import android.view.View;

import com.dralavia.abdominalexercise.utils.ToastHelper;

import java.lang.ref.WeakReference;

/** Adds the typed question and suggestion to the corrections list; both must be filled in. */
class AddClickListener implements View.OnClickListener {
    final HelpCorrectActivity helpActivity;

    AddClickListener(HelpCorrectActivity activity) {
        this.helpActivity = activity;
    }

    @Override
    public void onClick(View v) {
        String question = helpActivity.questionInput.getText().toString().trim();
        String answer = helpActivity.answerInput.getText().toString().trim();
        if (question.equals("")) {
            ToastHelper.showToast(new WeakReference(helpActivity), helpActivity.getString(R.string.please_input_question), "\u7ffb\u8bd1\u7ea0\u9519\u9875/\u672a\u8f93\u5165\u5f53\u524d\u6587\u5b57");
        } else if (answer.equals("")) {
            ToastHelper.showToast(new WeakReference(helpActivity), helpActivity.getString(R.string.please_input_suggestion), "\u7ffb\u8bd1\u7ea0\u9519\u9875/\u672a\u8f93\u5165\u5efa\u8bae\u6587\u5b57");
        } else {
            helpActivity.saveFeedback(question, answer);
        }
    }
}
