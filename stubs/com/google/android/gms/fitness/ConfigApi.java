// Stand-in for Google Fit's config API (not served): disabling Fit succeeds on a connected client.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class ConfigApi {
    ConfigApi() {
    }

    public PendingResult<Status> disableFit(GoogleApiClient client) {
        return new PendingResult<>(new Status(client.isConnected() ? Status.SUCCESS : Status.ERROR));
    }
}
