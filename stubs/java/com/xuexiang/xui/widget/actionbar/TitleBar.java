/* Stand-in for XUI's TitleBar: a horizontal bar with a back image on the left and a centred title. */
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    private final ImageView leftImage;
    private final TextView titleText;

    public TitleBar(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int barHeight = (int) (48 * density);
        int pad = (int) (12 * density);
        leftImage = new ImageView(context);
        leftImage.setPadding(pad, pad, pad, pad);
        leftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(leftImage, new LayoutParams(barHeight, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.leftMargin = lp.rightMargin = barHeight;
        addView(titleText, lp);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
    }

    public TitleBar setTitle(CharSequence title) {
        titleText.setText(title);
        return this;
    }

    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        leftImage.setOnClickListener(listener);
        return this;
    }

    /** Title text size in px. */
    public TitleBar O000O0O00OOOO0O0O0O(float sizePx) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        return this;
    }

    /** Bar height in px. */
    public TitleBar O000O0O00OO0OOOO0O0(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        }
        return this;
    }

    /** Left (back) image from a drawable resource. */
    public TitleBar O000O0O00OOO0O0OOO0(int resId) {
        leftImage.setImageResource(resId);
        return this;
    }

    /** Colour of the title and left texts. */
    public TitleBar O000O0O00OOO0OOO0O0(int color) {
        // Only the title takes this colour, since this stub builds no left text view. XUI's
        // TitleBar also has left text.
        titleText.setTextColor(color);
        return this;
    }
}
