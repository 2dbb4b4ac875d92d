/*
 * A settings screen whose views are wired in afterCreate. A single onClick dispatches clear-cache,
 * update check, change-password, share, feedback, about and logout actions. State is shared
 * between callbacks and later clicks: the update listener fills mHasUpdate and mUpdateInfo, which
 * decide whether the next update click shows stored info or starts a new query. mCacheSize is set
 * both by showCacheSize and by the package-stats event, and it gates cache cleaning.
 * goInPwdSafeSetting is set when the safety dialog is confirmed and consumed in onResume. Logout
 * tears down push registration and every download kind before signing out and returning to the
 * splash screen.
 */
package com.nd.hy.android.educloud.view.setting;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.iflytek.autoupdate.IFlytekUpdate;
import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.iflytek.autoupdate.UpdateType;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.ui.SimpleHeader;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.educloud.EduCloudApp;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.base.Platform;
import com.nd.hy.android.educloud.cache.AllowMobileNetDownloadCache;
import com.nd.hy.android.educloud.cache.IsThirdLoginCache;
import com.nd.hy.android.educloud.dao.UserDao;
import com.nd.hy.android.educloud.model.User;
import com.nd.hy.android.educloud.service.auth.AuthProvider;
import com.nd.hy.android.educloud.util.FastClickUtils;
import com.nd.hy.android.educloud.util.SharedPreferencesUtil;
import com.nd.hy.android.educloud.view.SplashActivity;
import com.nd.hy.android.educloud.view.base.BaseActivity;
import com.nd.hy.android.educloud.view.base.BaseFragment;
import com.nd.hy.android.educloud.view.dialog.MyConfirmDialog;
import com.nd.hy.android.educloud.view.download.ResourceDownloadExecutor;
import com.nd.hy.android.educloud.view.main.ContainerActivity;
import com.nd.hy.android.educloud.view.main.MenuFragmentTag;
import com.nd.hy.android.educloud.view.util.StoredUtil;
import com.nd.hy.android.educloud.view.widget.SwitchView;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.base.PageManager;
import com.nd.hy.android.umengtool.analytics.AnalyticsAgent;
import com.nd.up91.downloadcenter.provider.DownloadManagerPro;
import com.nd.up91.module.exercise.download.ExerciseDownloadManager;
import com.umeng.message.PushAgent;
import com.umeng.update.UpdateResponse;

import org.apache.commons.lang3.StringUtils;

public class SettingFragment extends BaseFragment implements View.OnClickListener, SwitchView.OnSwitchChangeListener {

    @InjectView(R.id.simple_header)
    SimpleHeader mSimpleHeader;
    @InjectView(R.id.ll_clear_cache)
    LinearLayout mLlClearCache;
    @InjectView(R.id.tv_about_us)
    TextView mTvAboutUs;
    @InjectView(R.id.tv_logout)
    TextView mTvLogout;
    @InjectView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @InjectView(R.id.tv_change_pwd)
    TextView mTvChangePwd;
    @InjectView(R.id.tv_change_pwd_line)
    View mTvChangePwdLine;
    @InjectView(R.id.sh_change_word)
    SwitchView mShChangeWord;
    @InjectView(R.id.sh_allowed_mobile)
    SwitchView mShAllowedMobile;
    @InjectView(R.id.rl_update)
    RelativeLayout mRlUpdate;
    @InjectView(R.id.tv_update_new)
    TextView mTvUpdateNew;
    @InjectView(R.id.tv_feed_back)
    TextView mTvFeedBack;
    @InjectView(R.id.tv_share)
    TextView mTvShare;
    @InjectView(R.id.tv_update)
    TextView mTvUpdate;
    @InjectView(R.id.tv_update_tag)
    TextView mTvUpdateTag;
    @InjectView(R.id.pb_update)
    ProgressBar mPbUpdate;

    /**
     * Set to true by setCheckUpdateState(false), which is the only path that starts a check. The
     * NoNeed result relies on it to show the "newest version" text.
     */
    private boolean mHasClick;
    /**
     * True after a result reported an available update. checkUpdate then shows mUpdateInfo instead
     * of querying again.
     */
    private boolean mHasUpdate;
    UpdateInfo mUpdateInfo;

