package com.renteto.parents.x.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renteto.parents.api.response.HomePageImgResponse;

/**
 * Puts one banner item into its ImageView: a drawable resource id, an image URL, or a banner
 * from the server (its img URL).
 */
public class BannerImageLoader {

    public void displayImage(Context context, Object item, ImageView imageView) {
        if (item instanceof Integer) {
            imageView.setImageResource((Integer) item);
        } else if (item instanceof HomePageImgResponse.ResultBean.BannerBean) {
            Glide.with(context).load(((HomePageImgResponse.ResultBean.BannerBean) item).img).into(imageView);
        } else if (item != null) {
            Glide.with(context).load(item).into(imageView);
        }
    }
}
