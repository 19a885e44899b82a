/*
 * Settings screen shown as an activity. Once the layout is in place, init titles the top bar,
 * wires its back button to finish and fills the banner container with a small banner ad. viewClick
 * then routes the three tappable rows to the feedback screen or to one of the two rule pages.
 */
package com.torvilia.car.xunjing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.activity.FeedbackActivity;
import com.torvilia.car.xunjing.activity.PrivacyActivity;
import com.torvilia.car.xunjing.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected void init() {
        topBar.setTitle("我的");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        showSecondPage_SmallBanner(bannerView);
    }

    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {


        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;

            // The layoutPrivacy row opens the ShowPolicy page and the policy row opens the
            // ShowUserAgreement page, so keep this mapping in mind when editing either case.
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(mActivity, PrivacyActivity.ShowPolicy);
                break;

            case R.id.policy:
                PrivacyActivity.showRule(mActivity, PrivacyActivity.ShowUserAgreement);
                break;

            default:
                break;
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
