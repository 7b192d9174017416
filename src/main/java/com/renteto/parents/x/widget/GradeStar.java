/*
 * Shows a label next to a row of star images and lets the user rate from one to five by tapping a
 * star. The constructor inflates the layout, binds the label and star row, and applies the label
 * text and starting count from XML attributes. Clicks and setStars both go through gradStar, which
 * repaints the row and records the count that getCurrentStars returns.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 自定义评价组件，满值5
 */
public class GradeStar extends LinearLayout {

    @Bind(R.id.gradeName)
    TextView gradeName;
    @Bind(R.id.starContainer)
    LinearLayout starContainer;
    private int currentStars=5;

    public GradeStar(Context context) {
        this(context,null);
    }

    public GradeStar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradeStar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_grade_star, this, true);
        ButterKnife.bind(this);
        // Attribute index 0 is read as the label text and index 1 as the starting count,
        // defaulting to 5, so with no attribute set the widget starts fully lit.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.GradeStar);
        if (attributes != null) {
            String name = attributes.getString(0);
            if (!TextUtils.isEmpty(name))
                gradeName.setText(name);
            int stars = attributes.getInt(1, 5);
            gradStar(stars);
            attributes.recycle();
        }
    }

    @OnClick({R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5})
    public void onClick(View view) {
        // Each star id maps to its position, so tapping the third star lights stars one to three.
        switch (view.getId()) {
            case R.id.star1:
                gradStar(1);
                break;
            case R.id.star2:
                gradStar(2);
                break;
            case R.id.star3:
                gradStar(3);
                break;
            case R.id.star4:
                gradStar(4);
                break;
            case R.id.star5:
                gradStar(5);
                break;
        }
    }

    /**
     * Clears every child to the unselected image first, then lights the first min(stars, 5)
     * children; a value of 0 or below lights none. The raw value is stored, so setStars(7) lights
     * five stars but getCurrentStars returns 7. Each child is cast to ImageView.
     */
    private void gradStar(int stars) {
        reset();
        currentStars = stars;
        int childCount = starContainer.getChildCount();
        int litStars=stars>5?5:stars;
        for (int i = 0; i < litStars; i++) {
            ImageView child = (ImageView) starContainer.getChildAt(i);
            child.setImageResource(R.mipmap.star_select);
        }
    }

    public void setStars(int stars) {
        gradStar(stars);
    }

    public void reset(){
        int childCount = starContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView child = (ImageView) starContainer.getChildAt(i);
            child.setImageResource(R.mipmap.star_normal);
        }
    }

    public int getCurrentStars(){
        return currentStars;
    }
}
