package com.renteto.parents.x.widget.roundview;

import android.view.View;

import java.util.List;

/**
 * Binds one page of a RoundSowingView: the page view, its index and the items on it.
 */
public interface DynamicScoreCallback {
    default void onBindPage(View view, int page, List pageData) {
    }

    default void onGridItemBind(View view, int page, List pageData) {
    }
}
