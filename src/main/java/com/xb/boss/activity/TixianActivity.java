/*
 * Withdrawal screen. On create it loads the settlement details, shows the balance, account name
 * and account, and lets the user post a transfer request with the submit button. settleDetails is
 * the state the two requests share: it stays null until the load succeeds, and submit does nothing
 * while it is null. A load that fails or cannot be read closes the screen. A failed submit keeps
 * the screen open with a message, so the user can try again.
 */
package com.xb.boss.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.xb.boss.R;
import com.xb.boss.base.BaseActivity;
import com.xb.boss.bean.SettleDetails;
import com.xb.boss.dialog.CustomDialog;
import com.xb.boss.net.APIUrl;
import com.xb.boss.net.MyStringCallback;
import com.xb.boss.view.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

public class TixianActivity extends BaseActivity {

    @BindView(R.id.tv_totle_amount)
    TextView tv_totle_amount;
    @BindView(R.id.tv_zfb_name)
    TextView tv_zfb_name;
    @BindView(R.id.tv_zfb_account)
    TextView tv_zfb_account;

    /**
     * Null until the details request succeeds; it also serves as the gate for submit.
     */
    private SettleDetails settleDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        getSettleDetails();
    }

    private void getSettleDetails() {
        // The load request is tagged with this activity; the submit request is sent without a tag.
        OkGo.<String>get(APIUrl.GET_SETTLE_DETAILS).tag(this).execute(new MyStringCallback() {
            @Override
            public void onSucceed(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Status 0 is success. Any other status shows the server message and closes
                    // the screen, as does a body that cannot be read.
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        String data = jsonObject.optString("data");
                        Gson gson = new Gson();
                        // The "data" value is read as a JSON string and mapped by Gson; the amount
                        // is shown with a " 元" suffix, so "12.50" appears as "12.50 元".
                        settleDetails = gson.fromJson(data, SettleDetails.class);
                        tv_totle_amount.setText(settleDetails.getTotal_amount() + " 元");
                        tv_zfb_name.setText(settleDetails.getZfb_name());
                        tv_zfb_account.setText(settleDetails.getZfb_account());
                    } else {
                        MyToast.show(jsonObject.getString("msg"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast.show("获取余额失败");
                    finish();
                }
            }
        });
    }


    @OnClick({R.id.tv_submit})
    public void doClick(View view) {
        // Only the submit button is routed here; any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void showTipsDialog() {
        // A notice only: its confirm listener does nothing further.
        CustomDialog customDialog = new CustomDialog(TixianActivity.this, true);
        customDialog.setTitle("提示");
        customDialog.setMessage("提现金额不能为0");
        customDialog.setConfirmListener(new CustomDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {

            }
        });
        customDialog.show();
    }

    private void submit() {
        // Nothing is sent until the balance has loaded. A zero or negative balance shows a notice
        // instead of sending the request.
        if (settleDetails == null) {
            return;
        }
        // The amount arrives as text and is compared as a number: "0.00" parses to 0.0, which
        // shows the notice.
        if (Double.parseDouble(settleDetails.getTotal_amount()) <= 0) {
            showTipsDialog();
            return;
        }
        showLoading();
        OkGo.<String>post(APIUrl.AGENT_SETTLE_TRANSFER).execute(new MyStringCallback() {
            @Override
            public void onSucceed(Response<String> response) {
                try {
                    // Hidden before parsing, so the loading indicator also closes when the body
                    // cannot be read.
                    hideLoading();
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        MyToast.show("提交成功", MyToast.TYPE_TRUE);
                        // Only a success closes the screen; any other status leaves it open with
                        // the server message.
                        finish();
                    } else {
                        MyToast.show(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // When the reply cannot be read, the outcome is unknown, so the user is
                    // pointed to the withdrawal record instead of being told it failed.
                    MyToast.show("未能确认提交结果，请查看提现记录");
                }
            }
        });
    }

}
