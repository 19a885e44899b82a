/*
 * First-run dialog for the user agreement and privacy policy. showPrivacy shows it only when no
 * stored agreement flag is found. Agreeing stores the flag, closes the dialog and calls
 * onPositiveClick. Disagreeing stores nothing, closes the dialog and calls onNegtiveClick. Two
 * links open the policy page and the agreement page.
 */
package com.torvilia.car.xunjing.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.activity.PrivacyActivity;
import com.torvilia.car.xunjing.util.SharedPreferencesUtils;

/**
 * 首次启动的用户协议和隐私政策弹窗
 */
public class PrivacyDialog extends Dialog {
    private static final String SP_NAME = "privacy";
    private static final String KEY_AGREED = "agreed";

    private final OnClickBottomListener listener;

    /**
     * Private, so the dialog is created only through showPrivacy.
     */
    private PrivacyDialog(Context context, OnClickBottomListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * 未同意过时显示弹窗并返回 true，已同意返回 false
     */
    public static boolean showPrivacy(Context context, OnClickBottomListener listener) {
        // The flag defaults to false, so the dialog shows on first run. When it returns false, no
        // listener method is called and the caller goes on by itself.
        if (new SharedPreferencesUtils(context, SP_NAME).getValue(KEY_AGREED, false)) {
            return false;
        }
        new PrivacyDialog(context, listener).show();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        // Back and outside taps can't close the dialog, so it ends only through the agree or
        // disagree button, each of which calls the listener.
        setCancelable(false);
        findViewById(R.id.tv_policy).setOnClickListener(v -> PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy));
        findViewById(R.id.tv_agreement).setOnClickListener(v -> PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement));
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // The flag is stored before the callback, so later launches skip the dialog.
            new SharedPreferencesUtils(getContext(), SP_NAME).putValue(KEY_AGREED, true);
            dismiss();
            listener.onPositiveClick();
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            // No flag is stored, so the dialog shows again on the next showPrivacy call.
            dismiss();
            listener.onNegtiveClick();
        });
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
