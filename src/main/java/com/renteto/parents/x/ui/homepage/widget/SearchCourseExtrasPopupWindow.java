package com.renteto.parents.x.ui.homepage.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.R;

/**
 * Extra actions offered on a course of a search list: book an audition (for a course that takes
 * auditions) or sign up. A tap closes the popup and hands the course to the screen of the list.
 */
public class SearchCourseExtrasPopupWindow extends PopupWindow {

    /** The screen that runs the actions: book an audition or sign up for the course. */
    public interface ExtrasCallback {
        void onAudition(GoodsResponse.Result.Goods goods);

        void onSign(GoodsResponse.Result.Goods goods);
    }

    private final View audition;
    private GoodsResponse.Result.Goods goods;

    public SearchCourseExtrasPopupWindow(Context context, final ExtrasCallback callback) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_search_course_extras, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        audition = getContentView().findViewById(R.id.audition);
        audition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onAudition(goods);
            }
        });
        getContentView().findViewById(R.id.sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onSign(goods);
            }
        });
    }

    /** Shows the actions for this course under the view that asked for them. */
    public void show(View anchor, GoodsResponse.Result.Goods goods) {
        this.goods = goods;
        audition.setVisibility("1".equals(goods.is_audition) ? View.VISIBLE : View.GONE);
        showAsDropDown(anchor);
    }
}
