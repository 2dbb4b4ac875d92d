/*
 * Keeps, in the app's shared preferences, whether downloads may use a mobile network; the answer
 * is false until it is set.
 */
package com.nd.hy.android.educloud.cache;

import com.nd.hy.android.educloud.util.SharedPreferencesUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class AllowMobileNetDownloadCache {

    private static final String KEY = "allow_mobile_net_download";

    public static boolean isChecked() {
        return SharedPreferencesUtil.get(AppContextUtil.getContext()).getBoolean(KEY, false);
    }

    public static void setCheckStatus(boolean checked) {
        // commit writes the value at once and blocks until it is stored.
        SharedPreferencesUtil.get(AppContextUtil.getContext()).edit().putBoolean(KEY, checked).commit();
    }
}
