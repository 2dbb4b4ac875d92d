package com.nd.hy.android.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.R;

/** Stand-in for the commons UI SimpleHeader: a bar with a left view and a centred title. */
public class SimpleHeader extends RelativeLayout {

    private final TextView mLeftView;
    private final TextView mCenterView;

    public SimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftView = new TextView(context);
        mLeftView.setId(R.id.tv_header_left);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mCenterView = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mCenterView, params);
    }

    public void setCenterText(String text) {
        mCenterView.setText(text);
    }

    public void bindLeftView(int iconId, String text, OnClickListener listener) {
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        mLeftView.setText(text);
        mLeftView.setOnClickListener(listener);
    }
}
