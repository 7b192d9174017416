/*
 * Shows a picture over a container on a dimmed layer. The constructor builds that layer once,
 * holding a stretched ImageView. showImage attaches the layer to the container and loads the URL
 * into the ImageView with Glide. A tap on the layer detaches it again, and the same layer and
 * ImageView are reused for every picture.
 */
package com.zalnotra.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

public class ImageOverlay {
    private FrameLayout overlay;
    private RelativeLayout container;
    private Context context;
    private ImageView imageView;

    public ImageOverlay(Context context, RelativeLayout container) {
        this.context = context;
        this.container = container;
        
        // 创建半透明背景的FrameLayout
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(Color.parseColor("#70000000"));
        
        // 创建ImageView用于显示图片
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);//拉伸填满
        imageView.setAdjustViewBounds(true);
        overlay.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, 
                ViewGroup.LayoutParams.MATCH_PARENT);
        
        // 设置图片居中
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        imageParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageParams);
        
        // 点击覆盖层时隐藏
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOverlay();
            }
        });
    }
    
    /**
     * 显示图片
     * @param imageUrl 图片地址
     */
    public void showImage(String imageUrl) {
        // Removing the layer first stops a second call from adding a view that already has a
        // parent, which addView rejects with an exception; on the first call the removal does
        // nothing.
        container.removeView(overlay);
        container.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, 
                ViewGroup.LayoutParams.MATCH_PARENT);
        
        // 使用Glide加载图片
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(imageView);
    }
    
    /**
     * 隐藏图片覆盖层
     */
    private void hideOverlay() {
        // Removing a view that is not attached does nothing, so further taps after the layer is
        // gone change nothing.
        if (overlay != null && container != null) {
            container.removeView(overlay);
        }
    }
}
