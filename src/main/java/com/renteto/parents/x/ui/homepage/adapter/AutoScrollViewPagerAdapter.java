/*
 * Pages a banner carousel that looks endless: getCount reports Integer.MAX_VALUE while loop is on,
 * and getRealPosition folds each pager position back onto the real item list with a modulo of
 * cachedCount. getView reuses a CarouselViewHolder kept in the view's tag. It either shows a
 * banner image whose click reports the banner's link and title to the listener, or, when there are
 * no banners, a default drawable whose click does nothing. cachedCount is filled lazily by
 * getCount or set by setBanners, so getRealPosition relies on one of them having run first.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.Glide;
import com.shizhefei.view.viewpager.RecyclingPagerAdapter;

import java.util.List;

public class AutoScrollViewPagerAdapter extends RecyclingPagerAdapter {
    private List<HomePageImgResponse.ResultBean.BannerBean> banners;
    /**
     * True when the list is null or empty; the pager then shows default images instead of banners.
     */
    private boolean empty = false;
    private boolean loop;
    /**
     * -1 means not yet computed; getCount fills it on first call from either the default images or
     * the banner list.
     */
    private int cachedCount = -1;
    private int[] defaultImages;
    private OnBannerClickListener listener;

    public int getDefaultImageCount() {
        return defaultImages == null ? 0 : defaultImages.length;
    }

    public AutoScrollViewPagerAdapter(List<HomePageImgResponse.ResultBean.BannerBean> banners) {
        this.banners = banners;
        empty = banners == null || banners.size() == 0;
        loop = true;
        defaultImages = new int[]{R.mipmap.banner_default};
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        CarouselViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_homepage_carousel, null);
            viewHolder = new CarouselViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CarouselViewHolder) view.getTag();
        }
        // With the single default image, getCount caches 1 and getRealPosition gives position % 1
        // = 0, so index 0 is used for every page.
        if (empty) {
            viewHolder.bindDefaultImage(defaultImages[getRealPosition(position)]);
            // A no-op listener replaces any banner click listener left on a recycled view, so
            // tapping a default image reports nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            viewHolder.bindBanner(banners.get(getRealPosition(position)));
        }
        return view;
    }

    class CarouselViewHolder {
        @Bind(R.id.carousel)
        ImageView carousel;

        private View rootView;

        public CarouselViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        public void bindBanner(final HomePageImgResponse.ResultBean.BannerBean banner) {
            Glide.with(ParentApplication.getContext()).load(banner.img).into(carousel);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AutoScrollViewPagerAdapter.this.listener != null) {
                        AutoScrollViewPagerAdapter.this.listener.onBannerClick(banner.link, banner.title);
                    }
                }
            });
        }

        public void bindDefaultImage(int drawableId) {
            carousel.setImageResource(drawableId);
        }
    }

    @Override
    public int getCount() {
        if (cachedCount == -1) {
            cachedCount = empty ? defaultImages.length : ListUtils.size(banners);
        }
        // Example: 3 banners with loop on gives MAX_VALUE pages, and page 7 maps to banner 7 % 3 =
        // 1.
        return loop ? Integer.MAX_VALUE : cachedCount;
    }

    public int getRealPosition(int position) {
        // A cachedCount of 0 would make the modulo throw, so position % 1 is used instead, which
        // always gives 0, the index of the single default image.
        if (cachedCount == 0) {
            return loop ? position % 1 : position;
        } else {
            return loop ? position % cachedCount : position;
        }
    }

    public AutoScrollViewPagerAdapter setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // setBanners also refreshes pages already on screen.
        return POSITION_NONE;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners) {
        this.banners = banners;
        this.empty = banners == null || banners.size() == 0;
        // Looping is turned back on here even if setLoop(false) was called earlier.
        this.loop = true;
        // cachedCount is set directly rather than reset to -1, and for an empty list it holds the
        // banner count, not the default image count.
        cachedCount = ListUtils.size(banners);
        notifyDataSetChanged();
    }


    public interface OnBannerClickListener {
        void onBannerClick(String url, String title);
    }
}
