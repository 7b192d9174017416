/*
 * Shows an invoice image full screen in a pager with a "current / total" indicator. onViewCreated
 * reads a serialized InvoiceImage and a start index from the launching Intent, decodes the image's
 * Base64 data into a Bitmap for a CampusImagePagerAdapter, and a page-change listener keeps the
 * indicator in step.
 */
package com.renteto.parents.x.invoice.ui;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.utils.InvoiceImage;
import com.renteto.parents.x.ui.homepage.adapter.CampusImagePagerAdapter;
import com.renteto.parents.x.ui.homepage.presenter.BranchCampusImagePresenter;
import com.renteto.parents.x.ui.homepage.view.BranchCampusImageView;
import com.renteto.parents.utils.BitmapBase64Utils;
import com.renteto.parents.x.widget.FixedViewPager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.ArrayList;

public class ImagesDisplayActivity extends BaseMvpActivity<BranchCampusImageView, BranchCampusImagePresenter> implements BranchCampusImageView {

    /**
     * Intent extra keys: the launcher puts the InvoiceImage under IMAGE and the optional start
     * page under INDEX.
     */
    private static final String IMAGE = "image";
    private static final String INDEX = "index";

    private CampusImagePagerAdapter mAdapter;

    private FixedViewPager pager;
    private TextView indicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_images_display;
    }

    @Override
    protected BranchCampusImagePresenter createPresenter() {
        return new BranchCampusImagePresenter();
    }

    @Override
    protected boolean lightStatusBarMode() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        StatusBarUtils.setStatusBarColor(this, R.color.black);
        pager = (FixedViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);

        // Page 0 is used when no index extra was passed.
        int index = getIntent().getIntExtra(INDEX, 0);
        InvoiceImage image = (InvoiceImage) getIntent().getSerializableExtra(IMAGE);
        if (image!=null){
            ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
            // Only one Bitmap is built, so the adapter holds a single page and the indicator reads
            // page 1 of 1.
            bitmaps.add(BitmapBase64Utils.decodeBase64ToBitmap(image.getImageBase64()));
            mAdapter = new CampusImagePagerAdapter<Bitmap>(bitmaps, this);
        }
        pager.setAdapter(mAdapter);
        String text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(text);
        // Positions are zero-based, so position + 1 is shown: selecting position 2 of 5 pages
        // shows 3 of 5.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String text = getString(R.string.viewpager_indicator, position + 1,
                        pager.getAdapter().getCount());
                indicator.setText(text);
            }
        });
        // This runs after the listener is attached, so jumping to a non-zero index fires
        // onPageSelected and updates the indicator; with index 0 there is no page change and the
        // initial text stays.
        pager.setCurrentItem(index);
    }
}
