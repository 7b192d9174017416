/*
 * Shows one cell of a homework image grid, either an add tile or a picture with an optional delete
 * button. The adapter sets item and then calls bindImage. bindImage picks the tile kind from the
 * item's type and loads the picture from a remote path or from a local file.
 */
package com.renteto.parents.x.homework.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.adapter.HomeWorkImagesAdapter;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class HomeWorkImagesVH extends BindingViewHolder {
    @Bind(R.id.homeWorkImage)
    ImageView homeWorkImage;
    @Bind(R.id.homeworkAdd)
    public LinearLayout homeworkAdd;
    @Bind(R.id.homeWorkDelete)
    public ImageView homeWorkDelete;
    /**
     * Must be set before bindImage, which reads it without a null check.
     */
    public HomeWorkImagesAdapter.ImageItem item;

    public HomeWorkImagesVH(View view) {
        super(view);
    }

    public void bindImage(Context context) {
        if (item.getType() == HomeWorkImagesAdapter.ViewType.ADD) {
            homeworkAdd.setVisibility(View.VISIBLE);
            homeWorkDelete.setVisibility(View.GONE);
            // Clearing any Glide load on this recycled view first keeps an earlier picture from
            // landing over the add tile's plain color.
            Glide.with(ParentApplication.getContext()).clear(homeWorkImage);
            homeWorkImage.setImageResource(R.color.color_f0eff5);
        } else {
            homeworkAdd.setVisibility(View.GONE);
            if (item.isDeletable()) {
                homeWorkDelete.setVisibility(View.VISIBLE);
            } else {
                homeWorkDelete.setVisibility(View.GONE);
            }
            // remote images are loaded by address, local ones from their file
            if (item.isRemote()) {
                // Remote loads show the default image while waiting and on failure; the local file
                // load below sets neither.
                ImageLoader.load(ParentApplication.getContext(), item.getPath(), homeWorkImage, new RequestOptions()
                        .placeholder(R.mipmap.ic_default_teacher_comment)
                        .error(R.mipmap.ic_default_teacher_comment));
            } else {
                File file = new File(item.getPath());
                Glide.with(ParentApplication.getContext()).load(file).into(homeWorkImage);
            }
        }
    }
}
