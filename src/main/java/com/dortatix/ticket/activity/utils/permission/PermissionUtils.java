/*
 * Wraps the runtime permission check for one permission at a time. checkPermission either reports
 * success at once or asks the Activity to request the permission. The Activity must then pass its
 * own onRequestPermissionsResult call to this class, which turns the outcome into onGranted or
 * onDenied. The result callback must be set before either call.
 */
package com.dortatix.ticket.activity.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限：检查、申请，结果交给InterfacePermissionResult
 */
public class PermissionUtils {

    private Context mContext;
    private Activity mActivity;
    private InterfacePermissionResult mResult;

    /**
     * activity用来申请权限和弹出对话框
     */
    public PermissionUtils(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    public void setInterfacePermissionResult(InterfacePermissionResult result) {
        mResult = result;
    }

    /**
     * 已有权限直接回调onGranted，否则申请，结果在onRequestPermissionsResult里
     */
    public void checkPermission(String permission, int requestCode) {
        // When the permission is already granted, the callback runs synchronously inside this call
        // and no request is made.
        if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED) {
            mResult.onGranted();
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read and requestCode is ignored. An empty grantResults array,
        // as on a cancelled request, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mResult.onGranted();
        } else {
            mResult.onDenied();
        }
    }

    /**
     * 没有权限时提示，确定后打开本应用的设置页
     */
    public void showDeniedDialog(String message) {
        new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package URI built from this app's own name makes the settings screen
                        // open on this app's detail page.
                        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        mActivity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
