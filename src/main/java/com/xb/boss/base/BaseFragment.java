/*
 * A base fragment with the same loading dialog helpers as BaseActivity, built on the fragment's
 * context. It also checks for a stored login token and opens the login screen in single-top mode.
 * The fragment must be attached when these are called, since each one uses getContext or
 * startActivity.
 */
package com.xb.boss.base;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.xb.boss.activity.LoginActivity;
import com.xb.boss.utils.LoadingUtils;

public class BaseFragment extends Fragment {
    private Dialog loading;

    public void showLoading(String msg){
        if(loading==null) {
            // The message takes effect only when the dialog is first created; later calls show the
            // existing dialog.
            loading = LoadingUtils.createLoadingDialog(getContext(), msg);
        }else{
            loading.show();
        }
    }

    public void hideLoading() {
        LoadingUtils.closeDialog(loading);
    }

    public void showLoading(){
        if(loading==null) {
            loading = LoadingUtils.createLoadingDialog(getContext(), "请稍后...");
            return;
        }else{
            loading.show();
        }
    }
    public boolean checkLogin(){
        return !TextUtils.isEmpty(SPUtils.getInstance("user").getString("token"));
    }

    /**
     * Opens the login screen, reusing it if it is already on top.
     */
    public void toLogin(){
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivitySingleTop(intent);

    }

    public void startActivitySingleTop(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

}
