package com.nd.hy.android.educloud.base;

import android.content.Context;

import java.util.Locale;

/**
 * The server platform the app is built for. It names the two JSON assets that Config reads: the
 * platform's own API config, and the app config.
 */
public enum Platform {
    NORMAL, TEST, RELEASE;

    private String apiConfig;
    private String appConfig;

    public void init(Context context) {
        apiConfig = "config/" + name().toLowerCase(Locale.US) + "_api.json";
        appConfig = "config/app.json";
    }

    public String getApiConfig() {
        return apiConfig;
    }

    public String getAppConfig() {
        return appConfig;
    }
}
