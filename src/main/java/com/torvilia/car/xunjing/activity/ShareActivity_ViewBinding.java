/*
 * Wires ShareActivity's three annotated fields to views found by id under a root view, and clears
 * them again in unbind. findRequiredViewAsType throws if a view is absent or has the wrong type,
 * so a layout missing list, topbar or banner_view fails here rather than later.
 */
package com.torvilia.car.xunjing.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvilia.car.xunjing.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // inflated activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.list1 = Utils.findRequiredViewAsType(source, R.id.list, "field 'list1'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind is rejected, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding the views after unbinding.
    target.list1 = null;
    target.topBar = null;
    target.bannerView = null;
  }
}
