/*
 * Robolectric start-up checks. The splash's next intent is opened as a ContainerActivity and the
 * settings screen's texts are compared. Config's ids are checked before and after a stored Project
 * is read.
 */
package com.nd.hy.android.educloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.Gson;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.model.Project;
import com.nd.hy.android.educloud.view.SplashActivity;
import com.nd.hy.android.educloud.view.main.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheSettingsScreen() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Builds the container from the intent the splash started, so it gets the same extras the
        // app would pass.
        Activity screen = Robolectric.buildActivity(ContainerActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        // innerText joins the view tree's texts with spaces. The expected line lists the settings
        // rows in order, with a cache size of 0 and version 1.0.
        String texts = shadowOf(screen.getWindow().getDecorView()).innerText();
        System.out.println("Settings screen: " + texts);
        assertEquals("设置 修改密码 清除缓存 0 允许移动网络下载 大字体 检查更新 当前版本 1.0 分享应用 意见反馈 关于我们 退出登录", texts);
    }

    @Test
    public void configReadsBothAssetsAndAStoredProject() {
        assertEquals("http://localhost:8090", Config.API_URL);
        assertEquals("101", Config.APP_ID);
        // The Project row must be saved before Config.init, which is expected to pick up projectId
        // 202 in place of the 101 asserted above.
        new Gson().fromJson("{projectId: 202}", Project.class).save();
        Config.init(RuntimeEnvironment.getApplication(), "cache");
        assertEquals("202", Config.APP_ID);
    }
}
