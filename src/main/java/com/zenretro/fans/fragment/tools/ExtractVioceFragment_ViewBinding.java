/*
 * Connects five clickable views under a root view to one click handler on an ExtractVioceFragment.
 * The constructor looks up each id, keeps the view in a field and attaches a debouncing listener
 * that passes the clicked View to target.onViewCliked; unbind later strips those listeners and
 * drops every reference. The constructor runs first, on the UI thread, and unbind may follow at
 * most once.
 */
package com.zenretro.fans.fragment.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class ExtractVioceFragment_ViewBinding implements Unbinder {
    private ExtractVioceFragment target;

    private View btnReslutCopy;
    private View extractLocalHelpLink;
    private View llExtractLocalAdd;
    private View localBtnExtract;
    private View localBtnClear;

    @UiThread
    public ExtractVioceFragment_ViewBinding(final ExtractVioceFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_reslut_copy, "method 'onViewCliked'");
        btnReslutCopy = view;
        // The anonymous listener captures the final target parameter rather than the field, so it
        // keeps the fragment reachable until unbind replaces the listener with null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.extractLocalHelpLink, "method 'onViewCliked'");
        extractLocalHelpLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_extract_local_add, "method 'onViewCliked'");
        llExtractLocalAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.local_btn_extract, "method 'onViewCliked'");
        localBtnExtract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.local_btn_clear, "method 'onViewCliked'");
        localBtnClear = view;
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
        // Nulling target right after this check is what makes a second unbind throw instead of
        // touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnReslutCopy.setOnClickListener(null);
        btnReslutCopy = null;
        extractLocalHelpLink.setOnClickListener(null);
        extractLocalHelpLink = null;
        llExtractLocalAdd.setOnClickListener(null);
        llExtractLocalAdd = null;
        localBtnExtract.setOnClickListener(null);
        localBtnExtract = null;
        localBtnClear.setOnClickListener(null);
        localBtnClear = null;
    }
}
