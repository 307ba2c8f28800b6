// Stand-in for Google Fit's entry class (not served): the API tokens and the session and config APIs of the stand-in.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;

public final class Fitness {
    public static final Api SESSIONS_API = new Api("Fitness.SESSIONS_API");
    public static final Api HISTORY_API = new Api("Fitness.HISTORY_API");
    public static final Api CONFIG_API = new Api("Fitness.CONFIG_API");

    public static final SessionsApi SessionsApi = new SessionsApi();
    public static final ConfigApi ConfigApi = new ConfigApi();

    private Fitness() {
    }
}
