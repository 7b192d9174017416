/*
 * Pages campus banner images, looping through them without end when the list is non-empty.
 * getCount caches the banner count on its first call and reports Integer.MAX_VALUE while looping.
 * getRealPosition maps a page to a banner by modulo, and getView reuses a holder kept in the
 * view's tag to load that banner's URL with an error fallback image.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.shizhefei.view.viewpager.RecyclingPagerAdapter;

import java.util.List;

public class CampusBannerAdapter extends RecyclingPagerAdapter {
    private List<CampusDetailResponse.Result.Banner> banners;
    private boolean loop;
    private int cachedCount = -1;

    public CampusBannerAdapter(List<CampusDetailResponse.Result.Banner> banners) {
        this.banners = banners;
        loop = true;
        // Looping is turned off for a null or empty list, so getCount returns 0 and
        // getRealPosition never divides by zero.
        if (banners == null || banners.size() == 0) {
            loop = false;
        }
    }

    @Override
    public int getCount() {
        if (cachedCount == -1) {
            cachedCount = banners == null ? 0 : banners.size();
        }
        return loop ? Integer.MAX_VALUE : cachedCount;
    }

    /**
     * Unlike getCount, this gives the real list size, never MAX_VALUE, and is not cached.
     */
    public int getBannerCount(){
        return banners == null ? 0 : banners.size();
    }

    public int getRealPosition(int position) {
        // Example: with 4 banners, page 10 gives 10 % 4 = 2; cachedCount must already have been
        // set by getCount.
        return loop ? position % cachedCount : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        CarouselViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_campus_banner, null);
            viewHolder = new CarouselViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CarouselViewHolder) view.getTag();
        }
        viewHolder.bindBanner(banners.get(getRealPosition(position)));
        return view;
    }

    static class CarouselViewHolder {
        @Bind(R.id.banner)
        ImageView banner;

        public CarouselViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindBanner(CampusDetailResponse.Result.Banner banner_) {
            // The error option shows bg_org_detail when the banner URL fails to load.
            ImageLoader.load(ParentApplication.getContext(), banner_.url, banner,
                    new com.bumptech.glide.request.RequestOptions().error(R.mipmap.bg_org_detail));
        }
    }
}
