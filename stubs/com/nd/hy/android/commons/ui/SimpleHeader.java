package com.nd.hy.android.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.R;

/** Stand-in for the commons UI SimpleHeader: a bar with a left view and a centred title. */
public class SimpleHeader extends LinearLayout {

    private final TextView mLeftView = new TextView(getContext());
    private final TextView mCenterView = new TextView(getContext());

    public SimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftView.setId(R.id.tv_header_left);
        addView(mLeftView);
        mCenterView.setGravity(Gravity.CENTER);
        addView(mCenterView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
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
