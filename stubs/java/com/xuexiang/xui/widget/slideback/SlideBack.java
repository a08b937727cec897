/* Stand-in for XUI's SlideBack: an edge strip on the activity window; a swipe away from the edge calls back. */
package com.xuexiang.xui.widget.slideback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.WeakHashMap;

public final class SlideBack {

    public static final int EDGE_LEFT = 0;
    public static final int EDGE_RIGHT = 1;

    public interface CallBack {
        void onSlideBack();
    }

    private static final Map<Activity, View> EDGES = new WeakHashMap<>();

    private SlideBack() {
    }

    public static Builder O000O0O00OO0O0OOOO0(Activity activity) {
        return new Builder(activity);
    }

    /** Removes the edge strip added for this activity. */
    public static void O000O0O00OO0O0OOO0O(Activity activity) {
        View edge = EDGES.remove(activity);
        if (edge != null && edge.getParent() instanceof ViewGroup) {
            ((ViewGroup) edge.getParent()).removeView(edge);
        }
    }

    public static final class Builder {
        private final Activity activity;
        private boolean followFinger;
        private int edge = EDGE_LEFT;
        private CallBack callBack;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** Whether the page moves with the finger during the swipe. */
        public Builder O000O0O00OO0OOO0OO0(boolean followFinger) {
            this.followFinger = followFinger;
            return this;
        }

        /** Edge the swipe starts from: 0 left, 1 right. */
        public Builder O000O0O00OO0OOO0O0O(int edge) {
            this.edge = edge;
            return this;
        }

        public Builder O000O0O00OO0OO0OO0O(CallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        /** Adds the edge strip to the activity's window. */
        @SuppressLint("ClickableViewAccessibility")
        public void O000O0O00OO0OOOO0O0() {
            O000O0O00OO0O0OOO0O(activity);
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            float density = activity.getResources().getDisplayMetrics().density;
            int sign = edge == EDGE_RIGHT ? -1 : 1;
            // The strip is bare and draws no back indicator, unlike XUI's SlideBack, which draws
            // one that grows as the finger moves.
            View strip = new View(activity);
            strip.setOnTouchListener(new View.OnTouchListener() {
                private float downX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float dx = (event.getRawX() - downX) * sign;
                    View content = activity.findViewById(android.R.id.content);
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getRawX();
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            if (followFinger && content != null) {
                                content.setTranslationX(Math.max(0, dx) * sign);
                            }
                            return true;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (content != null) {
                                content.setTranslationX(0);
                            }
                            if (event.getActionMasked() == MotionEvent.ACTION_UP
                                    && dx > Math.max(decor.getWidth() / 4f, 60 * density) && callBack != null) {
                                callBack.onSlideBack();
                            }
                            return true;
                        default:
                            return false;
                    }
                }
            });
            decor.addView(strip, new FrameLayout.LayoutParams((int) (20 * density),
                    ViewGroup.LayoutParams.MATCH_PARENT, edge == EDGE_RIGHT ? Gravity.END : Gravity.START));
            EDGES.put(activity, strip);
        }
    }
}
