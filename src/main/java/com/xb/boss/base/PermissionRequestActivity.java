/*
 * A base activity for runtime permissions that reports the outcome through a three-method
 * callback. requestPermission stores the callback and reports success at once when every
 * permission is already held; otherwise it asks the system. The system result is checked for the
 * first denial. A plain denial goes to lossPermission, while a denial the system will no longer
 * explain opens a dialog offering the app's settings page. Only one callback is kept, so a new
 * request replaces the one before it.
 */
package com.xb.boss.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.xb.boss.dialog.CustomDialog;

public class PermissionRequestActivity extends FragmentActivity {
    /**
     * Results arrive in onRequestPermissionsResult, which does not compare this code, so every
     * result is handled the same way.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x440;
    private CallBack mCallBack;

    public interface CallBack {
        void hasPermission();

        void lossPermission();

        void onSetting();
    }

    /**
     * The callback is stored before the check because the result handler reads it later.
     */
    protected void requestPermission(CallBack callBack, String... permissions) {
        this.mCallBack = callBack;
        if (checkPermission(permissions)) {
            mCallBack.hasPermission();
        } else {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    protected boolean checkPermission(String... permissions) {
        // Before Android M permissions are granted at install time, so the check passes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkSelfPermissions(permissions);
        } else {
            return true;
        }

    }

    /**
     * Returns at the first permission not granted. An empty list passes.
     */
    private boolean checkSelfPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request answers with no results and counts as refused.
        boolean success = grantResults.length > 0;
        // Stops at the first denial. For results of granted then denied, index 1 is handled and
        // the loop breaks.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                success = false;
                // When the system will no longer show a rationale, asking again cannot work, so
                // the user is sent toward settings instead of being told of the loss.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    showDialogPrompt();
                } else {
                    mCallBack.lossPermission();
                }
                break;
            }
        }
        // success holds only when results exist and none was denied; the empty case is reported as
        // a loss below.
        if (success) {
            mCallBack.hasPermission();
        } else if (grantResults.length == 0) {
            mCallBack.lossPermission();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Confirming opens the app's settings page and then calls onSetting; cancelling calls
     * lossPermission.
     */
    private void showDialogPrompt() {
        final CustomDialog customDialog = new CustomDialog(this, false);
        customDialog.setTitle("权限申请");
        customDialog.setConfirmListener(new CustomDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                getAppSetting();
                mCallBack.onSetting();
            }
        }, "去授权");
        customDialog.setCancleListener(new CustomDialog.CancleListener() {
            @Override
            public void onCancleClick() {
                mCallBack.lossPermission();
            }
        }, "取消");
        customDialog.show();
    }

    /*
     * 调用系统权限设置页面进入设置，允许某权限。
     */
    private Intent getAppSetting() {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            // NEW_TASK opens the settings page as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
        // The intent is also returned, though the dialog's caller ignores it.
        return intent;
    }
}
