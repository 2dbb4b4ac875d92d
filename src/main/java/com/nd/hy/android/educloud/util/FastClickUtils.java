package com.nd.hy.android.educloud.util;

import android.os.SystemClock;

public class FastClickUtils {

    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /** True for a click less than INTERVAL ms after the last one let through. */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        long gap = time - lastClickTime;
        if (0 < gap && gap < INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
