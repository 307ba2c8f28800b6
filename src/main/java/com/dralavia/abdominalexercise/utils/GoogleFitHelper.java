/*
 * Connects an Activity to Google sign-in with Fitness write scopes. connect opens the sign-in
 * screen for a result, and disconnect signs out and reports the outcome as GoogleFitEvents on the
 * EventBus through the two callback classes. Both share one GoogleSignInClient built on first use.
 */
package com.dralavia.abdominalexercise.utils;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import com.google.android.gms.tasks.Task;

public class GoogleFitHelper {
    private Activity activity;

    private GoogleSignInClient signInClient;

    public GoogleFitHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Built once and cached; the client asks for default sign-in plus the fitness activity-write
     * and body-write scopes.
     */
    private GoogleSignInClient buildSignInClient() {
        if (signInClient == null) {
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            builder.requestScopes(new Scope("https://www.googleapis.com/auth/fitness.activity.write"));
            builder.requestScopes(new Scope("https://www.googleapis.com/auth/fitness.body.write"));
            GoogleSignInOptions gso = builder.build();
            signInClient = GoogleSignIn.getClient(activity, gso);
        }
        return signInClient;
    }

    public void connect() {
        // The result arrives in the Activity's onActivityResult with request code 3, which that
        // handler must match.
        activity.startActivityForResult(buildSignInClient().getSignInIntent(), 3);
    }

    public void disconnect() {
        Task<Void> signInTask = buildSignInClient().signOut();
        signInTask.addOnSuccessListener(new GoogleFitSuccessCallback(this));
        signInTask.addOnFailureListener(new GoogleFitFailureCallback(this));
    }
}
