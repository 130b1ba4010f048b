/*
 * Shows an agreement prompt whose body text, already set in the dialog_agree layout, is turned
 * into two tappable links that each open CommonWebviewActivity with a title and a page URL.
 * onCreate inflates the layout, then initView builds the spans and initEvent wires the buttons.
 * The confirm listener must therefore be set before the dialog is first shown, or the confirm
 * button gets no click handler. Confirming calls the listener and then dismisses; cancelling
 * dismisses and ends the whole process.
 */
package com.xb.boss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xb.boss.R;
import com.xb.boss.activity.CommonWebviewActivity;
import com.xb.boss.net.APIUrl;
import com.xb.boss.view.NoUnderlineSpan;

public class AgreeDialog extends Dialog {
    private TextView tv_cancle, tv_confirm;
    private TextView text_content;
    /**
     * Kept so the span click handlers can build intents and start activities; it is the same
     * context handed to the Dialog constructor.
     */
    private Context context;

    public AgreeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agree);
        // A transparent window background, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps do not close the prompt, so the buttons are the intended ways out.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initEvent() {
        // The handler is attached only if a listener was set before onCreate ran; a later
        // setConfirmListener call is never wired to the button.
        if (confirmListener != null) {
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmListener.onConfirmClick();
                    dismiss();
                }
            });
        }
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Exits the process right after dismissing, so declining the agreement leaves the
                // app rather than returning to it.
                System.exit(0);
            }
        });
    }

    private void initView() {
        text_content = findViewById(R.id.text_content);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancle = findViewById(R.id.tv_cancle);
        // The spans are laid over whatever text the layout already holds, so the fixed offsets 27
        // to 40 only match that exact string; if the text changes, the links cover the wrong
        // characters, or setSpan throws IndexOutOfBoundsException once an end passes the text
        // length.
        String agreeContent=text_content.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(agreeContent);
        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(context, CommonWebviewActivity.class);
                                intent.putExtra("title", "用户协议");
                                intent.putExtra("url", APIUrl.USER_PROTOCOL);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                context.startActivity(intent);
                            }

                        }
                , 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(context, CommonWebviewActivity.class);
                                intent.putExtra("title", "隐私政策");
                                intent.putExtra("url", APIUrl.SECRET_PROTOCOL);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                context.startActivity(intent);
                            }

                        }
                , 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Applied from 0 to the full text length, so it covers both link ranges as well as the
        // plain text.
        builder.setSpan(new NoUnderlineSpan()
                ,
                0, agreeContent.length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // These colour ranges must stay identical to the ClickableSpan ranges, or the coloured
        // text and the tappable text drift apart.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1397F5"))
                ,
                27, 33
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1397F5"))
                ,
                34, 40
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, and
        // neither link would respond.
        text_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Alpha 00 makes the pressed-link highlight fully transparent, so tapping a link shows no
        // coloured box.
        text_content.setHighlightColor(Color.parseColor("#00ffffff"));
        text_content.setText(builder);
    }



    /**
     * Takes effect only if called before the dialog is first shown, since initEvent reads the
     * field once during onCreate.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirmClick();
    }
}
