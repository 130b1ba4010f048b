/*
 * Shows a web page whose title and URL arrive as the "title" and "url" extras, such as the
 * agreement pages opened from AgreementActivity. onCreate builds an AgentWeb view inside
 * webviewParent and starts loading at once.
 */
package com.xb.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.xb.boss.R;
import com.xb.boss.base.BaseActivity;

public class CommonWebviewActivity extends BaseActivity {
    @BindView(R.id.webviewParent)
    FrameLayout webviewParent;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private AgentWeb.PreAgentWeb webviewReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");

        tv_title.setText(title);

        // The web view fills webviewParent and shows AgentWeb's default progress bar while pages
        // load.
        webviewReady = AgentWeb.with(this) //传入Activity
                .setAgentWebParent(webviewParent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready();
        // go starts loading the URL from the intent. The title was set beforehand, so it is shown
        // while the page loads.
        webviewReady.go(url);

    }



}
