/*
 * A base screen that other activities build on. On create it sets up the immersive status bar and
 * registers for network broadcasts and EventBus messages, and setContentView binds ButterKnife
 * views. A touch anywhere outside the focused text field hides the keyboard and clears that
 * field's focus. Both an "onRefresh" bus message and a network reconnect call the onRefresh hook,
 * but the network observer is registered only between onResume and onPause. onDestroy undoes the
 * onCreate registrations in reverse order. The class also holds shared helpers for the loading
 * dialog, the stored-token login check and single-top launches.
 */
package com.xb.boss.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.xb.boss.R;
import com.xb.boss.bean.MessageEvent;
import com.xb.boss.net.NetStateChangeObserver;
import com.xb.boss.net.NetStateChangeReceiver;
import com.xb.boss.net.NetworkType;
import com.xb.boss.utils.LoadingUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends PermissionRequestActivity implements NetStateChangeObserver {
    /**
     * Set only in setContentView(int), so a subclass must set its layout that way before
     * onDestroy, which calls unbind on this field.
     */
    protected Unbinder mBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        NetStateChangeReceiver.registerReceiver(this);
        // EventBus refuses to register a class with no @Subscribe method; onMessageEvent below
        // meets that requirement for every subclass.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after the layout is set, so the views it looks up already exist.
        mBinder = ButterKnife.bind(this);
    }

    /**
     * Remembers the last focused EditText that isShouldHideInput saw, so its focus can be cleared
     * after the keyboard is hidden.
     */
    EditText editText = null;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only a press starts the check. The press still goes on through the normal dispatch, so
        // the tapped view gets it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    hideKeyboard(v);
                    if(editText!=null){
                        editText.clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Gestures that the window's views do not consume fall through to the activity's own
        // onTouchEvent.
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's bounds in window coordinates and
     * returns false whenever focus is not in an EditText. For a field at left 100 with width 200,
     * a tap at x 150 counts as inside, while a tap at x 300 or beyond counts as outside, since the
     * inequalities are strict.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {
            editText = (EditText) v;
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }




    /**
     * The view must be non-null because its window token is read. dispatchTouchEvent calls this
     * only after isShouldHideInput has confirmed an EditText.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private Dialog loading;
    /**
     * The first call only creates the dialog through LoadingUtils and returns, and later calls
     * show that same instance again.
     */
    public void showLoading(){
        if(loading==null) {
            loading = LoadingUtils.createLoadingDialog(this, "请稍后...");
            return;
        }else{
            loading.show();
        }
    }

    /**
     * The message is used only when the dialog is first created; a dialog that already exists is
     * shown again with the text it was created with.
     */
    public void showLoading(String msg){
        if(loading==null) {
            loading = LoadingUtils.createLoadingDialog(this, msg);
        }else{
            loading.show();
        }
    }

    public void hideLoading() {
        LoadingUtils.closeDialog(loading);
    }

    /**
     * A user counts as logged in when the "token" entry in the "user" preferences is non-empty.
     */
    public boolean checkLogin(){
        return !TextUtils.isEmpty(SPUtils.getInstance("user").getString("token"));
    }

    /**
     * Delivered on the main thread, so onRefresh may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("onRefresh".equals(event.getMessage())) {
            onRefresh();
        }
    }

    @OnClick(R.id.iv_back)
    @Optional
    public void goBack(){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the observer exists only while the screen is resumed, onNetConnected refreshes
        // only the screen in front.
        NetStateChangeReceiver.registerObserver(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        NetStateChangeReceiver.unRegisterObserver(this);

    }

    @Override
    protected void onDestroy() {
        // Requests tagged with this screen are cancelled first, so no answer reaches the released
        // views. Unbinding a second time throws, so this must run exactly once.
        OkGo.getInstance().cancelTag(this);
        mBinder.unbind();
        // Undoes the registrations made in onCreate.
        NetStateChangeReceiver.unRegisterReceiver(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        onRefresh();
    }

    @Override
    public void onNetDisconnected() {

    }

    /**
     * Does nothing here; subclasses override it to reload their data on a bus message or a
     * reconnect.
     */
    public void onRefresh() {}

    public void startActivitySingleTop(Intent intent) {
        // setFlags replaces any flags already on the intent, leaving only single-top, so an
        // activity already on top is reused.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
