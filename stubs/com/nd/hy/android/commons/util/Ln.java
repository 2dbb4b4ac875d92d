package com.nd.hy.android.commons.util;

import android.util.Log;

/** Stand-in for the commons library's Ln: formatted logging. */
public final class Ln {

    public static void d(String message, Object... args) {
        Log.d("Ln", String.format(message, args));
    }

    public static void e(String message) {
        Log.e("Ln", message);
    }
}
