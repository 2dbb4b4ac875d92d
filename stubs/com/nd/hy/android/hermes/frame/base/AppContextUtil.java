package com.nd.hy.android.hermes.frame.base;

import android.content.Context;

/** Stand-in for the hermes frame's AppContextUtil: holds the application's context. */
public final class AppContextUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
