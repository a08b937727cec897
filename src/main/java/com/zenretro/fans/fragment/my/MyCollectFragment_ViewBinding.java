/*
 * Connects the save button in a MyCollectFragment view to onViewCliked, and detaches it again on
 * unbind.
 */
package com.zenretro.fans.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class MyCollectFragment_ViewBinding implements Unbinder {
  private MyCollectFragment target;

  private View saveView;

  @UiThread
  public MyCollectFragment_ViewBinding(final MyCollectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the view has no sb_save, naming onViewCliked in the message.
    view = Utils.findRequiredView(source, R.id.sb_save, "method 'onViewCliked'");
    saveView = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly before passing v
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
