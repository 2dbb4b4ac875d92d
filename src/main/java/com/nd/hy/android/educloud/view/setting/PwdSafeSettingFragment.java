package com.nd.hy.android.educloud.view.setting;

import android.os.Bundle;
import android.webkit.WebView;

import com.nd.hy.android.commons.ui.SimpleHeader;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.view.base.BaseFragment;

import butterknife.InjectView;

/** The security page of the bundle's "url", titled by its "key_title". */
public class PwdSafeSettingFragment extends BaseFragment {

    @InjectView(R.id.simple_header)
    SimpleHeader mSimpleHeader;
    @InjectView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mSimpleHeader.setCenterText(getArguments().getString("key_title"));
        mWebView.loadUrl(getArguments().getString("url"));
    }
}
