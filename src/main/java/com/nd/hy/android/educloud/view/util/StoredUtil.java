package com.nd.hy.android.educloud.view.util;

import android.content.Context;
import android.content.pm.PackageStats;
import android.text.format.Formatter;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.io.File;

/** Sizes and cleans the app's cache folders, the internal and the external one. */
public class StoredUtil {

    public static long getCacheDirSize() {
        Context context = AppContextUtil.getContext();
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    public static void cleanCacheDirectory() {
        Context context = AppContextUtil.getContext();
        clean(context.getCacheDir());
        clean(context.getExternalCacheDir());
    }

    public static String formatSize2Str(long size) {
        return Formatter.formatFileSize(AppContextUtil.getContext(), size);
    }

    /** Posts the cache folders' sizes on the bus, as a PackageStats under the event name. */
    public static void getPackageStats(Context context, String event) {
        PackageStats stats = new PackageStats(context.getPackageName());
        stats.cacheSize = sizeOf(context.getCacheDir());
        stats.externalCacheSize = sizeOf(context.getExternalCacheDir());
        EventBus.post(event, stats);
    }

    private static long sizeOf(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void clean(File directory) {
        File[] children = directory == null ? null : directory.listFiles();
        if (children != null) {
            for (File child : children) {
                clean(child);
                child.delete();
            }
        }
    }
}
