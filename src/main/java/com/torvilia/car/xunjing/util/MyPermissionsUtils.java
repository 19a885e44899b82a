/*
 * Wraps XXPermissions. It requests permissions for an activity and calls the listener only when
 * all of them are granted. On a denial it shows a QMUI dialog that offers to open the permission
 * settings page for the same permissions.
 */
package com.torvilia.car.xunjing.util;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * 权限申请
 */
public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    /**
     * 申请权限，全部授予后回调；被拒绝时引导去设置页开启
     */
    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // A partial grant, where all is false, does not call the listener.
                        if (all) {
                            listener.havePermission();
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        new QMUIDialog.MessageDialogBuilder(activity)
                                .setTitle("权限申请")
                                .setMessage("需要相关权限才能使用此功能，是否去设置中开启？")
                                .addAction("取消", (dialog, index) -> dialog.dismiss())
                                .addAction("去设置", (dialog, index) -> {
                                    dialog.dismiss();
                                    // Nothing here checks again after the user returns from
                                    // settings, so the listener is not called from this request.
                                    XXPermissions.startPermissionActivity(activity, permissions);
                                })
                                .show();
                    }
                });
    }
}
