/*
 * Shows the agreement screen and, when either row is tapped, opens CommonWebviewActivity with a
 * title and a URL from APIUrl. The extra keys "title" and "url" must match the keys
 * CommonWebviewActivity reads.
 */
package com.xb.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.xb.boss.R;
import com.xb.boss.base.BaseActivity;
import com.xb.boss.net.APIUrl;

public class AgreementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
    }

    /**
     * Both rows reach this method through the binding's listeners. A view id outside the two cases
     * does nothing.
     */
    @OnClick({R.id.rl_agreement1,R.id.rl_agreement2})
    public void doClick(View view){
        Intent intent = null;
        switch (view.getId()){
            case R.id.rl_agreement1:
                intent = new Intent(this, CommonWebviewActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("url",APIUrl.USER_PROTOCOL);
                startActivitySingleTop(intent);
                break;
            case R.id.rl_agreement2:
                intent = new Intent(this, CommonWebviewActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url",APIUrl.SECRET_PROTOCOL);
                startActivitySingleTop(intent);
                break;
        }
    }


}
