/*
 * Sets up shared services when the process starts: the app context holder, the ActiveAndroid
 * database, Config with the cache folder path, the activity lifecycle tracker, and the saved font
 * theme.
 */
package com.nd.hy.android.educloud;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.util.SharedPreferencesUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.base.PageManager;

public class EduCloudApp extends Application {

    public static int mFontStyle;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextUtil.init(this);
        ActiveAndroid.initialize(this);
        Config.init(this, getCacheDir().getAbsolutePath());
        registerActivityLifecycleCallbacks(PageManager.INSTANCE);
        mFontStyle = SharedPreferencesUtil.getFontStyle(this);
    }
}
