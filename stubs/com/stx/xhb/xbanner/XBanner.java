// Stand-in for XBanner (com.stx.xhb.xbanner), written from the app's callers: a ViewPager banner.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each model gets a page inflated from the given layout; the XBannerAdapter fills it and a click
 * on it reaches the OnItemClickListener. With more than one page it turns pages every few
 * seconds (wrapping to the first) while attached and not touched.
 */
public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final long INTERVAL_MS = 5000;

    private final ViewPager pager;
    private final List<Object> models = new ArrayList<>();
    private final Map<View, Integer> pages = new HashMap<>();
    @LayoutRes
    private int layoutRes;
    private XBannerAdapter loader;
    private OnItemClickListener clickListener;
    private ViewPager.OnPageChangeListener pageListener;
    private boolean playing;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = models.size();
            if (count > 1) {
                int next = (pager.getCurrentItem() + 1) % count;
                // At the last page this jumps back to page 0 without animation, because next != 0
                // is false there. XBanner in its default looping mode scrolls on to the first page
                // instead.
                pager.setCurrentItem(next, next != 0);
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(@LayoutRes int layoutResId, List<? extends SimpleBannerInfo> data) {
        layoutRes = layoutResId;
        int shown = pager.getCurrentItem();
        models.clear();
        if (data != null) {
            models.addAll(data);
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // the page shown stays when it still exists (data set again); otherwise the first
        pager.setCurrentItem(shown < models.size() ? shown : 0, false);
        startAutoPlay();
    }

    /** Like setBannerData; page titles (tips) are not drawn by this stand-in (the app passes null). */
    public void setData(@LayoutRes int layoutResId, List<? extends SimpleBannerInfo> data, List<String> tips) {
        setBannerData(layoutResId, data);
    }

    /** Sets the page filler and fills the pages that already exist. */
    public void loadImage(XBannerAdapter adapter) {
        loader = adapter;
        if (adapter != null) {
            for (Map.Entry<View, Integer> e : pages.entrySet()) {
                adapter.loadBanner(this, models.get(e.getValue()), e.getKey(), e.getValue());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageListener != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pageListener = listener;
        if (listener != null) {
            pager.addOnPageChangeListener(listener);
        }
    }

    public int getBannerCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setBannerCurrentItem(int position) {
        pager.setCurrentItem(position);
    }

    public void startAutoPlay() {
        stopAutoPlay();
        playing = true;
        if (models.size() > 1) {
            postDelayed(turn, INTERVAL_MS);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(turn);
        playing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (playing) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(getContext()).inflate(layoutRes, container, false);
            container.addView(page);
            pages.put(page, position);
            Object model = models.get(position);
            page.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(XBanner.this, model, v, position);
                }
            });
            if (loader != null) {
                loader.loadBanner(XBanner.this, model, page, position);
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            pages.remove(object);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
