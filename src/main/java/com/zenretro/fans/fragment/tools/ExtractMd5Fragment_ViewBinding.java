/*
 * Connects the fragment's five clickable views to its single onViewCliked handler and later
 * detaches them. The constructor finds each view by id in the inflated source, keeps a reference
 * and installs a listener that forwards the clicked view. unbind clears the target and every
 * listener and reference, and may run only once.
 */
package com.zenretro.fans.fragment.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class ExtractMd5Fragment_ViewBinding implements Unbinder {


  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private ExtractMd5Fragment target;

  private View viewExtractLocalHelpLink;

  private View viewBtnBtSelect;

  private View viewLocalBtnSave;

  private View viewLocalBtnStart;

  private View viewLlExtractLocalAdd;

  @UiThread
  public ExtractMd5Fragment_ViewBinding(final ExtractMd5Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, naming the handler in its
    // message.
    view = Utils.findRequiredView(source, R.id.ll_extract_local_add, "method 'onViewCliked'");
    viewLlExtractLocalAdd = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession before handing the
    // view to the fragment, whose handler tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.extractLocalHelpLink, "method 'onViewCliked'");
    viewExtractLocalHelpLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bt_select, "method 'onViewCliked'");
    viewBtnBtSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_btn_start, "method 'onViewCliked'");
    viewLocalBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_btn_save, "method 'onViewCliked'");
    viewLocalBtnSave = view;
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
    // A second call throws here rather than failing on the view fields already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops the views from holding the anonymous listeners and, through
    // them, the fragment.
    viewLlExtractLocalAdd.setOnClickListener(null);
    viewLlExtractLocalAdd = null;
    viewExtractLocalHelpLink.setOnClickListener(null);
    viewExtractLocalHelpLink = null;
    viewBtnBtSelect.setOnClickListener(null);
    viewBtnBtSelect = null;
    viewLocalBtnStart.setOnClickListener(null);
    viewLocalBtnStart = null;
    viewLocalBtnSave.setOnClickListener(null);
    viewLocalBtnSave = null;
  }
}
