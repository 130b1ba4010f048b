/*
 * Builds the page from fragment_wode. onCreateView binds the views, shows the app version and asks
 * the server whether the ll_tixian_outter section should appear. doClick either opens one of three
 * activities or shows a confirmation dialog whose confirm button calls logout. Both network
 * requests are tagged with the fragment, which lets onDestroy cancel them before the views are
 * unbound.
 */
package com.xb.boss.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.xb.boss.R;
import com.xb.boss.activity.AgreementActivity;
import com.xb.boss.activity.TixianActivity;
import com.xb.boss.activity.TixianRecordActivity;
import com.xb.boss.base.BaseFragment;
import com.xb.boss.bean.MessageEvent;
import com.xb.boss.dialog.CustomDialog;
import com.xb.boss.net.APIUrl;
import com.xb.boss.net.MyStringCallback;
import com.xb.boss.utils.Constant;
import com.xb.boss.view.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WodeFragment extends BaseFragment {

    /**
     * This section is shown or hidden from the settle details response. WodeFragment_ViewBinding
     * binds it as a plain View.
     */
    @BindView(R.id.ll_tixian_outter)
    View ll_tixian_outter;
    @BindView(R.id.tv_version)
    TextView tv_version;

    protected Unbinder mBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wode, container, false);
        mBinder = ButterKnife.bind(this, rootView);

        // The version name is prefixed with "v", so a version name of 1.2.0 displays as v1.2.0.
        // This needs the binding above to have filled tv_version.
        tv_version.setText("v" + AppUtils.getAppVersionName());
        // The request starts after binding, so its later asynchronous callback finds
        // ll_tixian_outter already set.
        getSettleDetails();

        return rootView;
    }

    /**
     * Reads "status" from the JSON body: 0 makes the section visible and any other value hides it.
     * A body that is not JSON or lacks status only prints the stack trace, leaving the visibility
     * as the layout set it.
     */
    private void getSettleDetails() {
        OkGo.<String>get(APIUrl.GET_SETTLE_DETAILS)
                .tag(this)
                .execute(new MyStringCallback() {

                    @Override
                    public void onSucceed(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.getInt("status");
                            if (status == 0) {
                                ll_tixian_outter.setVisibility(View.VISIBLE);
                            } else {
                                ll_tixian_outter.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.ll_logout,
            R.id.ll_tixian,
            R.id.ll_tixian_record,
            R.id.ll_xieyi
    })
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_logout:
                showLogoutDialog();
                break;
            case R.id.ll_tixian:
                startActivitySingleTop(new Intent(getContext(), TixianActivity.class));
                break;
            case R.id.ll_tixian_record:
                startActivitySingleTop(new Intent(getContext(), TixianRecordActivity.class));
                break;
            case R.id.ll_xieyi:
                startActivitySingleTop(new Intent(getContext(), AgreementActivity.class));
                break;
        }
    }

    /**
     * On status 0 this clears the in-memory token and the "user" preferences, posts a "logout"
     * MessageEvent, then calls toLogin. The token is emptied before the event is posted, so any
     * subscriber already sees it empty. Any other status shows the server's msg as a toast.
     */
    public void logout() {
        OkGo.<String>get(APIUrl.USER_LOGOUT).tag(this).execute(new MyStringCallback() {

            @Override
            public void onSucceed(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        Constant.TOKEN = "";
                        SPUtils.getInstance("user").clear();
                        EventBus.getDefault().post(new MessageEvent("logout"));
                        toLogin();
                    } else {
                        MyToast.show(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showLogoutDialog() {
        // Confirming calls logout. The cancel listener has an empty body, so cancelling adds no
        // action beyond what CustomDialog itself does.
        CustomDialog customDialog = new CustomDialog(getContext(), true);
        customDialog.setTitle("提示");
        customDialog.setMessage("确定要退出登录吗？");
        customDialog.setConfirmListener(new CustomDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                logout();
            }
        });
        customDialog.setCancleListener(new CustomDialog.CancleListener() {
            @Override
            public void onCancleClick() {
            }
        }, "取消");
        customDialog.show();
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy. mBinder is set only in onCreateView. The requests still
        // running are cancelled first, so no callback reaches the released views.
        OkGo.getInstance().cancelTag(this);
        mBinder.unbind();
        super.onDestroy();
    }
}