    private boolean goInPwdSafeSetting;
    private Dialog dialogPwdSafeSetting;
    private Dialog mDialogLogout;
    private AlertDialog mDialogCleaning;
    private Dialog mDialogCleanCache;
    /**
     * Latest cache size, taken either from StoredUtil's directory size or from the package-stats
     * sum. onClick offers cleaning only while it is above zero.
     */
    private long mCacheSize;
    private UpdateResponse mUpdateResponse;
    private IFlytekUpdate updManager;
    /**
     * Stores font style 1 when checked and 0 otherwise, then asks the host to re-apply its style.
     * The cast requires the host activity to be a BaseActivity.
     */
    private SwitchView.OnSwitchChangeListener changeFontListener = new SwitchView.OnSwitchChangeListener() {
        @Override
        public void onSwitchChanged(SwitchView v, boolean isChecked) {
            SharedPreferencesUtil.commitFontStyle(getActivity(), isChecked ? 1 : 0);
            ((BaseActivity) getActivity()).checkStyle();
        }
    };

    /**
     * 调用讯飞更新需要实现的回调接口。
     */
    private IFlytekUpdateListener updateListener = new IFlytekUpdateListener() {
        @Override
        public void onResult(int errorcode, UpdateInfo result) {
            // Success means errorcode 0 with a non-null result. Every other case re-enables the
            // update row and reports a failure. Each branch posts its view changes to a Handler on
            // the main looper, so they run on the UI thread whatever thread delivers the result.
            if (errorcode == 0 && result != null) {
                if (result.getUpdateType() == UpdateType.NoNeed) {
                    mHasUpdate = false;
                    new Handler(getActivity().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            setCheckUpdateState(true);
                            if (mHasClick) {
                                mTvUpdateTag.setText(R.string.setting_newest_version);
                            }
                        }
                    });
                } else {
                    // Keeping the result lets the next click show it straight away through
                    // checkUpdate without a new network query.
                    mHasUpdate = true;
                    mUpdateInfo = result;
                    new Handler(getActivity().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            setCheckUpdateState(true);
                            mTvUpdate.setVisibility(View.VISIBLE);
                            if (mTvUpdateTag != null) {
                                mTvUpdateTag.setVisibility(View.VISIBLE);
                                mTvUpdateTag.setText(R.string.setting_update_has_update);
                            }
                        }
                    });
                }
            } else {
                new Handler(getActivity().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        setCheckUpdateState(true);
                    }
                });
                showMessage("请求更新失败！");
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        showCacheSize();

        // Only the first resume after the safety dialog was confirmed runs the check. The flag is
        // cleared first so later resumes do not repeat it.
        if (goInPwdSafeSetting) {
            goInPwdSafeSetting = false;
            new CheckUserIsCanModifyPwdTask().execute();
        }
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views are wired before the switches and the update manager are set up. The last line
        // fills the update tag with the current version name; a later NoNeed result replaces that
        // text with the "newest version" message.
        initHeader();
        initView();
        bindListener();
        initAllowedMobile();
        initIflyUpdate();
        mTvUpdateTag.setText(String.format(getResources().getString(R.string.setting_cur_version_name), getVersionName()));
    }

    /**
     * Runs once per view creation. checkUpdate depends on updManager having been assigned here.
     */
    private void initIflyUpdate() {
        updManager = IFlytekUpdate.getInstance(getContext());
        updManager.setDebugMode(true);
        updManager.setParameter("update_wifi", "false");
        updManager.setParameter("update_icon", "true"); // 显示通知栏图标
        updManager.setParameter("update_style", "dialog");
    }

    private void initHeader() {
        mSimpleHeader.setCenterText(getResources().getString(R.string.mine_setting));
        mSimpleHeader.bindLeftView(R.drawable.ic_header_back, null, this);
    }

    private void initView() {
        // Users who signed in through a third party get the change-password row and its divider
        // hidden.
        if (IsThirdLoginCache.getFlag()) {
            mTvChangePwd.setVisibility(View.GONE);
            mTvChangePwdLine.setVisibility(View.GONE);
        } else {
            mTvChangePwd.setVisibility(View.VISIBLE);
            mTvChangePwdLine.setVisibility(View.VISIBLE);
        }
    }

    private void bindListener() {
        mTvLogout.setOnClickListener(this);
        mTvAboutUs.setOnClickListener(this);
        mRlUpdate.setOnClickListener(this);
        mLlClearCache.setOnClickListener(this);
        mTvUpdateNew.setOnClickListener(this);
        mTvChangePwd.setOnClickListener(this);
        mShAllowedMobile.setOnSwitchChangeListener(this);
        mShChangeWord.setOnSwitchChangeListener(changeFontListener);
        mTvFeedBack.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
    }

    /**
     * If a previous check found an update, the stored info is shown. Otherwise the row is locked,
     * a progress bar is shown, and a new query is started whose answer arrives in updateListener.
     */
    private void checkUpdate() {
        if (mHasUpdate) {
            updManager.showUpdateInfo(getContext(), mUpdateInfo);
        } else {
            setCheckUpdateState(false);
            updManager.autoUpdate(getContext(), updateListener);
        }
    }

    /**
     * Passing false disables the row, swaps the tag for the progress bar and marks mHasClick.
     * Passing true reverses the views but leaves mHasClick set.
     */
    private void setCheckUpdateState(boolean canClick) {
        if (canClick) {
            mRlUpdate.setEnabled(true);
            mTvUpdateTag.setVisibility(View.VISIBLE);
            mPbUpdate.setVisibility(View.GONE);
        } else {
            mRlUpdate.setEnabled(false);
            mTvUpdateTag.setVisibility(View.GONE);
            mPbUpdate.setVisibility(View.VISIBLE);
            mHasClick = true;
        }
    }

    private void initAllowedMobile() {
        if (mShAllowedMobile != null) {
            mShAllowedMobile.setSwitchStatus(AllowMobileNetDownloadCache.isChecked());
        }
        // The font switch is on whenever the app font style is anything other than the normal
        // style.
        mShChangeWord.setSwitchStatus(EduCloudApp.mFontStyle != R.style.AppTheme_Font_Normal);
    }

    /**
     * Returns "-.-" if the package lookup throws NameNotFoundException.
     */
    private String getVersionName() {
        String versionName = "-.-";
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return versionName;
    }

    private void showCacheSize() {
        // The directory size is shown at once. getPackageStats is then given the event name
        // "getInfoCacheInfo", which matches the @ReceiveEvents handler onPackageStatsCallback;
        // that handler may later overwrite mCacheSize and the label.
        mCacheSize = StoredUtil.getCacheDirSize();
        StoredUtil.getPackageStats(AppContextUtil.getContext(), "getInfoCacheInfo");

        // A size of zero is shown as a plain "0" instead of going through formatSize2Str.
        if (mCacheSize == 0) {
            mTvCacheSize.setText("0");
        } else {
            mTvCacheSize.setText(StoredUtil.formatSize2Str(mCacheSize));
        }
    }

    /**
     * Cleaning runs synchronously on the calling thread. The refresh and the "done" message happen
     * only if the progress dialog is still showing, which the confirm path in showCleanCacheDialog
     * ensures by showing it first.
     */
    private void cleanFilesByDirectory() {
        StoredUtil.cleanCacheDirectory();
        if (mDialogCleaning != null && mDialogCleaning.isShowing()) {
            mDialogCleaning.dismiss();
            showCacheSize();
            showMessageIcon(R.drawable.ic_img_done, getResources().getString(R.string.setting_clean_cache_done));
        }
    }

    @Override
    public void onClick(View v) {
        // A fast second tap is dropped before dispatch, and this applies to every action below.
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {

            case R.id.tv_header_left:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_change_pwd:
                // When AuthProvider reports that the password cannot be changed yet, the
                // safety-setting dialog is shown instead of the change-password page.
                if (!AuthProvider.INSTANCE.isCanModifyPwd()) {
                    showPwdSafeSettingDialog();
                } else {
                    ContainerActivity.start(getActivity(), MenuFragmentTag.ChangePWDFragment, null);
                }
                break;
            case R.id.ll_clear_cache:
                // With mCacheSize at 0, for example right after a cleaning, only a "no need"
                // message is shown.
                if (mCacheSize > 0) {
                    showCleanCacheDialog();
                } else {
                    showMessage(getResources().getString(R.string.setting_clean_cache_no_need));
                }
                break;
            case R.id.rl_update:
                // An update check is attempted only with a network connection; otherwise a
                // no-network tip is shown.
                if (NetStateManager.onNet2()) {
                    checkUpdate();
                } else {
                    showMessage(getResources().getString(R.string.net_none_tip));
                }
                break;
            case R.id.tv_share:
                AnalyticsAgent.onEvent(getActivity(), "MINE", "APP_SHARE");
                ContainerActivity.start(getActivity(), MenuFragmentTag.ApplicationShareFragment, null);
                break;
            case R.id.tv_feed_back:
                AnalyticsAgent.onEvent(getActivity(), "MINE", "FEEDBACK");
                FeedbackAPI.openFeedbackActivity();
                break;

            case R.id.tv_about_us:
                ContainerActivity.start(getActivity(), MenuFragmentTag.AboutFragment, null);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 展示安全设置对话框
     */
    private void showPwdSafeSettingDialog() {
        // The dialog is built once and reused. Confirming sets goInPwdSafeSetting, so onResume
        // re-checks on return, and opens the security page with its URL under "url" and its title
        // under "key_title".
        if (dialogPwdSafeSetting == null) {

            dialogPwdSafeSetting = new MyConfirmDialog(getActivity(), getString(R.string.setting_change_pwd_hint),
                    getString(R.string.btn_confirm), new MyConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    goInPwdSafeSetting = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", getSecurityUrl());
                    bundle.putString("key_title", getString(R.string.setting_change_pwd_title));
                    ContainerActivity.start(getActivity(), MenuFragmentTag.PwdSafeSettingFragment, bundle);

                }
            });

        }
        dialogPwdSafeSetting.show();
    }

    private String getSecurityUrl() {
        String url = "";
        // TEST uses one address and NORMAL or RELEASE use another. Any other platform leaves the
        // string empty, and it is returned unformatted.
        if (Config.getPlatform() == Platform.TEST) {
            url = "https://test.userapi.example/v1/m/security?accessToken=%S";
        } else if (Config.getPlatform() == Platform.NORMAL || Config.getPlatform() == Platform.RELEASE) {
            url = "https://userapi.example/v1/m/security?accessToken=%S";
        }
        if (!StringUtils.isBlank(url)) {
            // %S would upper-case the token in String.format, turning "abC" into "ABC". Switching
            // to %s inserts the access token with its case unchanged.
            url = url.replace("%S", "%s");
            url = String.format(url, AuthProvider.INSTANCE.getUserAccessToken());

        }

        return url;
    }


    @Override
    public void onSwitchChanged(SwitchView view, boolean open) {
        // Persists whether downloads are allowed over mobile networks.
        AllowMobileNetDownloadCache.setCheckStatus(open);
    }

    /**
     * Push cleanup runs first; it looks up the current user to remove that user's alias. Resource,
     * exercise and attachment downloads are then stopped before the sign-out.
     */
    private void logout() {
        // 清除友盟推送
        cleanUmengPush();
        // 停止资源下载
        ResourceDownloadExecutor.cleanTask();
        // 停止习题下载
        ExerciseDownloadManager.pauseAllTask();
        // 停止附件下载
        DownloadManagerPro.getInstance(AppContextUtil.getContext()).stopDownloadService();

        // 退出登录
        AuthProvider.INSTANCE.logout();

        // 跳转至启动页
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        // Every other page is destroyed before the splash screen is started and this activity
        // finishes, so only the splash screen remains.
        PageManager.INSTANCE.destroyExcept(SplashActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    private void showCleanCacheDialog() {
        if (mDialogCleanCache == null) {
            mDialogCleanCache = new MyConfirmDialog(getActivity(), getResources().
                    getString(R.string.setting_clean_cache_dialog_message), new MyConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The order matters: the progress dialog must be showing before
                    // cleanFilesByDirectory runs, because that method dismisses it and reports
                    // completion only in that case.
                    mDialogCleanCache.dismiss();
                    showCleanDoingDialog();
                    cleanFilesByDirectory();
                }
            });
        }
        mDialogCleanCache.show();
    }

    private void showCleanDoingDialog() {
        // Built once from the dialog_waitting layout and reused for every later cleaning.
        if (mDialogCleaning == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_waitting, null);
            TextView textView = view.findViewById(R.id.dialog_waitting_message);
            textView.setText(R.string.setting_clean_cache_doing);
            builder.setView(view);
            mDialogCleaning = builder.create();
        }
        mDialogCleaning.show();
    }

    private void showLogoutDialog() {
        Activity activity = getActivity();
        String msg = getResources().getString(R.string.setting_logout_confirm);
        if (activity != null) {
            int downloadCount = getDownloadCount();
            // With, for example, 2 attachments and 1 exercise still downloading, the count is 3
            // and the hint with that count replaces the plain confirm text.
            if (downloadCount > 0) {
                msg = String.format(getResources().getString(R.string.setting_downloading_count_hit), downloadCount);
            }
        }


        // The dialog is created once with the first message. The setMessage call below refreshes
        // it on each opening, which relies on MyConfirmDialog being an AlertDialog.
        if (mDialogLogout == null) {
            mDialogLogout = new MyConfirmDialog(getActivity(), msg,
                    getString(R.string.btn_confirm), new MyConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    logout();
                }
            });
        }

        ((AlertDialog) mDialogLogout).setMessage(msg);
        mDialogLogout.show();
    }

    private int getDownloadCount() {
        // Sum of attachment downloads in progress and exercise download tasks still running.
        int notFinishDownCnt = DownloadManagerPro.getInstance(AppContextUtil.getContext()).getDownloadingCount();
        int notFinishExamCnt = ExerciseDownloadManager.queryRunningTaskNum();
        return notFinishDownCnt + notFinishExamCnt;
    }

    @ReceiveEvents(name = "getInfoCacheInfo")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void onPackageStatsCallback(String event, PackageStats pStats) {
        // Null stats are ignored. Otherwise the size becomes cacheSize plus externalCacheSize (for
        // example 1024 + 2048 = 3072 bytes), replacing the directory-based value.
        if (null != pStats) {
            mCacheSize = pStats.cacheSize + pStats.externalCacheSize;
            mTvCacheSize.setText(StoredUtil.formatSize2Str(mCacheSize));
        }
    }


    /**
     * 清除友盟消息相关
     */
    public void cleanUmengPush() {
        User user = UserDao.getCurUser();
        // The alias is removed only when a current user exists, using that user's id card with the
        // alias type "web". The tag reset runs in every case.
        if (user != null) {
            new RemoveAliasTask(user.getIdCard(), "web").execute();
        }
        new RemoveTagTask().execute();
    }

    class RemoveTagTask extends SafeAsyncTask<Boolean> {
        @Override
        public Boolean call() throws Exception {
            Boolean isSuc = false;
            // A failing reset is caught here and yields false instead of reaching onException.
            try {
                PushAgent.getInstance(AppContextUtil.getContext()).getTagManager().reset();
                isSuc = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isSuc;
        }

        @Override
        protected void onException(Exception e) throws RuntimeException {
            super.onException(e);
            Ln.e("设置Tag出错");
        }
    }

    class RemoveAliasTask extends SafeAsyncTask<Boolean> {
        String alias;
        String aliasType;

        public RemoveAliasTask(String aliasString, String aliasTypeString) {
            this.alias = aliasString;
            this.aliasType = aliasTypeString;
        }

        @Override
        public Boolean call() throws Exception {
            // Any exception thrown by removeAlias propagates to onException, which logs it.
            // Otherwise the task returns true.
            PushAgent.getInstance(AppContextUtil.getContext()).removeAlias(this.alias, this.aliasType);
            return true;
        }


        @Override
        protected void onException(Exception e) throws RuntimeException {
            super.onException(e);
            Ln.e("Remove alias出错");
        }

        @Override
        protected void onSuccess(Boolean aBoolean) throws Exception {
            // Only delegates to the superclass and adds no behaviour.
            super.onSuccess(aBoolean);
        }
    }
}
