/* Stand-in for the standard video player view: a cover image, a title and a start button over the Jzvd player. */
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

public class JzvdStd extends Jzvd {
    /** The cover image shown until playback starts. */
    public ImageView O000O0O0OO0O0OOO0O0;
    private final TextView titleView;
    private final TextView startButton;

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        O000O0O0OO0O0OOO0O0 = new ImageView(context);
        O000O0O0OO0O0OOO0O0.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(O000O0O0OO0O0OOO0O0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        startButton = new TextView(context);
        startButton.setTextColor(Color.WHITE);
        startButton.setTextSize(36);
        startButton.setText("\u25B6");
        startButton.setContentDescription("start");
        startButton.setOnClickListener(v -> startButtonClicked());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        onStateChanged(false);
    }

    @Override
    protected void onStateChanged(boolean playing) {
        if (startButton == null) {
            return;
        }
        O000O0O0OO0O0OOO0O0.setVisibility(isPlaying() ? GONE : VISIBLE);
        titleView.setText(title);
        titleView.setVisibility(title.isEmpty() ? GONE : VISIBLE);
        startButton.setText(playing ? "\u2759\u2759" : "\u25B6");
        startButton.bringToFront();
    }
}
