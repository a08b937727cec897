/*
 * Binds twelve clickable views of a TeleprompterBoardFragment so that every click, whatever the
 * view, reaches the one target.onViewCliked method with that View as argument. The constructor
 * finds each id under source, stores the view and attaches a debouncing listener, all in a fixed
 * order; unbind, called once afterwards, removes the listeners and clears the fields. The fragment
 * receives no view references from here, so it can tell clicks apart only by the View it is given.
 */
package com.zenretro.fans.fragment.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class TeleprompterBoardFragment_ViewBinding implements Unbinder {
    private TeleprompterBoardFragment target;

    /**
     * Kept only so unbind can reach each view again; nothing outside this class reads them.
     */
    private View ivSetting;
    private View ivHSetting;
    private View ivHRefresh;
    private View ivrefresh;
    private View ivClose;
    private View ivHClose;
    private View ivPlay;
    private View ivRotate;
    private View ivHRotate;
    private View llCenterText;
    private View llText;
    private View rlText;

    @UiThread
    public TeleprompterBoardFragment_ViewBinding(final TeleprompterBoardFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onViewCliked'");
        ivSetting = view;
        // DebouncingOnClickListener shares one static enabled flag across all its instances and
        // re-enables it by posting to the main thread, so two taps landing before that post runs,
        // even on different views here, produce a single onViewCliked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_h_Setting, "method 'onViewCliked'");
        ivHSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_h_refresh, "method 'onViewCliked'");
        ivHRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivrefresh, "method 'onViewCliked'");
        ivrefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewCliked'");
        ivClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_h_Close, "method 'onViewCliked'");
        ivHClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPlay, "method 'onViewCliked'");
        ivPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRotate, "method 'onViewCliked'");
        ivRotate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_h_Rotate, "method 'onViewCliked'");
        ivHRotate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        // The three containers ll_center_text, ll_text and rlText feed the same handler as the iv
        // views above, so a tap anywhere among them also goes through onViewCliked.
        view = Utils.findRequiredView(source, R.id.ll_center_text, "method 'onViewCliked'");
        llCenterText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_text, "method 'onViewCliked'");
        llText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlText, "method 'onViewCliked'");
        rlText = view;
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
        // Checked before anything else so a repeated unbind fails with a clear message instead of
        // a NullPointerException on the first cleared field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each view drops its listener before its field is nulled; the listener holds the captured
        // fragment, so skipping this would keep the fragment alive as long as the view.
        ivSetting.setOnClickListener(null);
        ivSetting = null;
        ivHSetting.setOnClickListener(null);
        ivHSetting = null;
        ivHRefresh.setOnClickListener(null);
        ivHRefresh = null;
        ivrefresh.setOnClickListener(null);
        ivrefresh = null;
        ivClose.setOnClickListener(null);
        ivClose = null;
        ivHClose.setOnClickListener(null);
        ivHClose = null;
        ivPlay.setOnClickListener(null);
        ivPlay = null;
        ivRotate.setOnClickListener(null);
        ivRotate = null;
        ivHRotate.setOnClickListener(null);
        ivHRotate = null;
        llCenterText.setOnClickListener(null);
        llCenterText = null;
        llText.setOnClickListener(null);
        llText = null;
        rlText.setOnClickListener(null);
        rlText = null;
    }
}
