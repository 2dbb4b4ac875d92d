/*
 * Names each page that ContainerActivity can show and ties it to its fragment class; as an enum, a
 * tag can travel in an intent as a Serializable.
 */
package com.nd.hy.android.educloud.view.main;

import android.app.Fragment;

import com.nd.hy.android.educloud.view.setting.AboutFragment;
import com.nd.hy.android.educloud.view.setting.ApplicationShareFragment;
import com.nd.hy.android.educloud.view.setting.ChangePWDFragment;
import com.nd.hy.android.educloud.view.setting.PwdSafeSettingFragment;
import com.nd.hy.android.educloud.view.setting.SettingFragment;

public enum MenuFragmentTag {
    SettingFragment(SettingFragment.class),
    ChangePWDFragment(ChangePWDFragment.class),
    PwdSafeSettingFragment(PwdSafeSettingFragment.class),
    AboutFragment(AboutFragment.class),
    ApplicationShareFragment(ApplicationShareFragment.class);

    /**
     * Package-private; ContainerActivity reads it to instantiate the page.
     */
    final Class<? extends Fragment> fragmentClass;

    MenuFragmentTag(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }
}
