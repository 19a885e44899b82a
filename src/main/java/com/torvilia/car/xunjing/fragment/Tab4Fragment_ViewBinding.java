/*
 * Wires three views from an inflated layout into the fragment's fields and later clears them
 * again. The constructor looks up each view by id in the source view and fails if a view is
 * missing or has the wrong type; unbind then sets the fields to null.
 */
package com.torvilia.car.xunjing.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvilia.car.xunjing.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment_ViewBinding implements Unbinder {
  private Tab4Fragment target;

  public Tab4Fragment_ViewBinding(Tab4Fragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.iv_diy = Utils.findRequiredViewAsType(source, R.id.iv_diy, "field 'iv_diy'", ImageView.class);
  }

  @Override
  public void unbind() {
    Tab4Fragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.list1 = null;
    target.iv_diy = null;
  }
}
