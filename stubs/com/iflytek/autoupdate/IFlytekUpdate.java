package com.iflytek.autoupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

/** Plain stand-in for the iflytek autoupdate service: a set "iflytek.latest.version" property unlike the installed version is an update. */
public class IFlytekUpdate {

    private static final String LATEST = "iflytek.latest.version";

    public static IFlytekUpdate getInstance(Context context) {
        return new IFlytekUpdate();
    }

    public void setDebugMode(boolean debug) {
    }

    public void setParameter(String key, String value) {
    }

    /**
     * Answers at once from the property and the installed versionName, with no request to an
     * update server as the real SDK makes.
     */
    public void autoUpdate(Context context, IFlytekUpdateListener listener) {
        String latest = System.getProperty(LATEST, "");
        try {
            String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            listener.onResult(0, new UpdateInfo(latest.isEmpty() || latest.equals(installed) ? UpdateType.NoNeed : UpdateType.Update));
        } catch (PackageManager.NameNotFoundException e) {
            listener.onResult(1, null);
        }
    }

    public void showUpdateInfo(Context context, UpdateInfo info) {
        new AlertDialog.Builder(context).setMessage(System.getProperty(LATEST)).show();
    }
}
