/*
 * Attaches click handling to HomeFragment's publish, time and bonus views, routing each one to
 * onViewCliked through a DebouncingOnClickListener. The three views are kept in fields so unbind
 * can remove the listeners and drop every reference.
 */
package com.zenretro.fans.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View publishView;

    private View timeView;

    private View bonusView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the quoted text only names the
        // target in that error.
        view = Utils.findRequiredView(source, R.id.iv_publish, "method 'onViewCliked'");
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewCliked'");
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bonus, "method 'onViewCliked'");
        bonusView = view;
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
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each listener also removes the anonymous listener's hold on target, along with
        // the view reference.
        publishView.setOnClickListener(null);
        publishView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        bonusView.setOnClickListener(null);
        bonusView = null;
    }
}
