package com.nd.up91.downloadcenter.provider;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for the up91 download center, where no download runs. */
public class DownloadManagerPro {

    public static DownloadManagerPro getInstance(Context context) {
        return new DownloadManagerPro();
    }

    public int getDownloadingCount() {
        return 0;
    }

    public void stopDownloadService() {
        Log.i("DownloadManagerPro", "stopDownloadService");
    }
}
