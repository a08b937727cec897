/*
 * Connects seven tool entries in the fragment's layout to ToolsFragment.onViewCliked, each through
 * a DebouncingOnClickListener. The constructor finds each required view and sets its listener.
 * unbind detaches the listeners and drops every reference, and it can run only once.
 */
package com.zenretro.fans.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class ToolsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as cleared.
   */
  private ToolsFragment target;

  private View llFloatView;
  private View llVideoView;
  private View llPhotoView;
  private View llVoiceView;
  private View llSensitiveView;
  private View llMd5View;
  private View llUnwaterView;
  @UiThread
  public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not in the layout, and the quoted text names the method
    // in that error.
    llFloatView = Utils.findRequiredView(source, R.id.ll_float, "method 'onViewCliked'");
    // The debouncing listener ignores taps that come right after one it has just handled, on top
    // of @SingleClick on the target method.
    llFloatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    llVideoView = Utils.findRequiredView(source, R.id.ll_video, "method 'onViewCliked'");
    llVideoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    llPhotoView = Utils.findRequiredView(source, R.id.ll_photo, "method 'onViewCliked'");
    llPhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    llVoiceView = Utils.findRequiredView(source, R.id.ll_voice, "method 'onViewCliked'");
    llVoiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    llSensitiveView = Utils.findRequiredView(source, R.id.ll_sensitive, "method 'onViewCliked'");
    llSensitiveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    llMd5View = Utils.findRequiredView(source, R.id.ll_md5, "method 'onViewCliked'");
    llMd5View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    llUnwaterView = Utils.findRequiredView(source, R.id.ll_unwater, "method 'onViewCliked'");
    llUnwaterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the views, which were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener first stops the views, which may outlive the binding, from keeping
    // the fragment reachable.
    llFloatView.setOnClickListener(null);
    llFloatView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    llVoiceView.setOnClickListener(null);
    llVoiceView = null;
    llSensitiveView.setOnClickListener(null);
    llSensitiveView = null;
    llMd5View.setOnClickListener(null);
    llMd5View = null;
    llUnwaterView.setOnClickListener(null);
    llUnwaterView = null;
  }
}
