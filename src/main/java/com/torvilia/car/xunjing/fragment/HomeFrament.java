/*
 * Builds a home screen with a title bar, three text tabs, a pager that holds ShareFragment,
 * ShareFragment2 and ShareFragment3, and a status image. init sets the title, then adds the tabs,
 * then creates the pages and links the tab segment to the pager. Each page gets this fragment as
 * its HomePlayListener. playStatusChange then swaps iv_static between the iv_dong and ic_jing
 * images through Glide, and onclick makes the same swap directly from an integer flag. The view
 * fields are assigned from the layout by HomeFrament_ViewBinding.
 */
package com.torvilia.car.xunjing.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.ad.AdFragment;
import com.torvilia.car.xunjing.base.BaseFragment;
import com.torvilia.car.xunjing.util.HomePlayListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class HomeFrament extends AdFragment implements HomePlayListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv_static)
    ImageView iv_static;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager pager;

    /**
     * Pages in tab order: index 0 belongs to the first tab, index 1 to the second and index 2 to
     * the third.
     */
    private ArrayList<BaseFragment> mPages;

    @Override
    protected void init() {
        topbar.setTitle("首页");
        // Tabs are added before the pages because initPages calls setupWithViewPager with false,
        // so the segment keeps these three tabs rather than rebuilding them from the adapter.
        initTabs();
        initPages();
    }

    @Override
    protected void fragmentAdClose() {
        topbar.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void initTabs() {
        // One builder serves all three tabs, so each inherits the bold typeface, the white normal
        // and green selected colours and the 12sp normal and 15sp selected sizes set here; only
        // the text changes from tab to tab.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f)
                .setColor(
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#17CD39"))
                .setTextSize(QMUIDisplayHelper.sp2px(getContext(), 12), QMUIDisplayHelper.sp2px(getContext(), 15))
                .setDynamicChangeIconColor(false);

        QMUITab t1 = builder.setText("车辆").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(getContext());
        QMUITab t2 = builder.setText("人声").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(getContext());
        QMUITab t3 = builder.setText("搞怪").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(getContext());


        tabSegment.addTab(t1);
        tabSegment.addTab(t2);
        tabSegment.addTab(t3);
        // Makes the segment lay out the three tabs just added.
        tabSegment.notifyDataChanged();
    }

    private void initPages() {
        mPages = new ArrayList<>();

        ShareFragment shareFragment = new ShareFragment();
        ShareFragment2 shareFragment2 = new ShareFragment2();
        ShareFragment3 shareFragment3 = new ShareFragment3();

        shareFragment.setHomePlayListener(this);
        shareFragment2.setHomePlayListener(this);
        shareFragment3.setHomePlayListener(this);

        mPages.add(shareFragment);
        mPages.add(shareFragment2);
        mPages.add(shareFragment3);

        // The child fragment manager is used because these pages live inside this fragment.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), mPages);
        pager.setAdapter(adapter);
        // With swiping off, the page changes only when a tab is tapped.
        pager.setSwipeable(false);
        tabSegment.setupWithViewPager(pager, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    public static class PagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public PagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() minus 1 and indexes the list in the order it was
            // passed in.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * A flag of 0 shows ic_jing and a flag of 1 shows iv_dong. Any other value leaves the image
     * unchanged, and every value is logged.
     */
    public void onclick(int flag) {
        if (flag == 0) {
            iv_static.setImageResource(R.mipmap.ic_jing);
        } else if (flag == 1) {
            iv_static.setImageResource(R.mipmap.iv_dong);
        }
        Log.d("TAG", "flag: " + flag);

    }

    @Override
    public void playStatusChange(boolean isPlay) {
        if (isPlay) {
            Glide.with(requireActivity()).load(R.mipmap.iv_dong).into(iv_static);
        } else {
            Glide.with(requireActivity()).load(R.mipmap.ic_jing).into(iv_static);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
