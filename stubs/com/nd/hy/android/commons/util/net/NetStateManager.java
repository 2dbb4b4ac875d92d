package com.nd.hy.android.commons.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/** Stand-in for the commons library's NetStateManager: the system's connectivity. */
public final class NetStateManager {

    public static boolean onNet2() {
        NetworkInfo info = ((ConnectivityManager) AppContextUtil.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
