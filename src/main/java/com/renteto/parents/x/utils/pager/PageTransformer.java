/*
 * Scales each ViewPager page by its distance from the centre, shrinking linearly down to a floor
 * of MIN_SCALE.
 */
package com.renteto.parents.x.utils.pager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Side pages are drawn smaller than the centre page.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        // Position 0 gives 1, ±0.5 gives 0.95, and ±1 or beyond stays at 0.9.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
