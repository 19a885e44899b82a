/*
 * Feedback screen with a back button on the top bar and a submit button.
 */
package com.torvilia.car.xunjing.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Trimming makes input that is only whitespace count as empty. Such input gets the
            // error tip and the screen stays open.
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                showErrorTip(v, "请输入反馈内容");
                return;
            }
            showSuccessTip(v, "提交成功，感谢您的反馈");
            // Closing is delayed by TIP_DURATION so the success tip can be seen before the
            // activity finishes.
            v.postDelayed(this::finish, TIP_DURATION);
        });
    }
}
