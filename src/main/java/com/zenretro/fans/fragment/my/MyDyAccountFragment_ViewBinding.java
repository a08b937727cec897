/*
 * Connects the fragment's iv_add view to onViewCliked through a debouncing click listener, and
 * keeps the target and the view so unbind can detach them. unbind clears the listener and both
 * references, so a second call finds target null and throws.
 */
package com.zenretro.fans.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class MyDyAccountFragment_ViewBinding implements Unbinder {
  private MyDyAccountFragment target;

  private View addView;

  @UiThread
  public MyDyAccountFragment_ViewBinding(final MyDyAccountFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewCliked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
