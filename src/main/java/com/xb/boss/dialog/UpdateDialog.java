/*
 * Shows a new version's number and release notes in a dialog with two buttons. The bean is read
 * only when the dialog is first created, so it must be given, not null, before show. Update opens
 * the bean's url through the system and closes; cancel only closes.
 */
package com.xb.boss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xb.boss.R;
import com.xb.boss.bean.UpdateBean;

/**
 * Offers the new version: its notes, a button that opens the download url and one that closes.
 */
public class UpdateDialog extends Dialog {
    private Context context;
    /**
     * Read in onCreate and in the update button's click.
     */
    private UpdateBean updateBean;

    public UpdateDialog(Context context, UpdateBean updateBean) {
        super(context);
        this.context = context;
        this.updateBean = updateBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_version = findViewById(R.id.tv_version);
        TextView tv_content = findViewById(R.id.tv_content);
        // A version of "2.1" appears as "v2.1".
        tv_version.setText("v" + updateBean.getVersion());
        tv_content.setText(updateBean.getContent());
        findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is handed to whichever app handles ACTION_VIEW for it, after which the
                // dialog closes.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateBean.getUrl())));
                dismiss();
            }
        });
        // Cancel only closes; nothing records that this version was declined.
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
