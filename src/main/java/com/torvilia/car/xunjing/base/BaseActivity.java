/*
 * Base for the app's QMUI activities: onCreate fixes the setup order (status bar mode, enter
 * animation, an optional hook, layout, ButterKnife binding, then the subclass's init), and finish
 * plays the matching exit animation. It keeps the latest loading dialog and tip dialog, offers
 * helpers that show them, and in onDestroy drops EventBus registration and cancels both. A return
 * from the permission settings screen reaches subclasses through turnSystemPermissionBack.
 */
package com.torvilia.car.xunjing.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.torvilia.car.xunjing.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.hjq.permissions.XXPermissions;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * Each field holds only the newest dialog of its kind, because every show helper overwrites
     * it, and onDestroy cancels whatever is held.
     */
    private QMUITipDialog tipDialog, loadingDialog;

    public Activity mActivity;

    protected Context mContext;

    public static final int TIP_DURATION = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default false selects dark status bar mode; subclasses return true to get light
        // mode.
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        mContext = this;
        mActivity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Runs after the fields and animation are set but before the layout is inflated, for work
        // that must come before setContentView.
        setContentViewBefore();
        setContentView(getContentViewId());
        // Binding needs the inflated views, so it follows setContentView, and init runs last so
        // subclasses can use the bound fields.
        ButterKnife.bind(this);
        init();
    }

    protected boolean isStatusTextBlack() {
        return false;
    }

    protected void setContentViewBefore() {
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    protected void turnSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the system permission settings screen
        if (requestCode == XXPermissions.REQUEST_CODE) {
            turnSystemPermissionBack();
        }
    }

    protected void registerEventBus() {
        // The check keeps a second call from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // Any exception from the superclass teardown is printed instead of propagated.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    protected void showLoading(String tip) {
        // Dismissing the previous loading dialog first keeps only one on screen before the field
        // is overwritten.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(tip)
                .create();
        loadingDialog.show();
    }

    /**
     * 显示loading
     *
     * @param tip 文字提示
     */
    protected void showLoadingC(String tip) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(tip)
                .create(false);
        loadingDialog.show();
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        // Dismiss only hides the dialog; the reference stays so onDestroy can still cancel it, and
        // a call before any loading dialog exists does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示错误
     *
     * @param view 任意view
     * @param tip  提示文字
     */
    protected void showErrorTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        // The local keeps the delayed dismissal tied to this dialog even if a later tip replaces
        // the field; with TIP_DURATION at 1000 it closes one second later.
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), TIP_DURATION);
    }
    /**
     * 显示成功
     *
     * @param view 任意view
     * @param tip  提示文字
     */
    protected void showSuccessTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), TIP_DURATION);
    }

    protected void showNormalTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), TIP_DURATION);
    }

    protected void showNoIconTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), TIP_DURATION);
    }

    private void dismissTip(QMUITipDialog tipDialog) {
        // Dialogs that are already closed are skipped, so a dismissal posted for a tip that is no
        // longer showing does nothing.
        if (tipDialog == null || !tipDialog.isShowing()) {
            return;
        }
        tipDialog.dismiss();
    }
}
