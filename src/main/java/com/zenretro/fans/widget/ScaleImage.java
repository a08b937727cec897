/*
 * ImageView that reports drag offsets. It records where a touch went down and, on each move,
 * passes the distance from that point to the registered onScaledListener. It claims the whole
 * gesture from its parent and consumes every event.
 */
package com.zenretro.fans.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ScaleImage extends AppCompatImageView {
    private onScaledListener listener;
    private float downX = 0.0f;
    private float downY = 0.0f;

    public ScaleImage(@NonNull Context context) {
        super(context);
    }

    public ScaleImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScaledListener(onScaledListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return super.onTouchEvent(null);
        }
        // 阻止父布局拦截触摸事件
        ViewParent parent = getParent();
        // This runs on every event, so a parent that scrolls cannot take the gesture over partway
        // through.
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 接受点击坐标
                downX = event.getX();
                downY = event.getY();
                break;
            // Offsets are measured from the down point, not from the last move. For example, a
            // down at (100, 50) followed by a move to (130, 40) reports (30, -10). The listener is
            // called without a check, so it must be set before the first move arrives.
            case MotionEvent.ACTION_MOVE:
                // 求出两点之间的相对距离
                listener.onScaled(event.getX() - downX, event.getY() - downY, event);
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 缩放接口
     */
    public interface onScaledListener {
        /**
         * 缩放事件回调
         * @param scaleX     x轴偏移
         * @param scaleY     y轴偏移
         * @param motionEvent
         */
        void onScaled(float scaleX, float scaleY, MotionEvent motionEvent);
    }
}
