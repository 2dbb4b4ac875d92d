/*
 * Builds in code a vertical page: a SimpleHeader above a WebView, both set from the fragment
 * arguments. It must be opened with a bundle, which ContainerActivity.start passes through.
 */
package com.nd.hy.android.educloud.view.setting;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.nd.hy.android.commons.ui.SimpleHeader;

/** The security page of the bundle's "url", titled by its "key_title". */
public class PwdSafeSettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SimpleHeader header = new SimpleHeader(getActivity(), null);
        // getArguments is null when no bundle was given, and this line then throws.
        header.setCenterText(getArguments().getString("key_title"));
        WebView webView = new WebView(getActivity());
        webView.loadUrl(getArguments().getString("url"));
        LinearLayout page = new LinearLayout(getActivity());
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(header);
        page.addView(webView);
        return page;
    }
}
