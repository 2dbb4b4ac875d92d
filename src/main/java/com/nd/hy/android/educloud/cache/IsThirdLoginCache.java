/*
 * Reads the is_third_login flag from the app's shared preferences, giving false when the key is
 * absent.
 */
package com.nd.hy.android.educloud.cache;

import com.nd.hy.android.educloud.util.SharedPreferencesUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class IsThirdLoginCache {

    public static boolean getFlag() {
        return SharedPreferencesUtil.get(AppContextUtil.getContext()).getBoolean("is_third_login", false);
    }
}
