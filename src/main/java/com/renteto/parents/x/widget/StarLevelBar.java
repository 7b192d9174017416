/*
 * Shows a rating as up to five checked star boxes plus an optional score label. The constructors
 * inflate the star layout into the bar, then bind its fields. setScore rounds a number to a star
 * count and passes it to setStarLevel, which unchecks and then checks stars, and it shows or hides
 * the label.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class StarLevelBar extends LinearLayout {
    @Bind(R.id.star1)
    CheckBox star1;
    @Bind(R.id.star2)
    CheckBox star2;
    @Bind(R.id.star3)
    CheckBox star3;
    @Bind(R.id.star4)
    CheckBox star4;
    @Bind(R.id.star5)
    CheckBox star5;
    @Bind(R.id.score)
    TextView score;

    public StarLevelBar(Context context) {
        this(context, null);
    }

    public StarLevelBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLevelBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_star_level, this, true);
        ButterKnife.bind(this);
    }


    public void setStarLevel(int level) {
        // Clearing first is needed so that a lower level after a higher one, such as 4 then 2,
        // leaves only two stars checked.
        zeroStars();
        starLevels(level);
    }

    private void zeroStars() {
        LinearLayout starsLayout = (LinearLayout) getChildAt(0);
        // The loop stops before the last child of the first child layout, so that child is never
        // cast to CheckBox.
        int count = starsLayout.getChildCount() - 1;
        for (int i = 0; i < count; i++) {
            ((CheckBox) starsLayout.getChildAt(i)).setChecked(false);
        }
    }

    private void starLevels(int level) {
        LinearLayout starsLayout = (LinearLayout) getChildAt(0);
        // Only the upper bound is clamped, so a zero or negative level checks no stars.
        if (level > 5) {
            level = 5;
        }
        for (int i = 0; i < level; i++) {
            ((CheckBox) starsLayout.getChildAt(i)).setChecked(true);
        }

    }

    public void setScore(double score) {
        setScore(score, false);
    }

    public void setScore(double score, boolean showScore) {
        // Adding 0.5 and truncating rounds half up: 3.4 gives 3 and 3.5 gives 4, while -0.7 gives
        // 0.
        int starLevel = (int) (score + 0.5);
        setStarLevel(starLevel);
        if (showScore) {
            this.score.setVisibility(VISIBLE);
            this.score.setText(starLevel + "分");
        } else {
            this.score.setVisibility(GONE);
        }
    }
}
