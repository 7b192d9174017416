/*
 * A FrameLayout holding a ViewPager whose pages are ImageViews created by the inner adapter from
 * the banner list. setBannerData replaces the list, rebuilds the pages and restarts the timer. The
 * Runnable next turns one page forward every INTERVAL, wrapping to the first page, and posts
 * itself again through schedule. The timer runs on the main looper; it is cancelled when the view
 * leaves the window and resumed when it is attached again. Image loading and tap handling go to
 * the two listener interfaces, which receive the banner object, the page view and the position.
 */
package com.renteto.parents.x.widget.xbanner;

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

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel of banners whose images the caller loads (OnBannerLoadImageListener); pages by
 * itself while auto-play is on and reports taps with the tapped banner.
 */
public class XBanner extends FrameLayout {
    /**
     * Milliseconds between automatic page turns.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    private final List<HomePageImgResponse.ResultBean.BannerBean> data = new ArrayList<>();
    /**
     * Bound to the main looper, so next changes the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBannerLoadImageListener loadImageListener;
    private OnBannerItemClickListener itemClickListener;
    private boolean autoPlay = true;

    public interface OnBannerItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface OnBannerLoadImageListener {
        void onLoadImage(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The adapter is a field initializer, and those run before the constructor body, so it is
        // already set here.
        pager.setAdapter(adapter);
    }

    public void setBannerData(List<HomePageImgResponse.ResultBean.BannerBean> banners) {
        data.clear();
        if (banners != null) data.addAll(banners);
        // getItemPosition returns POSITION_NONE, so this makes the pager drop and re-create every
        // page from the new list.
        adapter.notifyDataSetChanged();
        // Jumps back to the first page without animation.
        pager.setCurrentItem(0, false);
        schedule();
    }

    public void loadImage(OnBannerLoadImageListener listener) {
        this.loadImageListener = listener;
        // Re-creates the pages so the new listener loads their images.
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnBannerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    private void schedule() {
        // The pending turn is removed first, so at most one turn is ever queued.
        handler.removeCallbacks(next);
        // With zero or one banner, or auto-play off, nothing is posted.
        if (autoPlay && data.size() > 1) handler.postDelayed(next, INTERVAL);
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Example with four banners: from page 3, (3 + 1) % 4 = 0, so it scrolls back to the
            // first page.
            if (data.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size(), true);
            // Each turn queues the next one; once schedule finds auto-play off or one banner or
            // fewer, the chain ends.
            schedule();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The queued turn is removed before detaching, so no page change runs while the view is
        // off screen.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // model and position are final so the click listener below can use them.
            final Object model = data.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener is called before the page is added to the container.
            if (loadImageListener != null) loadImageListener.onLoadImage(XBanner.this, model, imageView, position);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(XBanner.this, model, v, position);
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
