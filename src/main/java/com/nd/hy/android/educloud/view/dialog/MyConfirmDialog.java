/*
 * Two-button AlertDialog. The positive button, labelled btn_confirm or the given text, calls the
 * listener; the cancel button only closes the dialog.
 */
package com.nd.hy.android.educloud.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.hy.android.educloud.R;

public class MyConfirmDialog extends AlertDialog {

    public MyConfirmDialog(Context context, String message, OnConfirmListener listener) {
        this(context, message, context.getString(R.string.btn_confirm), listener);
    }

    public MyConfirmDialog(Context context, String message, String confirmText, final OnConfirmListener listener) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener must not be null; it is called only when the confirm button is
                // pressed.
                listener.onConfirm();
            }
        });
        // A null click listener makes cancel just dismiss the dialog; the cast picks the
        // OnClickListener overload of setButton.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.btn_cancel), (DialogInterface.OnClickListener) null);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
