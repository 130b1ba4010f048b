/*
 * Opens and closes a plain loading dialog with one message.
 */
package com.xb.boss.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.xb.boss.R;

/**
 * 加载中对话框
 */
public class LoadingUtils {

    /**
     * Creates the dialog with the message and shows it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_loading);
        // A transparent background shows only the layout's own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        // Already shown on return; the caller keeps it only to close it.
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // Tolerates null and already closed dialogs, so calling it twice does no harm.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
