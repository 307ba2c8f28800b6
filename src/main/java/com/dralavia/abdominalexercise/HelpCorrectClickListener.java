/*
 * Submit handler for the translation correction screen. With no saved feedback yet, both fields
 * are required and an empty one shows a toast; once feedback exists, the email is sent either way,
 * and incomplete input is just not saved.
 */
package com.dralavia.abdominalexercise;

import android.view.View;

import com.dralavia.abdominalexercise.utils.ToastHelper;

import java.lang.ref.WeakReference;

class HelpCorrectClickListener implements View.OnClickListener {
    final HelpCorrectActivity helpActivity;

    HelpCorrectClickListener(HelpCorrectActivity activity) {
        this.helpActivity = activity;
    }

    @Override
    public void onClick(View v) {
        String question = this.helpActivity.questionInput.getText().toString().trim();
        String answer = this.helpActivity.answerInput.getText().toString().trim();
        // With an empty list, both fields must be filled before anything is saved or sent.
        if (this.helpActivity.feedbackList.size() == 0) {
            if (question.equals("")) {
                ToastHelper.showToast(new WeakReference(this.helpActivity), this.helpActivity.getString(R.string.please_input_question), "\u7ffb\u8bd1\u7ea0\u9519\u9875/\u672a\u8f93\u5165\u5f53\u524d\u6587\u5b57");
                return;
            } else if (answer.equals("")) {
                ToastHelper.showToast(new WeakReference(this.helpActivity), this.helpActivity.getString(R.string.please_input_suggestion), "\u7ffb\u8bd1\u7ea0\u9519\u9875/\u672a\u8f93\u5165\u5efa\u8bae\u6587\u5b57");
                return;
            } else {
                this.helpActivity.saveFeedback(question, answer);
                this.helpActivity.sendFeedbackEmail();
                return;
            }
        } else if (question.equals("") || answer.equals("")) {
            this.helpActivity.sendFeedbackEmail();
            return;
        } else {
            this.helpActivity.saveFeedback(question, answer);
            this.helpActivity.sendFeedbackEmail();
            return;
        }
    }
}
