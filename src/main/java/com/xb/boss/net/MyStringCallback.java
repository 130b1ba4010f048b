/*
 * Base OkGo string callback that adds login headers before each request and checks each response
 * for an expired session before handing it to the subclass's onSucceed. onStart chooses the token
 * to send. onSuccess reads the JSON status and either sends the user to login on 401 or passes the
 * response on.
 */
package com.xb.boss.net;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.xb.boss.activity.LoginActivity;
import com.xb.boss.utils.Constant;
import com.xb.boss.view.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyStringCallback extends StringCallback {

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        // With no connection, only a toast is shown and no headers are added.
        if (!NetworkUtils.isConnected()) {
            MyToast.show("无网络服务，请确认wifi和移动数据是否开启");
            return;
        } else {
            String token = "";
            // The in-memory token wins; the stored one in the user preferences is read only when
            // it is empty.
            if (TextUtils.isEmpty(Constant.TOKEN)) {
                token = SPUtils.getInstance("user").getString("token");
            } else {
                token = Constant.TOKEN;
            }
            request.headers("Content-Type", "application/x-www-form-urlencoded").headers("user_token", token).headers("x-os", Constant.X_OS);
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            int status = jsonObject.getInt("status");
            // On 401 both copies of the token are cleared, so the next request sends an empty
            // token, and onSucceed is not called.
            if (status == 401) {
                Constant.TOKEN = "";
                SPUtils.getInstance("user").put("token", "");
                Activity topActivity = ActivityUtils.getTopActivity();
                topActivity.startActivity(new Intent(topActivity, LoginActivity.class));
            } else {
                onSucceed(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body without an int status is still handed on, so the caller ends its loading.
            onSucceed(response);
        }
    }

    public abstract void onSucceed(Response<String> response);
}
