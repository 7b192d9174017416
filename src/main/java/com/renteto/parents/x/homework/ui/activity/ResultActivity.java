/*
 * Shows the images passed in the "images" extra as local files, loading each one with Glide into
 * rows of the image_show layout inside llImages. Rows hold two images each, and an odd one at the
 * end gets a row to itself.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renteto.parents.common.jph.takephone.model.TImage;
import com.renteto.parents.x.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ResultActivity extends Activity {

    ArrayList<TImage> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_layout);
        images = ((ArrayList<TImage>) getIntent().getSerializableExtra("images"));
        showImages();
    }

    private void showImages() {

        LinearLayout llImages = (LinearLayout) findViewById(R.id.llImages);
        int size = images.size();
        // The bound size - 1 keeps i + 1 in range. With 5 images, i takes the values 0 and 2,
        // giving the pairs (0,1) and (2,3).
        for (int i = 0; i < size - 1; i += 2) {
            View show2 = LayoutInflater.from(this).inflate(R.layout.image_show, null);
            ImageView img1 = (ImageView) show2.findViewById(R.id.imgShow1);
            ImageView img2 = (ImageView) show2.findViewById(R.id.imgShow2);
            Glide.with(this).load(new File(images.get(i).getPath())).into(img1);
            Glide.with(this).load(new File(images.get(i + 1).getPath())).into(img2);
            llImages.addView(show2);
        }
        // With an odd count the loop leaves out the last image. In the 5-image case, index 4 goes
        // alone into imgShow1 of a new row.
        if (images.size() % 2 == 1) {
            View show = LayoutInflater.from(this).inflate(R.layout.image_show, null);
            ImageView img = (ImageView) show.findViewById(R.id.imgShow1);
            Glide.with(this).load(new File(images.get(images.size() - 1).getPath())).into(img);
            llImages.addView(show);
        }

    }
}
