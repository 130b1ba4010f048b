/*
 * Signs the user in with a phone number and an SMS code. getCode asks the server to send a code
 * and starts a 60-second countdown that keeps the send button disabled. login checks the inputs
 * and the agreement box and posts them; on success it saves the returned token in Constant.TOKEN
 * and in preferences, posts an "onRefresh" event and closes. A shared text watcher recolours the
 * login button as the two fields change, and the back key is consumed.
 */
package com.xb.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.xb.boss.R;
import com.xb.boss.base.BaseActivity;
import com.xb.boss.bean.MessageEvent;
import com.xb.boss.net.APIUrl;
import com.xb.boss.net.MyStringCallback;
import com.xb.boss.utils.Constant;
import com.xb.boss.view.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_sms_code)
    EditText et_sms_code;
    @BindView(R.id.tv_get_sms_code)
    TextView tv_get_sms_code;
    @BindView(R.id.iv_agree)
    ImageView iv_agree;
    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * Only taps on iv_agree toggle this flag. login refuses to send while it is false.
     */
    private boolean isAgree = false;

    /**
     * Runs for 60 s in 1 s steps. The label shows whole seconds left by integer division; for
     * example, 42700 ms shows 42S. Each tick disables the button and onFinish enables it again, so
     * it stays disabled until the run ends.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_sms_code.setText("重新获取（" + millisUntilFinished / 1000 + "S）");
            tv_get_sms_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tv_get_sms_code.setText("重新获取");
            tv_get_sms_code.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init();
        initListener();
    }

    private void initListener() {
        // One watcher serves both fields, so an edit to either field re-checks both, and the
        // button turns blue only when neither is empty. This changes only the colour: the button
        // still responds to taps either way, and login does its own checks.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(et_phone.getText().toString())
                        && !TextUtils.isEmpty(et_sms_code.getText().toString())){
                    tv_login.setBackgroundResource(R.drawable.blue_r5);
                }else{
                    tv_login.setBackgroundResource(R.drawable.gray_r5);
                }
            }
        };
        et_phone.addTextChangedListener(textWatcher);
        et_sms_code.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.tv_get_sms_code,R.id.iv_agree,R.id.tv_agreement,R.id.tv_login})
    public void doClick(View view){
        switch (view.getId()){
            case R.id.tv_get_sms_code:
                getCode();
                break;
            case R.id.iv_agree:
                if(isAgree){
                    isAgree = false;
                    iv_agree.setImageResource(R.mipmap.check_null);
                }else{
                    isAgree = true;
                    iv_agree.setImageResource(R.mipmap.checked_blue);
                }
                break;
            case R.id.tv_agreement:
                startActivitySingleTop(new Intent(this,AgreementActivity.class));
                break;

            case R.id.tv_login:
                login();
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // The checks run in the order phone, code, agreement, and only the first failing one is
        // reported.
        if(TextUtils.isEmpty(et_phone.getText().toString())){
            MyToast.show("请输入手机号");
        }else if(TextUtils.isEmpty(et_sms_code.getText().toString())){
            MyToast.show("请输入验证码");
        }else if(!isAgree){
            MyToast.show("请勾选同意《用户协议》");
        }else{
            showLoading("登录中...");
            // login_client is always sent as 6. isMultipart makes OkGo post the fields as a
            // multipart form.
            OkGo.<String>post(APIUrl.SMS_CODE_LOGIN)
                    .params("account",et_phone.getText().toString())
                    .params("code",et_sms_code.getText().toString())
                    .params("login_client",6)
                    .isMultipart(true)
                    .execute(new MyStringCallback() {
                        @Override
                        public void onSucceed(Response<String> response) {
                            try {
                                hideLoading();
                                JSONObject object = new JSONObject(response.body());
                                if(object.getInt("status") == 0){
                                    // Status 0 means success, and the token is read from
                                    // data.token. A missing data object or token throws
                                    // JSONException, which leads to the failure toast.
                                    Constant.TOKEN = object.getJSONObject("data").getString("token");
                                    // Stored in the "user" preferences with commit set, so it is
                                    // written synchronously before the screen closes.
                                    SPUtils.getInstance("user").put("token",Constant.TOKEN,true);
                                    // Posted before finish, so any EventBus subscriber for
                                    // MessageEvent hears of the successful login.
                                    EventBus.getDefault().post(new MessageEvent("onRefresh"));
                                    finish();
                                }else{
                                    MyToast.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MyToast.show("登录失败");
                            }
                        }
                    });
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        if(TextUtils.isEmpty(et_phone.getText().toString())){
            MyToast.show("请输入手机号");
        }else{
            // The countdown starts as soon as the request is sent, whatever the server answers, so
            // the button stays blocked for 60 s even after an error response.
            timer.start();
            OkGo.<String>post(APIUrl.GET_SMS_CODE)
                    .params("account",et_phone.getText().toString())
                    .isMultipart(true)
                    .execute(new MyStringCallback() {
                        @Override
                        public void onSucceed(Response<String> response) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                if(object.getInt("status") == 0){
                                    MyToast.show("发送成功");
                                }else{
                                    MyToast.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key; in the code shown, only a successful login calls
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops any tick from touching tv_get_sms_code after the activity is
        // destroyed.
        if(timer != null) timer.cancel();
        timer = null;
    }
}
