/* Stand-in for XUI's BaseSplashActivity: shows a full-screen splash image, then calls the subclass when the time is up. */
package com.xuexiang.xui.widget.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseSplashActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = this::O000O0O0O00OOOO0O0O;
    private FrameLayout splashLayout;
    private ImageView splashImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashLayout = new FrameLayout(this);
        setContentView(splashLayout);
        O000O0O0O00OOO0OOO0();
    }

    /** Sets up the splash: calls the image and start methods below. */
    protected abstract void O000O0O0O00OOO0OOO0();

    /** Called on the main thread once the splash time is over. */
    protected abstract void O000O0O0O00OOOO0O0O();

    /** How long the splash shows, in ms. */
    protected abstract long O000O0O0O00OO0OOO0O();

    /** Shows the drawable full screen. */
    protected void O000O0O0O00OOO0O0OO(int drawableId) {
        if (splashImage == null) {
            splashImage = new ImageView(this);
            splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            splashLayout.addView(splashImage, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        splashImage.setImageResource(drawableId);
    }

    /** Starts the splash timer; with animate the image fades in over the splash time. */
    protected void O000O0O0O0O0O0OOO0O(boolean animate) {
        long duration = O000O0O0O00OO0OOO0O();
        if (animate && splashImage != null) {
            AlphaAnimation fade = new AlphaAnimation(0.2f, 1f);
            fade.setDuration(duration);
            splashImage.startAnimation(fade);
        }
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, duration);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(finishTask);
        super.onDestroy();
    }
}
