/* Stand-in for XPopup's BasePopupView: a view holding the subclass's layout (getImplLayoutId()), shown in a Dialog window. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BasePopupView extends FrameLayout {
    /** Options from the XPopup.Builder that built this popup. */
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The layout inflated into this view on the first show(); 0 = none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once the layout is inflated, before the popup appears: findViewById works from here on. */
    protected void onCreate() {
    }

    protected void O000O0O0O0O0OO0OOO0() {
        onCreate();
    }

    /** Runs after the popup went away (dismiss(), back key or a touch outside). */
    protected void onDismiss() {
    }

    /** Runs after onDismiss() when the popup is destroyed on dismiss. */
    public void onDestroy() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public BasePopupView O000O0O0O0OO00OO0OO() {
        return show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void O000O0O00OOOO0O0OO0() {
        dismiss();
    }

    private void create() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
        dialog.setOnDismissListener(d -> {
            onDismiss();
            if (popupInfo.destroyOnDismiss) {
                destroy();
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        placeWindow(window, popupInfo.borderRadius * getResources().getDisplayMetrics().density);
        O000O0O0O0O0OO0OOO0();
        int softInput = popupInfo.moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        if (popupInfo.autoOpenSoftInput) {
            for (View view : getFocusables(View.FOCUS_FORWARD)) {
                if (view instanceof EditText) {
                    view.requestFocus();
                    softInput |= WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
                    break;
                }
            }
        }
        window.setSoftInputMode(softInput);
    }

    private void destroy() {
        onDestroy();
        dialog = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
    }

    /** Sizes and places the dialog window; centred by default. */
    protected void placeWindow(Window window, float radiusPx) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        roundCorners(radiusPx, 0);
    }

    /** Clips this view to rounded corners; extraBottom pushes the lower corners out of sight. */
    protected void roundCorners(float radiusPx, int extraBottom) {
        if (radiusPx <= 0) {
            return;
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + extraBottom, radiusPx);
            }
        });
        setClipToOutline(true);
    }
}
