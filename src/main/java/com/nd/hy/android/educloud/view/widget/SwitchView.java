/*
 * A Switch whose check changes reach an OnSwitchChangeListener, which is handed this SwitchView
 * instead of a CompoundButton.
 */
package com.nd.hy.android.educloud.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

public class SwitchView extends Switch {

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwitchStatus(boolean checked) {
        setChecked(checked);
    }

    /**
     * Takes the single slot used by setOnCheckedChangeListener, so it replaces any listener set
     * there. setSwitchStatus also fires it, because setChecked notifies only when the state
     * actually changes.
     */
    public void setOnSwitchChangeListener(final OnSwitchChangeListener listener) {
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onSwitchChanged(SwitchView.this, isChecked);
            }
        });
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(SwitchView v, boolean isChecked);
    }
}
