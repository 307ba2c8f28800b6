/*
 * Starts a plain-text ACTION_SEND intent addressed to the fixed contact address, with the app's
 * name as subject and the caller's text as body, letting the system pick the mail app.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.dralavia.abdominalexercise.R;

/**
 * Opens a mail app with a feedback message to the app's contact address.
 */
public class FeedbackHelper {

    public static void sendFeedback(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
