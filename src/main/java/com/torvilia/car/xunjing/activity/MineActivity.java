/*
 * A profile screen: the back icon closes it, and one click handler routes three rows. Two rows
 * open PrivacyActivity in policy or user-agreement mode, and the third opens FeedbackActivity.
 */
package com.torvilia.car.xunjing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.base.BaseActivity;

public class MineActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void init() {
        back.setOnClickListener(v -> {
            finish();
        });
    }

    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        // Rows are matched by view id; any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(this, PrivacyActivity.ShowPolicy);
                break;
            case R.id.policy:
                PrivacyActivity.showRule(this, PrivacyActivity.ShowUserAgreement);
                break;
            case R.id.feedback:
                startActivity(new Intent(this,FeedbackActivity.class));
                break;
        }
    }
}
