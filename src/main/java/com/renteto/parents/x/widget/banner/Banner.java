/*
 * Shows a carousel of images in a ViewPager that is added inside this FrameLayout. Its inner
 * PagerAdapter builds one ImageView for each entry of the images list. BannerImageLoader fills
 * each view, and the listener hears taps on entries that are server banners. A Runnable on the
 * main-thread Handler moves one page forward every INTERVAL ms while autoPlay is set. Callers fill
 * the list with setImages and then call start, or replace it with update. Both of these notify the
 * adapter.
 */
package com.renteto.parents.x.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.widget.banner.listener.OnBannerListener;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: pages through its images, moves on by itself every few seconds while
 * auto-play is on, and tells the listener which server banner was tapped.
 */
public class Banner extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    /**
     * Holds drawable ids, URLs or server banners. Each is passed unchanged to the image loader.
     */
    private final List<Object> images = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerImageLoader imageLoader = new BannerImageLoader();
    private OnBannerListener listener;
    private boolean autoPlay;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The adapter and Runnable fields are initialised before this constructor body runs, even
        // though they are declared further down, so adapter is not null here.
        pager.setAdapter(adapter);
    }

    /**
     * Only the list is replaced. The pager is not refreshed until start or update notifies the
     * adapter.
     */
    public Banner setImages(List<?> list) {
        images.clear();
        if (list != null) images.addAll(list);
        return this;
    }

    public Banner setImageLoader(BannerImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        // start always turns auto-play on, whatever its earlier state.
        adapter.notifyDataSetChanged();
        startAutoPlay();
        return this;
    }

    public void update(List<HomePageImgResponse.ResultBean.BannerBean> banners) {
        setImages(banners);
        adapter.notifyDataSetChanged();
        // Jumps to the first page without animation, since the old position may not exist in the
        // new list.
        pager.setCurrentItem(0, false);
        // update keeps the current auto-play state and restarts the timer so the first page gets a
        // full interval.
        if (autoPlay) startAutoPlay();
    }

    public void startAutoPlay() {
        autoPlay = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(next);
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the last page back to the first. Example: with 3 images on page 2,
            // (2 + 1) % 3 = 0. A single image never moves.
            if (images.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size(), true);
            // The page is rescheduled only while autoPlay is set, so stopAutoPlay ends the cycle.
            if (autoPlay) handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // autoPlay survives detaching, so a banner that is shown again resumes where the flag left
        // it.
        if (autoPlay) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending page turn without clearing autoPlay.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself, so the view is also the page's key
            // object.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as changed, so notifyDataSetChanged rebuilds all pages from
            // the current list.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Object item = images.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) imageLoader.displayImage(getContext(), item, imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only server banners are reported. Taps on drawable-id or URL pages are
                    // ignored.
                    if (listener != null && item instanceof HomePageImgResponse.ResultBean.BannerBean) {
                        listener.OnBannerClick((HomePageImgResponse.ResultBean.BannerBean) item);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };
}
