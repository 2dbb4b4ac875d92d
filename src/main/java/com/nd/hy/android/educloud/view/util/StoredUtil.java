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
        return walk(context.getCacheDir(), false) + walk(context.getExternalCacheDir(), false);
    }

    public static void cleanCacheDirectory() {
        Context context = AppContextUtil.getContext();
        walk(context.getCacheDir(), true);
        walk(context.getExternalCacheDir(), true);
    }

    public static String formatSize2Str(long size) {
        return Formatter.formatFileSize(AppContextUtil.getContext(), size);
    }

    /** Posts the cache folders' sizes on the bus, as a PackageStats under the event name. */
    public static void getPackageStats(Context context, String event) {
        PackageStats stats = new PackageStats(context.getPackageName());
        stats.cacheSize = walk(context.getCacheDir(), false);
        stats.externalCacheSize = walk(context.getExternalCacheDir(), false);
        EventBus.post(event, stats);
    }

    /** The size of the files under the folder, which are deleted with delete. */
    private static long walk(File folder, boolean delete) {
        long size = 0;
        File[] children = folder == null ? null : folder.listFiles();
        for (File child : children == null ? new File[0] : children) {
            size += child.isDirectory() ? walk(child, delete) : child.length();
            if (delete) {
                child.delete();
            }
        }
        return size;
    }
}
