/* Stand-in for XUI's WidgetUtils: RecyclerView set-up, loading dialogs and small window/tab helpers. */
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /** Drops the window background when the page content paints its own, to avoid overdraw. */
    public static void O000O0O00OO0O0OOO0O(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0
                && content.getChildAt(0).getBackground() != null) {
            activity.getWindow().setBackgroundDrawable(null);
        }
    }

    /** Vertical list with a light grey divider of the given height (0: none). */
    public static void initRecyclerView(RecyclerView recyclerView, int dividerHeight) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        if (dividerHeight > 0) {
            recyclerView.addItemDecoration(new SpaceDecoration(1, dividerHeight, 0xFFEEEEEE));
        }
    }

    public static void O000O0O00OO0OOO0OO0(RecyclerView recyclerView, int dividerHeight) {
        initRecyclerView(recyclerView, dividerHeight);
    }

    /** Grid of spanCount columns with gaps of the given size and colour. */
    public static void O000O0O00OO0OOO0O0O(RecyclerView recyclerView, int spanCount, int space, int color) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        if (space > 0) {
            recyclerView.addItemDecoration(new SpaceDecoration(spanCount, space, color));
        }
    }

    /** Gives every tab label the same (default, non-bold) typeface. */
    public static void O000O0O00OOO0O0O0OO(TabLayout tabLayout) {
        applyTypeface(tabLayout, Typeface.DEFAULT);
    }

    private static void applyTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        }
    }

    public static LoadingDialog getLoadingDialog(Context context, String message) {
        return new LoadingDialog(context, message);
    }

    public static MiniLoadingDialog getMiniLoadingDialog(Context context, String message) {
        return new MiniLoadingDialog(context, message);
    }

    /** Gaps right of and below each item (none after the last column), painted in one colour. */
    private static class SpaceDecoration extends RecyclerView.ItemDecoration {
        private final int span;
        private final int space;
        private final Paint paint = new Paint();

        SpaceDecoration(int span, int space, int color) {
            this.span = span;
            this.space = space;
            paint.setColor(color);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            boolean lastColumn = span <= 1 || (position % span) == span - 1;
            outRect.set(0, 0, lastColumn ? 0 : space, space);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (paint.getColor() == Color.TRANSPARENT) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + space,
                        child.getBottom() + space, paint);
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + space,
                        child.getBottom(), paint);
            }
        }
    }
}
