/*
 * Connects the fragment's eight clickable views to onViewCliked. The constructor looks up each
 * view by id, keeps a reference to it and attaches a DebouncingOnClickListener that forwards the
 * clicked view to the target. unbind reverses this: it clears the target first, then detaches
 * every listener and drops the view references. Calling unbind a second time throws.
 */
package com.zenretro.fans.fragment.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class ExtractSensitiveFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. The null value is what marks the bindings as
     * cleared.
     */
    private ExtractSensitiveFragment target;

    /**
     * The view references are kept only so that unbind can detach their listeners.
     */
    private View viewBtnPoup;
    private View viewBtnCopy;
    private View viewBtnClear;
    private View viewTab1;
    private View viewTab2;
    private View viewTab3;
    private View viewTab4;
    private View viewBtnReplace;

    @UiThread
    public ExtractSensitiveFragment_ViewBinding(final ExtractSensitiveFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the method in that error.
        view = Utils.findRequiredView(source, R.id.btn_bt_poup, "method 'onViewCliked'");
        viewBtnPoup = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, adding to the @SingleClick
        // guard on the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reslut_copy, "method 'onViewCliked'");
        viewBtnCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bt_clear, "method 'onViewCliked'");
        viewBtnClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sTab1, "method 'onViewCliked'");
        viewTab1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sTab2, "method 'onViewCliked'");
        viewTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sTab3, "method 'onViewCliked'");
        viewTab3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sTab4, "method 'onViewCliked'");
        viewTab4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reslut_replace, "method 'onViewCliked'");
        viewBtnReplace = view;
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
        // A second unbind reaches this check with a null target and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners means the views no longer hold the fragment after unbinding.
        viewBtnPoup.setOnClickListener(null);
        viewBtnPoup = null;
        viewBtnCopy.setOnClickListener(null);
        viewBtnCopy = null;
        viewBtnClear.setOnClickListener(null);
        viewBtnClear = null;
        viewTab1.setOnClickListener(null);
        viewTab1 = null;
        viewTab2.setOnClickListener(null);
        viewTab2 = null;
        viewTab3.setOnClickListener(null);
        viewTab3 = null;
        viewTab4.setOnClickListener(null);
        viewTab4 = null;
        viewBtnReplace.setOnClickListener(null);
        viewBtnReplace = null;
    }
}
