package com.nd.hy.android.educloud.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/** A switch that tells its listener of the user's changes, not of setSwitchStatus. */
public class SwitchView extends Switch implements CompoundButton.OnCheckedChangeListener {

    private OnSwitchChangeListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(this);
    }

    public void setSwitchStatus(boolean checked) {
        OnSwitchChangeListener current = listener;
        listener = null;
        setChecked(checked);
        listener = current;
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onSwitchChanged(this, isChecked);
        }
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(SwitchView v, boolean isChecked);
    }
}
