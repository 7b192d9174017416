/*
 * Builds one centred, full-size ImageView per ViewPager page and chooses how to fill it from the
 * runtime type of each item. The constructor copies the given list into its own list, so the page
 * count is fixed once the adapter is built and later changes to the caller's list do not show.
 * instantiateItem adds the view to the container and returns that same view as the page key.
 * isViewFromObject and destroyItem both rely on that key being the view.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pages of images: each item is a Bitmap, a campus media (its url is loaded) or any
 * other model the image loader takes (url, file, uri).
 */
public class CampusImagePagerAdapter<T> extends PagerAdapter {
    private final List<T> images = new ArrayList<>();
    private final Context context;

    /**
     * A null list gives an adapter with zero pages rather than failing.
     */
    public CampusImagePagerAdapter(ArrayList<T> images, Context context) {
        this.context = context;
        if (images != null) {
            this.images.addAll(images);
        }
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the ImageView itself, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        T image = images.get(position);
        // Bitmap and Media are tested before the generic load, so a Media is loaded by its url
        // field rather than passed whole; a null item still gets a page, just an empty one.
        if (image instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) image);
        } else if (image instanceof CampusDetailResponse.Result.Media) {
            ImageLoader.load(context, ((CampusDetailResponse.Result.Media) image).url, imageView);
        } else if (image != null) {
            ImageLoader.load(context, image, imageView);
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view, so it can be cast and removed directly.
        container.removeView((View) object);
    }
}
