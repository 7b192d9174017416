package com.renteto.parents.x.ui.homepage.adapter;

import com.bumptech.glide.Glide;
import com.renteto.parents.x.wrapper.ParentApplication;

/**
 * Image memory of the featured goods lists: released when a home page leaves, so the next page
 * starts with a clean memory cache.
 */
public class FeaturedGoodsAdapter {

    public static void release() {
        Glide.get(ParentApplication.getContext()).clearMemory();
    }

    public static void reset() {
        release();
    }
}
