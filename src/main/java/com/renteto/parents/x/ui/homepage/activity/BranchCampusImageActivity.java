/*
 * Full-screen pager over campus images passed as a parcelable list extra, opening at the index
 * given by a second extra, with a text indicator of the form current/total kept in step with the
 * selected page.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.CampusImagePagerAdapter;
import com.renteto.parents.x.ui.homepage.presenter.BranchCampusImagePresenter;
import com.renteto.parents.x.ui.homepage.view.BranchCampusImageView;
import com.renteto.parents.x.widget.FixedViewPager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.ArrayList;

public class BranchCampusImageActivity extends BaseMvpActivity<BranchCampusImageView, BranchCampusImagePresenter> implements BranchCampusImageView {
    @Bind(R.id.pager)
    FixedViewPager pager;
    @Bind(R.id.indicator)
    TextView indicator;
    private CampusImagePagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_campus_image;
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
        ArrayList images = getIntent().getParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES");
        int focusIndex = getIntent().getIntExtra("CAMPUS_MEDIA_IMAGES_INDEX", 0);

        mAdapter = new CampusImagePagerAdapter(images, this);
        pager.setAdapter(mAdapter);

        // The indicator starts at page 1 of the adapter count; a missing index extra makes
        // focusIndex 0.
        String pageIndicator = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(pageIndicator);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String pageIndicator = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                indicator.setText(pageIndicator);
            }
        });
        // Called after the listener is added so a start index such as 2 of 5 fires onPageSelected
        // and shows 3/5; with index 0 the page does not change and the initial 1/5 text stays.
        pager.setCurrentItem(focusIndex);
    }
}
