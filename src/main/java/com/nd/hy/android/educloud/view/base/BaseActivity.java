/*
 * Applies the app-wide font theme to each activity and rebuilds the activity when the saved choice
 * changes.
 */
package com.nd.hy.android.educloud.view.base;

import android.app.Activity;
import android.os.Bundle;

import com.nd.hy.android.educloud.EduCloudApp;
import com.nd.hy.android.educloud.util.SharedPreferencesUtil;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and any view inflation, or the theme does not
        // apply.
        setTheme(EduCloudApp.mFontStyle);
        super.onCreate(savedInstanceState);
    }

    public void checkStyle() {
        int fontStyle = SharedPreferencesUtil.getFontStyle(this);
        if (fontStyle != EduCloudApp.mFontStyle) {
            EduCloudApp.mFontStyle = fontStyle;
            // Rebuilds the activity, so onCreate runs again and setTheme picks up the new value.
            recreate();
        }
    }
}
