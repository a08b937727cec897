/* Stand-in for BubbleSeekBar: a SeekBar over a min..max range set through its config builder, reporting changes to an OnProgressChangedListener. */
package com.xw.repo;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Unlike the library's BubbleSeekBar, a custom View that draws its own track and value bubble,
 * this stub extends the platform SeekBar and shows no bubble. Its values are whole numbers only.
 */
public class BubbleSeekBar extends SeekBar {
    private int minValue;
    private boolean touchToSeek;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    // The whole value is passed as both progress and progressFloat, so the float
                    // never has a fraction. The library can report one when it is set to a float
                    // range.
                    listener.O000O0O00OO0O0OOO0O(BubbleSeekBar.this, value(), value(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.getProgressOnActionUp(BubbleSeekBar.this, value(), value());
                    listener.O000O0O00OO0OO0O0OO(BubbleSeekBar.this, value(), value(), true);
                }
            }
        });
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    private int value() {
        return minValue + getProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without touch-to-seek only a press on the thumb starts a change.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !touchToSeek && getThumb() != null) {
            Rect thumb = getThumb().getBounds();
            float x = event.getX() - getPaddingLeft();
            if (x < thumb.left - thumb.width() || x > thumb.right + thumb.width()) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    /** Collects the range and value; the last call applies them to the bar. */
    public final class ConfigBuilder {
        private int min = minValue;
        private int max = minValue + getMax();
        private int progress = value();
        private boolean seekOnTouch = touchToSeek;

        /** The lowest value. */
        public ConfigBuilder O000O0O00OO0OO0OO0O(int min) {
            this.min = min;
            return this;
        }

        /** The highest value. */
        public ConfigBuilder O000O0O00OO0OO0O0OO(int max) {
            this.max = max;
            return this;
        }

        /** The current value. */
        public ConfigBuilder O000O0O00OO0OO0OOO0(int progress) {
            this.progress = progress;
            return this;
        }

        /** A tap anywhere on the track moves the thumb there. */
        public ConfigBuilder O000O0O00OO0O0OOOO0() {
            seekOnTouch = true;
            return this;
        }

        /** Applies the settings to the bar. */
        public void O000O0O00OO0O0OOO0O() {
            minValue = min;
            touchToSeek = seekOnTouch;
            setMax(Math.max(0, max - min));
            setProgress(Math.max(0, Math.min(progress, max) - min));
        }
    }

    public interface OnProgressChangedListener {

        /** The value changed (fromUser: by the user's touch). */
        void O000O0O00OO0O0OOO0O(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        /** The user lifted the finger. */
        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        /** Last report of a change, after the finger is lifted. */
        void O000O0O00OO0OO0O0OO(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
