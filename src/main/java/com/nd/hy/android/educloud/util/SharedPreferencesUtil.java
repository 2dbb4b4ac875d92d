/*
 * Opens the private educloud preferences file that the cache classes share, and keeps the font
 * style in it as 0 or 1.
 */
package com.nd.hy.android.educloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hy.android.educloud.R;

public class SharedPreferencesUtil {

    private static final String FONT_STYLE = "font_style";

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("educloud", Context.MODE_PRIVATE);
    }

    /** Saves the font style: 1 is the larger font, 0 the normal one. */
    public static void commitFontStyle(Context context, int fontStyle) {
        get(context).edit().putInt(FONT_STYLE, fontStyle).commit();
    }

    public static int getFontStyle(Context context) {
        // Only a stored 1 gives the large theme; 0, a missing key or any other value gives the
        // normal one.
        return get(context).getInt(FONT_STYLE, 0) == 1 ? R.style.AppTheme_Font_Large : R.style.AppTheme_Font_Normal;
    }
}
