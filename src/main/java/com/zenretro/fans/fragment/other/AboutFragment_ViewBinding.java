/*
 * Connects AboutFragment's four agreement rows to its click handler. The constructor looks up each
 * row in the source view, keeps a reference and gives it a debouncing listener that calls
 * onViewClicked with the clicked view. unbind undoes this once, removing every listener and
 * dropping all references.
 */
package com.zenretro.fans.fragment.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class AboutFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private AboutFragment target;
    /**
     * Row references are kept so unbind can detach their listeners.
     */
    private View viewServiceAgreement;
    private View viewPrivAgreement;
    private View viewSdkAgreement;
    private View viewUserAgreement;

    @UiThread
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onViewClicked'");
        this.viewUserAgreement = view;
        // Each listener passes the view itself on, so onViewClicked can tell the rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_priv_agreement, "method 'onViewClicked'");
        this.viewPrivAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sdk_agreement, "method 'onViewClicked'");
        this.viewSdkAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service_agreement, "method 'onViewClicked'");
        this.viewServiceAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null. Clearing the
     * listeners stops the rows from calling back into the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.viewUserAgreement.setOnClickListener(null);
        this.viewUserAgreement = null;
        this.viewPrivAgreement.setOnClickListener(null);
        this.viewPrivAgreement = null;
        this.viewSdkAgreement.setOnClickListener(null);
        this.viewSdkAgreement = null;
        this.viewServiceAgreement.setOnClickListener(null);
        this.viewServiceAgreement = null;
    }
}
