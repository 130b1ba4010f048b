/*
 * A general message dialog configured entirely through setters before it is first shown: title,
 * message and message colour, an optional GIF background, and optional confirm and cancel buttons.
 * onCreate reads those fields once via initView and initEvent, so changes made after creation do
 * not reach the views. The confirm button appears only when a confirm listener is set, the cancel
 * button only when non-empty cancel text is set; otherwise the button and its divider are hidden.
 * Both buttons dismiss first and then call their listener.
 */
package com.xb.boss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xb.boss.R;

import pl.droidsonroids.gif.GifImageView;

public class CustomDialog extends Dialog {
    private TextView tv_cancle, tv_confirm;
    private TextView tv_title, tv_message;
    /**
     * Empty title and cancel text mean those parts are hidden; the confirm label and message
     * colour are defaults used when no other value is given.
     */
    private String title = "", cancleText = "", confirmText = "确认", msgColor = "#545454";
    private CharSequence message = "";
    private Context context;
    private boolean cancleable;
    private View line, line0, ll_confirm;
    private GifImageView gifview;
    /**
     * -1 means no GIF; any other value is used directly as a drawable resource id.
     */
    private int gifId = -1;

    public CustomDialog(Context context, boolean cancleable) {
        super(context);
        this.context = context;
        this.cancleable = cancleable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The constructor flag alone decides whether a touch outside closes the dialog.
        setCanceledOnTouchOutside(cancleable);
        initView();
        initEvent();
    }

    private void initEvent() {
        if (confirmListener != null) {
            tv_confirm.setVisibility(View.VISIBLE);
            tv_confirm.setText(confirmText);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the listener works with
                    // this dialog already closing.
                    dismiss();
                    confirmListener.onConfirmClick();
                }
            });
        } else {
            // With no confirm listener, both the confirm container and the divider line0 are
            // removed from layout rather than left empty.
            ll_confirm.setVisibility(View.GONE);
            line0.setVisibility(View.GONE);
        }
        // Visibility of the cancel button depends on cancleText, not on the listener:
        // setCancleListener(listener) alone leaves the button hidden, because only the
        // two-argument overload sets the text.
        if (!TextUtils.isEmpty(cancleText)) {
            tv_cancle.setVisibility(View.VISIBLE);
            tv_cancle.setText(cancleText);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    cancleListener.onCancleClick();
                }
            });
        } else {
            tv_cancle.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_confirm = findViewById(R.id.tv_confirm);
        line = findViewById(R.id.line);
        line0 = findViewById(R.id.line0);
        ll_confirm = findViewById(R.id.ll_confirm);
        gifview = findViewById(R.id.gifview);
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
        // TextUtils.isEmpty treats null and zero length alike, so setMessage(null) hides the
        // message view instead of showing an empty line.
        if (TextUtils.isEmpty(message)) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setText(message);
            // msgColor must be a string Color.parseColor accepts, such as the default "#545454";
            // an unparseable value throws IllegalArgumentException during onCreate.
            tv_message.setTextColor(Color.parseColor(msgColor));
        }
        if (gifId != -1) {
            // The GIF resource becomes the view's background, not its image content, and the view
            // is made visible only in this case.
            gifview.setBackgroundResource(gifId);
            gifview.setVisibility(View.VISIBLE);

        }

    }


    /**
     * Overloads rather than overrides Dialog.setTitle: a String argument binds here and is shown
     * in tv_title, while a non-String CharSequence goes to Dialog's own window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setMsgColor(String msgColor) {
        this.msgColor = msgColor;
    }

    public void setGif(int gifId) {
        this.gifId = gifId;
    }


    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * confirmText becomes the button label; the one-argument overload keeps the default label.
     */
    public void setConfirmListener(ConfirmListener confirmListener, String confirmText) {
        this.confirmListener = confirmListener;
        this.confirmText = confirmText;
    }

    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirmClick();
    }

    public void setCancleListener(CancleListener cancleListener) {
        this.cancleListener = cancleListener;
    }

    public void setCancleListener(CancleListener cancleListener, String cancleText) {
        this.cancleListener = cancleListener;
        this.cancleText = cancleText;
    }

    private CancleListener cancleListener;

    public interface CancleListener {
        void onCancleClick();
    }
}
