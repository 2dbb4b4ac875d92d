package com.nd.hy.android.educloud.cache;

import com.nd.hy.android.educloud.util.SharedPreferencesUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/** Whether the user signed in through a third party, who then has no password here. */
public class IsThirdLoginCache {

    public static boolean getFlag() {
        return SharedPreferencesUtil.get(AppContextUtil.getContext()).getBoolean("is_third_login", false);
    }
}
