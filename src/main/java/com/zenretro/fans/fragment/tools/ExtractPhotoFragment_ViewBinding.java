/*
 * Wires the five clickable views of ExtractPhotoFragment to its onViewCliked handler and undoes
 * that wiring on unbind. The constructor finds each view by id in source, keeps it in a field and
 * installs a debouncing click listener. unbind may run only once; after it, the target and every
 * view reference are cleared.
 */
package com.zenretro.fans.fragment.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class ExtractPhotoFragment_ViewBinding implements Unbinder {
  private ExtractPhotoFragment target;

  /**
   * Each bound view is kept so unbind can remove its listener.
   */
  private View copyButtonView;

  private View helpLinkView;

  private View localAddView;

  private View extractButtonView;

  private View clearButtonView;

  @UiThread
  public ExtractPhotoFragment_ViewBinding(final ExtractPhotoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not found in source, and the description string names
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_reslut_copy, "method 'onViewCliked'");
    copyButtonView = view;
    // The debouncing listener drops a rapid repeat click before it reaches onViewCliked, which
    // also carries @SingleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.extractLocalHelpLink, "method 'onViewCliked'");
    helpLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_extract_local_add, "method 'onViewCliked'");
    localAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_btn_extract, "method 'onViewCliked'");
    extractButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_btn_clear, "method 'onViewCliked'");
    clearButtonView = view;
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
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    copyButtonView.setOnClickListener(null);
    copyButtonView = null;
    helpLinkView.setOnClickListener(null);
    helpLinkView = null;
    localAddView.setOnClickListener(null);
    localAddView = null;
    extractButtonView.setOnClickListener(null);
    extractButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
