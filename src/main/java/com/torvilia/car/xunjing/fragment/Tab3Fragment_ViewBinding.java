/*
 * Fills the fragment's topBar and list fields from views found under the source view, topbar and
 * list1, and releases both on unbind; a missing view makes construction fail.
 */
package com.torvilia.car.xunjing.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvilia.car.xunjing.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab3Fragment_ViewBinding implements Unbinder {
  private Tab3Fragment target;

  public Tab3Fragment_ViewBinding(Tab3Fragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // The field is named list but reads the view with id list1.
    target.list = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Tab3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a later unbind throws instead of clearing twice.
    this.target = null;

    target.topBar = null;
    target.list = null;
  }
}
