package com.nd.hy.android.educloud.view.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.view.base.BaseFragment;

import butterknife.InjectView;

public class AboutFragment extends BaseFragment {

    @InjectView(R.id.tv_about_content)
    TextView mTvAboutContent;
    @InjectView(R.id.tv_about_bottom_tip)
    TextView mTvAboutBottomTip;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mTvAboutContent.setText(Config.ABOUT_CONTENT);
        mTvAboutBottomTip.setText(Config.ABOUT_BOTTOM_TIP);
    }
}
