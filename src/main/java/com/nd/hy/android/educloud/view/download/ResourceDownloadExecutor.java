package com.nd.hy.android.educloud.view.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the downloads of course resources, one at a time. */
public class ResourceDownloadExecutor {

    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Stops the running download and drops the waiting ones. */
    public static synchronized void cleanTask() {
        executor.shutdownNow();
        executor = Executors.newSingleThreadExecutor();
    }
}
