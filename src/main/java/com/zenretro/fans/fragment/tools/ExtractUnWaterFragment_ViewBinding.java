/*
 * Connects five views in the source view to ExtractUnWaterFragment.onViewCliked through debouncing
 * click listeners, and keeps each view so that unbind can clear it. The constructor looks up each
 * id with Utils.findRequiredView, which throws if the view is absent. unbind removes every
 * listener and drops all the references.
 */
package com.zenretro.fans.fragment.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class ExtractUnWaterFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which marks the binding as cleared.
     */
    private ExtractUnWaterFragment target;

    private View btnBtPoup;
    private View btnBtClear;
    private View btnReslutCopy;
    private View btnReslutSave;
    private View extractHelpLink;

    @UiThread
    public ExtractUnWaterFragment_ViewBinding(final ExtractUnWaterFragment target, View source) {
        this.target = target;

        View view;
        // These ids must match the @OnClick ids on onViewCliked; each listener forwards the
        // clicked view so that the handler can switch on its id.
        btnBtPoup = Utils.findRequiredView(source, R.id.btn_bt_poup, "method 'onViewCliked'");
        btnBtPoup.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.extractHelpLink, "method 'onViewCliked'");
        extractHelpLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reslut_copy, "method 'onViewCliked'");
        btnReslutCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bt_clear, "method 'onViewCliked'");
        btnBtClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reslut_save, "method 'onViewCliked'");
        btnReslutSave = view;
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
        // A second call to unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners capture the fragment, so each one is removed before its field is cleared,
        // and the views then no longer reference the fragment.
        btnBtPoup.setOnClickListener(null);
        btnBtPoup = null;
        extractHelpLink.setOnClickListener(null);
        extractHelpLink = null;
        btnReslutCopy.setOnClickListener(null);
        btnReslutCopy = null;
        btnBtClear.setOnClickListener(null);
        btnBtClear = null;
        btnReslutSave.setOnClickListener(null);
        btnReslutSave = null;
    }
}
