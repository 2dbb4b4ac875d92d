package com.nd.up91.downloadcenter.provider;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for the up91 download center: a count of running downloads, which stopping clears. */
public class DownloadManagerPro {

    private static final DownloadManagerPro INSTANCE = new DownloadManagerPro();
    public int downloadingCount;

    public static DownloadManagerPro getInstance(Context context) {
        return INSTANCE;
    }

    public int getDownloadingCount() {
        return downloadingCount;
    }

    public void stopDownloadService() {
        downloadingCount = 0;
        Log.i("DownloadManagerPro", "stopDownloadService");
    }
}
