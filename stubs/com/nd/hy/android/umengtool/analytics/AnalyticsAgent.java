package com.nd.hy.android.umengtool.analytics;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for the umeng analytics tool: it logs each event. */
public final class AnalyticsAgent {

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("AnalyticsAgent", eventId + " " + label);
    }
}
