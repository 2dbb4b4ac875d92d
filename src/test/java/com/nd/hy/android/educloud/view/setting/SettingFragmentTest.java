/*
 * Robolectric tests of the settings screen, shown in a ContainerActivity opened from the splash's
 * next intent, with the API server rule running. start can store a User first. click spaces clicks
 * a second apart and runs what they post. confirm presses the latest dialog's positive button and
 * returns its message. settle gives background threads real time and drains what they post to the
 * main thread. Tests then check texts, toasts, dialogs, started activities and log lines.
 */
package com.nd.hy.android.educloud.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageStats;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.educloud.ApiServerRule;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.cache.AllowMobileNetDownloadCache;
import com.nd.hy.android.educloud.model.User;
import com.nd.hy.android.educloud.service.auth.AuthProvider;
import com.nd.hy.android.educloud.view.SplashActivity;
import com.nd.hy.android.educloud.view.main.ContainerActivity;
import com.nd.up91.module.exercise.download.ExerciseDownloadManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Kept so tests can pause and resume the same activity and read its current instance through
     * get().
     */
    private ActivityController<ContainerActivity> controller;
    /**
     * The activity under test; tests reassign it when a click opens another screen.
     */
    private Activity screen;

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private void start(String user) {
        // With null no User row is saved, so the screen starts for whoever is stored already, if
        // anyone.
        if (user != null) {
            new Gson().fromJson(user, User.class).save();
        }
        controller = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(Robolectric.setupActivity(SplashActivity.class)).getNextStartedActivity());
        screen = controller.setup().get();
    }

    /**
     * Opens the intent the current screen last started as a new ContainerActivity. It returns that
     * screen but leaves the field unchanged unless the caller assigns it.
     */
    private Activity next() {
        return Robolectric.buildActivity(ContainerActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    private void click(int id) {
        // Moves the looper clock one second ahead first. The share test expects a click 100 ms
        // after another to be ignored, so this keeps test clicks apart.
        idle(1000);
        screen.findViewById(id).performClick();
        // Runs the tasks the click posted without advancing the clock.
        idle(0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        return shadowOf(dialog).getMessage().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's looper does not drive real threads, so this waits 20 × 50 ms in all and drains
     * the main looper after each wait.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle(0);
        }
    }

    /**
     * True when any log entry under the tag has exactly this message.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void headerVersionCacheSizeAndClearCache() throws Exception {
        start(null);
        // A 3000-byte file in the cache directory must show up, in Android's file-size format,
        // once pause and resume refresh the screen.
        Files.write(new File(screen.getCacheDir(), "a").toPath(), new byte[3000]);
        controller.pause().resume();
        assertEquals(Formatter.formatFileSize(screen, 3000), text(screen, R.id.tv_cache_size));
        // A PackageStats posted on the getInfoCacheInfo event must replace the shown size with its
        // externalCacheSize, 5000 here.
        PackageStats stats = new PackageStats("x");
        stats.externalCacheSize = 5000;
        EventBus.post("getInfoCacheInfo", stats);
        assertEquals(Formatter.formatFileSize(screen, 5000), text(screen, R.id.tv_cache_size));
        // After confirming, the size must read 0 and the cache directory must be empty. The
        // toast's text is read from its view, so that toast must carry a TextView as its view.
        click(R.id.ll_clear_cache);
        assertEquals("确定清除缓存吗？", confirm());
        assertEquals("0", text(screen, R.id.tv_cache_size));
        assertEquals(0, screen.getCacheDir().list().length);
        assertEquals("清除完成", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // A second clear with nothing left must give a different toast instead of the dialog.
        click(R.id.ll_clear_cache);
        assertEquals("没有需要清除的缓存", ShadowToast.getTextOfLatestToast());
        // SimpleHeader gives its left view the id tv_header_left; clicking it must finish the
        // activity.
        click(R.id.tv_header_left);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void userWhoMayChangeThePasswordChangesIt() throws Exception {
        start("{userId: 7, accessToken: token-7, canModifyPwd: true}");
        click(R.id.tv_change_pwd);
        // The change-password page opens as the next screen and replaces screen.
        screen = next();
        // Submitting with both fields empty must only toast.
        click(R.id.btn_submit);
        assertEquals("请输入原密码和新密码", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.et_old_pwd)).setText("old-pass");
        ((TextView) screen.findViewById(R.id.et_new_pwd)).setText("new-pass");
        click(R.id.btn_submit);
        // The change is checked after settle, so work done off the main thread has posted back
        // before the toast and finish are read.
        settle();
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void userWhoMayNotGetsTheSecurityPageAndIsAskedAgainOnReturn() throws Exception {
        start("{userId: 7, accessToken: token-7, canModifyPwd: false}");
        click(R.id.tv_change_pwd);
        // Without the right to change the password, a dialog asks first. The next screen's
        // WebView, the second child of the content's first child, must have loaded the security
        // URL with the user's access token.
        assertEquals("请先完成密码安全设置，才能修改密码", confirm());
        assertEquals("https://userapi.example/v1/m/security?accessToken=token-7",
                shadowOf((WebView) ((ViewGroup) ((ViewGroup) next().findViewById(android.R.id.content)).getChildAt(0))
                        .getChildAt(1)).getLastLoadedUrl());
        // Coming back to the settings screen must re-check the user. After settle, the stored
        // AuthProvider state must allow changing the password.
        controller.pause().resume();
        settle();
        assertTrue(AuthProvider.INSTANCE.isCanModifyPwd());
    }

    @Test
    public void checkUpdateAnswersNewestOrHasUpdate() {
        start(null);
        ConnectivityManager connectivity = screen.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the update check must stop at a toast; the saved info is put back
        // for the next clicks.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(R.id.rl_update);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        click(R.id.rl_update);
        // With no iflytek.latest.version property IFlytekUpdate answers NoNeed. Setting it to 2.0,
        // unlike the installed 1.0, makes it answer Update.
        assertEquals("已是最新版本", text(screen, R.id.tv_update_tag));
        System.setProperty("iflytek.latest.version", "2.0");
        click(R.id.rl_update);
        assertEquals("有新版本", text(screen, R.id.tv_update_tag));
        // The click while an update is known must show IFlytekUpdate's dialog, whose message is
        // the property. That is why the property is cleared only after the click.
        click(R.id.rl_update);
        System.clearProperty("iflytek.latest.version");
        assertEquals("2.0", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void shareFeedbackAndAboutOpenTheirScreensButNotOnAFastSecondClick() {
        start(null);
        click(R.id.tv_share);
        idle(100);
        // Clicked directly 100 ms after the share click, skipping click's one-second wait, so the
        // single AnalyticsAgent log line must be the share one.
        screen.findViewById(R.id.tv_feed_back).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("AnalyticsAgent").size());
        assertTrue(logged("AnalyticsAgent", "MINE APP_SHARE"));
        // The share screen must have started a chooser that wraps the share intent in
        // EXTRA_INTENT.
        Intent share = shadowOf(next()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("教育云", share.getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.tv_feed_back);
        assertTrue(logged("AnalyticsAgent", "MINE FEEDBACK") && logged("FeedbackAPI", "openFeedbackActivity"));
        click(R.id.tv_about_us);
        // The about page must show the two Config texts separated by a blank line.
        assertEquals(Config.ABOUT_CONTENT + "\n\n" + Config.ABOUT_BOTTOM_TIP, shadowOf(next().getWindow().getDecorView()).innerText());
    }

    @Test
    public void logoutSignsOutAndGoesBackToTheSplash() throws Exception {
        // Set before start so the logout dialog counts two running downloads.
        ExerciseDownloadManager.runningTaskNum = 2;
        start("{userId: 7, accessToken: token-7, idCard: '350100'}");
        click(R.id.tv_logout);
        // Confirming must remove the push alias for the user's idCard and reset push tags. It must
        // also bring the running count to 0, sign out to a visitor, and start the splash while
        // finishing.
        assertEquals("还有2个任务正在下载，确定退出登录吗？", confirm());
        settle();
        assertTrue(logged("PushAgent", "removeAlias 350100 web") && logged("PushAgent", "reset tags"));
        assertEquals(0, ExerciseDownloadManager.queryRunningTaskNum());
        assertTrue(AuthProvider.INSTANCE.isVisitor());
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void switchesAreSavedAndLargeFontComesBack() {
        start(null);
        // A click toggles the switch, and the choice must be saved to AllowMobileNetDownloadCache.
        click(R.id.sh_allowed_mobile);
        assertTrue(AllowMobileNetDownloadCache.isChecked());
        float normalSize = ((TextView) screen.findViewById(R.id.tv_about_us)).getTextSize();
        // The text size is read again through controller.get() after the large-font click and must
        // exceed the size measured before.
        click(R.id.sh_change_word);
        assertTrue(((TextView) controller.get().findViewById(R.id.tv_about_us)).getTextSize() > normalSize);
    }
}
