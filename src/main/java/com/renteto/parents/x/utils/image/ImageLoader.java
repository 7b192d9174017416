/*
 * Wraps Glide's with, load and into chain in static helpers. display and loadImage are aliases of
 * the four-argument load, which applies the given RequestOptions before targeting the image view.
 */
package com.renteto.parents.x.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a url, file or drawable resource id into an ImageView through Glide.
 */
public class ImageLoader {

    public static void load(Context context, Object model, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    public static void load(Context context, Object model, ImageView imageView) {
        // No RequestOptions are applied in this overload, so this call sets no error image.
        Glide.with(context).load(model).into(imageView);
    }

    public static void display(Context context, Object model, ImageView imageView, RequestOptions options) {
        load(context, model, imageView, options);
    }

    public static void loadImage(Context context, Object model, ImageView imageView, RequestOptions options) {
        load(context, model, imageView, options);
    }
}
