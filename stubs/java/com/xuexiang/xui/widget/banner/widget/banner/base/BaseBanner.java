/* Stand-in for XUI's BaseBanner: a ViewPager of item views over a source list, with item clicks and auto-scroll. */
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub reads no XML attributes and shows no indicator or title bar, unlike XUI's BaseBanner.
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends FrameLayout {

    private static final long SCROLL_PERIOD_MS = 5000;

    public interface OnItemClickListener<E> {
        void onItemClick(View view, E item, int position);
    }

    protected final List<E> mDatas = new ArrayList<>();
    protected final ViewPager mViewPager;
    private OnItemClickListener<E> onItemClickListener;
    private boolean autoScroll;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                // After the last item this scrolls back to item 0 through every page between,
                // because this stub's pager does not loop, unlike XUI's banner, which can scroll
                // on endlessly.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size(), true);
            }
            postDelayed(this, SCROLL_PERIOD_MS);
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the view shown for the item at position. */
    protected abstract View onCreateItemView(int position);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setSource(List<E> list) {
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        mViewPager.setAdapter(new BannerAdapter());
        return self();
    }

    public T setOnItemClickListener(OnItemClickListener<E> listener) {
        this.onItemClickListener = listener;
        return self();
    }

    /** Moves to the next item every few seconds while the banner is attached. */
    public void startScroll() {
        autoScroll = true;
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, SCROLL_PERIOD_MS);
    }

    /** Width of one item in px: the banner's width (the screen's before layout). */
    public int getItemWidth() {
        int width = getWidth();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    /** Height the banner takes when its own height is not fixed: half the item width. */
    public int getItemHeight() {
        return getItemWidth() / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getItemHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(getContext());
            View item = onCreateItemView(position);
            page.addView(item, new FrameLayout.LayoutParams(getItemWidth(),
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            item.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, mDatas.get(position), position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
