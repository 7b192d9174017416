/*
 * Builds its content in code: a white column of two tappable labels, two-thirds of the screen
 * wide. setSelectedGender keeps the labels' colours in step with the chosen Gender, both from the
 * constructor and from each tap. A tap highlights the choice, dismisses the popup and then reports
 * the choice. Others has no label here, so selecting it, or null, highlights neither label.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small centred popup to pick male or female. The current choice is highlighted; tapping a
 * choice reports it and closes the popup.
 */
public class SexSelectorPopupWindow extends PopupWindow {
    private static final int HIGHLIGHT = Color.parseColor("#ff8a00");
    private final TextView maleView;
    private final TextView femaleView;
    private final OnSexSelectListener listener;
    private Gender selectedGender;

    public enum Gender {
        /**
         * The int is what getValue and getCode both return, e.g. 2 for Female.
         */
        Male(1, "男"), Female(2, "女"), Others(0, "其他");

        private final int value;
        private final String label;

        Gender(int value, String label) {
            this.value = value;
            this.label = label;
        }

        public int getValue() {
            return value;
        }

        public int getCode() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }

    public interface OnSexSelectListener {
        void onSexSelected(Gender gender);
    }

    public SexSelectorPopupWindow(Activity activity, Gender selected, OnSexSelectListener listener) {
        super(activity);
        this.listener = listener;
        // 16dp in pixels, used as every label's padding.
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        maleView = option(activity, Gender.Male, pad);
        femaleView = option(activity, Gender.Female, pad);
        root.addView(maleView);
        root.addView(femaleView);
        setContentView(root);
        // Multiplies before dividing, since 2 / 3 alone is 0 in integer math: a 1080px-wide screen
        // gives 720.
        setWidth(activity.getResources().getDisplayMetrics().widthPixels * 2 / 3);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch, and with the background drawable set below, so a tap
        // outside closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must follow the creation of both labels, because it sets their colours.
        setSelectedGender(selected);
    }

    private TextView option(Activity activity, final Gender gender, int pad) {
        TextView view = new TextView(activity);
        view.setText(gender.getLabel());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedGender(gender);
                // Closes before reporting, so the listener runs with the popup already gone.
                dismiss();
                if (listener != null) listener.onSexSelected(gender);
            }
        });
        return view;
    }

    public void setSelectedGender(Gender gender) {
        this.selectedGender = gender;
        maleView.setTextColor(gender == Gender.Male ? HIGHLIGHT : Color.DKGRAY);
        femaleView.setTextColor(gender == Gender.Female ? HIGHLIGHT : Color.DKGRAY);
    }

    /**
     * Same effect as setSelectedGender.
     */
    public void setGender(Gender gender) {
        setSelectedGender(gender);
    }
}
