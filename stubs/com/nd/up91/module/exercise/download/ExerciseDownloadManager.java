package com.nd.up91.module.exercise.download;

import android.util.Log;

/** Plain stand-in for the up91 exercise downloads: a count of running tasks, which pausing clears. */
public final class ExerciseDownloadManager {

    public static int runningTaskNum;

    public static int queryRunningTaskNum() {
        return runningTaskNum;
    }

    public static void pauseAllTask() {
        runningTaskNum = 0;
        Log.i("ExerciseDownloadManager", "pauseAllTask");
    }
}
