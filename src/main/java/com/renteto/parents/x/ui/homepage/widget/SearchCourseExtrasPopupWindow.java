package com.renteto.parents.x.ui.homepage.widget;

import com.renteto.parents.api.response.GoodsResponse;

/**
 * Extra actions offered on a course of a search list.
 */
public class SearchCourseExtrasPopupWindow {

    /** The screen that runs the actions: book an audition or sign up for the course. */
    public interface ExtrasCallback {
        void onAudition(GoodsResponse.Result.Goods goods);

        void onSign(GoodsResponse.Result.Goods goods);
    }
}
