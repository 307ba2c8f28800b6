// Stand-in for Google Fit's sessions API (not served): keeps every inserted session request so a run can read it back.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.SessionInsertRequest;

import java.util.ArrayList;
import java.util.List;

public class SessionsApi {
    private static final List<SessionInsertRequest> inserted = new ArrayList<>();

    SessionsApi() {
    }

    public PendingResult<Status> insertSession(GoogleApiClient client, SessionInsertRequest request) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        synchronized (inserted) {
            inserted.add(request);
        }
        return new PendingResult<>(new Status(Status.SUCCESS));
    }

    /** What this stand-in has stored, oldest first. */
    public static List<SessionInsertRequest> getInsertedSessions() {
        synchronized (inserted) {
            return new ArrayList<>(inserted);
        }
    }
}
