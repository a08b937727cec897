/* Stand-in for EasyFloat: floating windows added to the window manager and kept in a tag -> window registry. */
package com.lzf.easyfloat;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

public final class EasyFloat {
    private static final Map<String, FloatWindow> WINDOWS = new HashMap<>();

    private EasyFloat() {
    }

    /** Starts building a floating window over the given activity. */
    public static Builder O000O0O00OO0OOO0OO0(Activity activity) {
        return new Builder(activity);
    }

    /** Removes the window with this tag. */
    public static void O000O0O00OO0O0OOO0O(String tag) {
        FloatWindow window = WINDOWS.remove(tag);
        if (window != null) {
            window.remove();
        }
    }

    /** Hides the window with this tag; it stays registered. */
    public static void O000O0O00OO0OO0O0OO(String tag) {
        FloatWindow window = WINDOWS.get(tag);
        if (window != null) {
            window.setShown(false);
        }
    }

    /** Shows a hidden window again. */
    public static void O000O0O00OO0OO0OOO0(String tag) {
        FloatWindow window = WINDOWS.get(tag);
        if (window != null) {
            window.setShown(true);
        }
    }

    /** Whether a window with this tag exists and is visible. */
    public static boolean O000O0O00OO0OO0OO0O(String tag) {
        FloatWindow window = WINDOWS.get(tag);
        return window != null && window.getVisibility() == View.VISIBLE;
    }

    /** Lets the user drag the window with this tag, or stops it. */
    public static void O000O0O00OO0O0OOOO0(boolean dragEnable, String tag) {
        FloatWindow window = WINDOWS.get(tag);
        if (window != null) {
            window.dragEnable = dragEnable;
        }
    }

    /** Moves and resizes the window with this tag; -1 keeps a value. */
    public static void O000O0O00OO0OOO0O0O(String tag, int x, int y, int width, int height) {
        FloatWindow window = WINDOWS.get(tag);
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.params;
        if (x != -1) {
            params.x = x;
        }
        if (y != -1) {
            params.y = y;
        }
        if (width != -1) {
            params.width = width;
        }
        if (height != -1) {
            params.height = height;
        }
        window.windowManager.updateViewLayout(window, params);
    }

    public static final class Builder {
        private final Activity activity;
        private String tag = "default";
        private int layoutId;
        private OnInvokeView invokeView;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private Animator animator;
        private int x;
        private int y;
        private boolean widthMatch;
        private boolean heightMatch;
        private boolean dragEnable = true;
        private OnFloatCallbacks callbacks;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** The tag the window is registered under. */
        public Builder O000O0O00OOO0OOO0O0(String tag) {
            this.tag = tag;
            return this;
        }

        /** The window's layout. */
        public Builder O000O0O00OO0OOOO0O0(int layoutId) {
            return O000O0O00OOO0O0O0OO(layoutId, null);
        }

        /** The window's layout, and who receives its view once inflated. */
        public Builder O000O0O00OOO0O0O0OO(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder O000O0O00OOO0OO0OO0(ShowPattern showPattern) {
            return setShowPattern(showPattern);
        }

        /** Animator played on the window's view when it appears; null = none. */
        public Builder O000O0O00OO0OOO0O0O(Animator animator) {
            this.animator = animator;
            return this;
        }

        /** Position of the window's top-left corner on the screen. */
        public Builder O000O0O00OOO0O0OOO0(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** Whether the window spans the screen's width / height. */
        public Builder O000O0O00OOO0OO0O0O(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        /** Whether the user can drag the window. */
        public Builder O000O0O00OO0OOO0OO0(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder O000O0O00OO0OO0OO0O(OnFloatCallbacks callbacks) {
            return registerCallbacks(callbacks);
        }

        /** Inflates the layout and adds the window. */
        public void O000O0O00OOOO0O0O0O() {
            if (WINDOWS.containsKey(tag)) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "a floating window tagged " + tag + " exists", null);
                }
                return;
            }
            // This stub never checks or asks for the overlay permission before adding a
            // system-wide window; without it, addView throws and createdResult reports false.
            // EasyFloat itself requests that permission when showing such a window.
            boolean systemWide = showPattern != ShowPattern.CURRENT_ACTIVITY;
            WindowManager windowManager = systemWide
                    ? (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)
                    : activity.getWindowManager();
            int type = systemWide ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_APPLICATION;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = x;
            params.y = y;

            FloatWindow window = new FloatWindow(activity, tag, callbacks, dragEnable, windowManager, params);
            window.addView(LayoutInflater.from(activity).inflate(layoutId, window, false));
            if (invokeView != null) {
                invokeView.invoke(window);
            }
            try {
                windowManager.addView(window, params);
            } catch (RuntimeException e) {
                if (callbacks != null) {
                    callbacks.createdResult(false, e.getMessage(), null);
                }
                return;
            }
            WINDOWS.put(tag, window);
            if (callbacks != null) {
                callbacks.createdResult(true, null, window);
                callbacks.O000O0O00OO0OO0OO0O(window);
            }
            if (animator != null) {
                animator.setTarget(window);
                animator.start();
            }
        }
    }

    /** The root of a floating window: holds the inflated layout and moves the window when dragged. */
    private static final class FloatWindow extends FrameLayout {
        private final String tag;
        private final OnFloatCallbacks callbacks;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params;
        private final int touchSlop;
        private boolean dragEnable;
        private boolean dragging;
        private float downX;
        private float downY;
        private int startX;
        private int startY;

        FloatWindow(Context context, String tag, OnFloatCallbacks callbacks, boolean dragEnable,
                    WindowManager windowManager, WindowManager.LayoutParams params) {
            super(context);
            this.tag = tag;
            this.callbacks = callbacks;
            this.dragEnable = dragEnable;
            this.windowManager = windowManager;
            this.params = params;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            // A window the system takes away (its activity is destroyed) leaves the registry too.
            addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    if (WINDOWS.get(FloatWindow.this.tag) == FloatWindow.this) {
                        WINDOWS.remove(FloatWindow.this.tag);
                        if (FloatWindow.this.callbacks != null) {
                            FloatWindow.this.callbacks.dismiss();
                        }
                    }
                }
            });
        }

        void remove() {
            try {
                windowManager.removeView(this);
            } catch (IllegalArgumentException ignored) {
                // Already gone with its activity.
            }
            if (callbacks != null) {
                callbacks.dismiss();
            }
        }

        void setShown(boolean shown) {
            setVisibility(shown ? VISIBLE : GONE);
            if (callbacks != null) {
                if (shown) {
                    callbacks.O000O0O00OO0OO0OO0O(this);
                } else {
                    callbacks.O000O0O00OO0OO0O0OO(this);
                }
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (callbacks != null) {
                callbacks.O000O0O00OO0O0OOO0O(this, event);
            }
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return track(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            track(event);
            return true;
        }

        private boolean track(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && dragEnable && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        windowManager.updateViewLayout(this, params);
                        if (callbacks != null) {
                            callbacks.O000O0O00OO0O0OOOO0(this, event);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && callbacks != null) {
                        callbacks.O000O0O00OO0OOO0O0O(this);
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
            return dragging;
        }
    }
}
