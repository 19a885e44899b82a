/*
 * Fragment form of the settings screen. It inflates the same layout as SettingActivity, titles the
 * top bar and routes the feedback, policy and privacy rows the same way, but adds no back button
 * or banner ad.
 */
package com.torvilia.car.xunjing.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.activity.FeedbackActivity;
import com.torvilia.car.xunjing.activity.PrivacyActivity;
import com.torvilia.car.xunjing.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected void init() {
        topBar.setTitle("我的");
    }

    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                // A fragment is not itself a context, so the intent and the rule pages are built
                // from the host activity or context.
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;

            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
                break;

            case R.id.policy:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

}
