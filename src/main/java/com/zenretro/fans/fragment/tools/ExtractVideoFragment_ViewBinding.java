/*
 * Wires eight clickable views of an extract-video fragment's layout to the fragment using Butter
 * Knife. The constructor looks up each view by resource id inside the given root view, keeps a
 * reference to it, and installs a debouncing click listener that forwards the click to the same
 * target method, onViewCliked, which must tell the views apart by the View it receives. unbind
 * reverses this and may be called only once.
 */
package com.zenretro.fans.fragment.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class ExtractVideoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what marks the binding as already
   * cleared.
   */
  private ExtractVideoFragment target;

  /**
   * Each view field is kept only so unbind can detach the listener it was given.
   */
  private View viewBtnBtPoup;

  private View viewExtractHelpLink;

  private View viewExtractLocalHelpLink;

  private View viewBtnResultCopy;

  private View viewBtnBtClear;

  private View viewLlExtractLocalAdd;

  private View viewLocalBtnExtract;

  private View viewLocalBtnClear;

  @UiThread
  public ExtractVideoFragment_ViewBinding(final ExtractVideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the quoted text names the
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.btn_bt_poup, "method 'onViewCliked'");
    viewBtnBtPoup = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // quick double tap reaches onViewCliked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.extractHelpLink, "method 'onViewCliked'");
    viewExtractHelpLink = view;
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
    view = Utils.findRequiredView(source, R.id.btn_reslut_copy, "method 'onViewCliked'");
    viewBtnResultCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bt_clear, "method 'onViewCliked'");
    viewBtnBtClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_extract_local_add, "method 'onViewCliked'");
    viewLlExtractLocalAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_btn_extract, "method 'onViewCliked'");
    viewLocalBtnExtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_btn_clear, "method 'onViewCliked'");
    viewLocalBtnClear = view;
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
    // A second call fails here, before any view is touched, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture the constructor's target parameter, so removing them stops
    // these views from keeping the fragment reachable after unbinding.
    viewBtnBtPoup.setOnClickListener(null);
    viewBtnBtPoup = null;
    viewExtractHelpLink.setOnClickListener(null);
    viewExtractHelpLink = null;
    viewExtractLocalHelpLink.setOnClickListener(null);
    viewExtractLocalHelpLink = null;
    viewBtnResultCopy.setOnClickListener(null);
    viewBtnResultCopy = null;
    viewBtnBtClear.setOnClickListener(null);
    viewBtnBtClear = null;
    viewLlExtractLocalAdd.setOnClickListener(null);
    viewLlExtractLocalAdd = null;
    viewLocalBtnExtract.setOnClickListener(null);
    viewLocalBtnExtract = null;
    viewLocalBtnClear.setOnClickListener(null);
    viewLocalBtnClear = null;
  }
}
