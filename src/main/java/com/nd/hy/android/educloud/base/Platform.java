package com.nd.hy.android.educloud.base;

import android.content.Context;

/** The server platform; it names the two JSON assets that Config reads. */
public enum Platform {
    NORMAL, TEST, RELEASE;

    private String apiConfig;
    private String appConfig;

    public void init(Context context) {
        apiConfig = "config/" + name().toLowerCase() + "_api.json";
        appConfig = "config/app.json";
    }

    public String getApiConfig() {
        return apiConfig;
    }

    public String getAppConfig() {
        return appConfig;
    }
}
