/*
 * Shows nothing itself: it opens the settings page in ContainerActivity with no arguments and
 * finishes, so Back does not return here.
 */
package com.nd.hy.android.educloud.view;

import android.os.Bundle;

import com.nd.hy.android.educloud.view.base.BaseActivity;
import com.nd.hy.android.educloud.view.main.ContainerActivity;
import com.nd.hy.android.educloud.view.main.MenuFragmentTag;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContainerActivity.start(this, MenuFragmentTag.SettingFragment, null);
        finish();
    }
}
