/*
 * Attaches a debouncing click listener to six views of a TeleprompterFragment, each forwarding the
 * clicked View to target.onViewCliked, and undoes this in unbind. Lookups and listener setup
 * happen in the constructor on the UI thread; unbind must come after it and only once, since the
 * cleared target field marks the binding as spent.
 */
package com.zenretro.fans.fragment.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class TeleprompterFragment_ViewBinding implements Unbinder {
    private TeleprompterFragment target;

    /**
     * Each field holds a bound view solely so unbind can null its listener; the fragment is not
     * given these references.
     */
    private View btnBtPoup;
    private View floatHelpText;
    private View btnBtClear;
    private View ivHistoryClear;
    private View llCopy;
    private View btnBtFull;

    @UiThread
    public TeleprompterFragment_ViewBinding(final TeleprompterFragment target, View source) {
        this.target = target;

        View view;
        // If btn_bt_poup or any later id is absent under source, findRequiredView throws
        // IllegalStateException carrying the "method 'onViewCliked'" description.
        view = Utils.findRequiredView(source, R.id.btn_bt_poup, "method 'onViewCliked'");
        btnBtPoup = view;
        // Because every debouncing listener shares one static flag, a tap here and a quick tap on,
        // say, btn_bt_clear before the main thread re-enables clicks yield one call, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.floatHelpText, "method 'onViewCliked'");
        floatHelpText = view;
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
        view = Utils.findRequiredView(source, R.id.iv_history_clear, "method 'onViewCliked'");
        ivHistoryClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_copy, "method 'onViewCliked'");
        llCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bt_full, "method 'onViewCliked'");
        btnBtFull = view;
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

        // Setting null listeners releases the anonymous listeners, which still reference the
        // fragment through the captured target parameter even after the field above is cleared.
        btnBtPoup.setOnClickListener(null);
        btnBtPoup = null;
        floatHelpText.setOnClickListener(null);
        floatHelpText = null;
        btnBtClear.setOnClickListener(null);
        btnBtClear = null;
        ivHistoryClear.setOnClickListener(null);
        ivHistoryClear = null;
        llCopy.setOnClickListener(null);
        llCopy = null;
        btnBtFull.setOnClickListener(null);
        btnBtFull = null;
    }
}
