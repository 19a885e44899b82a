/*
 * Connects six views of the fragment's layout to its fields and routes taps on the record button
 * to the fragment's recordClick method. The constructor resolves each view by id and fails if one
 * is missing or has the wrong type. It also keeps the button so that unbind can detach its
 * listener. unbind clears every field and may run only once.
 */
package com.torvilia.car.xunjing.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvilia.car.xunjing.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class VoiceChangeFragment_ViewBinding implements Unbinder {
  private VoiceChangeFragment target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor.
   */
  private View recordView;

  public VoiceChangeFragment_ViewBinding(final VoiceChangeFragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_record, "field 'record' and method 'recordClick'");
    target.record = Utils.castView(view, R.id.ib_record, "field 'record'", ImageView.class);
    recordView = view;
    // Taps go through Butterknife's debouncing listener, which filters rapid repeats before
    // recordClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.c_time, "field 'tvTime'", Chronometer.class);
    target.iv_save = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'iv_save'", ImageView.class);
    target.iv_rec = Utils.findRequiredViewAsType(source, R.id.iv_rec, "field 'iv_rec'", ImageView.class);
    target.recycler_voice = Utils.findRequiredViewAsType(source, R.id.recycler_voice, "field 'recycler_voice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VoiceChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.record = null;
    target.tvTime = null;
    target.iv_save = null;
    target.iv_rec = null;
    target.recycler_voice = null;

    // Removing the listener stops the button from holding a reference to the fragment after
    // unbinding.
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
