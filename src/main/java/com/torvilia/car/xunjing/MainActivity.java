/*
 * Builds the main screen: five styled tabs on a QMUITabSegment, bound to a non-swipeable view
 * pager that holds five fragments. Tabs and pages are matched by index only.
 */
package com.torvilia.car.xunjing;

import android.graphics.Color;
import android.graphics.Typeface;

import com.torvilia.car.xunjing.base.BaseFragment;
import com.torvilia.car.xunjing.base.BaseFragmentActivity;
import com.torvilia.car.xunjing.fragment.HomeFrament;
import com.torvilia.car.xunjing.fragment.SettingFragment;
import com.torvilia.car.xunjing.fragment.Tab3Fragment;
import com.torvilia.car.xunjing.fragment.Tab4Fragment;
import com.torvilia.car.xunjing.fragment.VoiceChangeFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        QMUITabSegment tabSegment = findViewById(R.id.main_tabs);
        QMUIViewPager pager = findViewById(R.id.main_pager);

        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        // Unselected tabs are grey and selected tabs are green, with text at 12sp and 14sp, and
        // icon tinting is left unchanged. The same builder is reused, so each build() takes
        // whatever text was set just before it.
        builder.setColor(Color.parseColor("#999999"), Color.parseColor("#17CD39"))
                .setTextSize(QMUIDisplayHelper.sp2px(this, 12), QMUIDisplayHelper.sp2px(this, 14))
                .setDynamicChangeIconColor(false);
        // The tabs carry these titles because setupWithViewPager is called with false, so the
        // adapter's page titles are not used. This list must keep the same count (5) and order as
        // the pages below, or a tab will open the wrong page.
        for (String title : new String[]{"首页", "变声", "恶搞视频", "表情包", "我的"}) {
            tabSegment.addTab(builder.setText(title).build(this));
        }

        List<BaseFragment> pages = new ArrayList<>();
        pages.add(new HomeFrament());
        pages.add(new VoiceChangeFragment());
        pages.add(new Tab3Fragment());
        pages.add(new Tab4Fragment());
        pages.add(new SettingFragment());
        pager.setAdapter(new HomeFrament.PagerAdapter(getSupportFragmentManager(), pages));
        // Swiping is off, so pages change only through the tab bar.
        pager.setSwipeable(false);
        tabSegment.setupWithViewPager(pager, false);
    }
}
