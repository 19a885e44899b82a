/*
 * Assigns SettingFragment's top bar and sends clicks on the feedback, policy and layoutPrivacy
 * views to its viewClick method. Each clicked view is kept in a field so that unbind can remove
 * its listener.
 */
package com.torvilia.car.xunjing.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvilia.car.xunjing.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * These three fields hold the clickable views only so that unbind can reach them again.
   */
  private View view7f080105;

  private View view7f08023b;

  private View view7f080193;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    view7f080105 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one already handled.
    // All three views call the same viewClick, which gets the clicked view and can tell them apart
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
    view7f08023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
    view7f080193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // After the first call clears target, any further unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;

    // Removing each listener before dropping the reference stops these views from calling into the
    // fragment after unbind.
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f08023b.setOnClickListener(null);
    view7f08023b = null;
    view7f080193.setOnClickListener(null);
    view7f080193 = null;
  }
}
