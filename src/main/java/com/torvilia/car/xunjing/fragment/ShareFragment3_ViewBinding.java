/*
 * Looks up the RecyclerView with id list1 under the source view, assigns it to the fragment's
 * list1 field, and nulls that field again on unbind.
 */
package com.torvilia.car.xunjing.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvilia.car.xunjing.R;

public class ShareFragment3_ViewBinding implements Unbinder {
  private ShareFragment3 target;

  public ShareFragment3_ViewBinding(ShareFragment3 target, View source) {
    this.target = target;

    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareFragment3 target = this.target;
    // Repeated unbind calls throw because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list1 = null;
  }
}
