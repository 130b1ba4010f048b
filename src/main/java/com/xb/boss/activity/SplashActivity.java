/*
 * Startup screen. If the launch only brought an existing task to the front, it closes at once.
 * Otherwise it hides the navigation bar and writes a device description into Constant.X_OS. It
 * then either shows AgreeDialog on the first run or goes straight to the permission request.
 * Agreement is stored under "agree" in SPUtils, so the dialog is shown only until it is confirmed.
 * Every permission outcome leads to goToMain, which opens MainActivity after one second and
 * finishes this screen. If the user is sent to system settings, onResume makes that call when they
 * come back.
 */
package com.xb.boss.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.xb.boss.R;
import com.xb.boss.base.BaseActivity;
import com.xb.boss.base.PermissionRequestActivity;
import com.xb.boss.dialog.AgreeDialog;
import com.xb.boss.utils.Constant;

public class SplashActivity extends BaseActivity {

    /**
     * Requested together through the base class's requestPermission, with the callback below.
     */
    protected String[] needPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Set when the permission flow sends the user to settings, so that returning to this screen in
     * onResume moves on to the main screen.
     */
    private boolean isSetting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The system sets this flag when the launch brought an already running task forward;
        // finishing avoids stacking a second splash over the running app.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        hideBottomUIMenu();
        getPhoneInfo();
        if (SPUtils.getInstance().getBoolean("agree", false)) {
            requestPermission();
        } else {
            AgreeDialog dialog = new AgreeDialog(SplashActivity.this);
            dialog.setConfirmListener(new AgreeDialog.ConfirmListener() {
                @Override
                public void onConfirmClick() {
                    // Stored before permissions are requested, so the next launch skips the dialog
                    // even if this one ends early.
                    SPUtils.getInstance().put("agree", true);
                    requestPermission();
                }
            });
            // Returning true for the back key consumes it, so the agreement dialog cannot be
            // dismissed with back.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
            dialog.show();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isSetting) {
            goToMain();
        }
    }

    /**
     * 去申请权限
     */
    public void requestPermission() {
        requestPermission(new PermissionRequestActivity.CallBack() {
            @Override
            public void hasPermission() {
                goToMain();
            }

            @Override
            public void lossPermission() {
                // A denied permission still proceeds to the main screen, the same as a granted
                // one.
                goToMain();
            }

            @Override
            public void onSetting() {
                // No navigation here; onResume calls goToMain once the user returns from settings.
                isSetting = true;
            }
        }, needPermissions);
    }

    /**
     * 获取手机信息
     */
    private void getPhoneInfo() {
        // Produces text in the form "<manufacturer>, <model>, Android <version name>".
        Constant.X_OS = DeviceUtils.getManufacturer() + ", " + DeviceUtils.getModel() + ", Android " + DeviceUtils.getSDKVersionName();
    }


    public void goToMain() {
        // Created on the main thread in an activity method, so the delayed task runs on the main
        // looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivitySingleTop(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, 1000);
    }


    /**
     * Between Honeycomb and KitKat (both excluded) only the hide-navigation flag is set on the
     * decor view; from KitKat on the immersive flag is added through the window's layout params;
     * on Honeycomb and older nothing is changed.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(params);
        }
    }
}
