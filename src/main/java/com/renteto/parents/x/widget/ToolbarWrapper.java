package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A Toolbar with a centred title and a text button and an image button at its right end.
 */
public class ToolbarWrapper extends Toolbar {
    private final TextView centerTitle;
    private final TextView rightTextButton;
    private final ImageView rightImageButton;

    public ToolbarWrapper(Context context) {
        this(context, null);
    }

    public ToolbarWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.toolbarStyle);
    }

    public ToolbarWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        centerTitle = new TextView(context);
        centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTitle.setSingleLine(true);
        addView(centerTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightImageButton = new ImageView(context);
        rightImageButton.setVisibility(View.GONE);
        addView(rightImageButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        rightTextButton = new TextView(context);
        rightTextButton.setVisibility(View.GONE);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        rightTextButton.setPadding(pad, 0, pad, 0);
        addView(rightTextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // a layout may give the right button its text (android:text) when no code sets it
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        CharSequence rightText = values.getText(1);
        // and the right image button its icon (android:src)
        android.graphics.drawable.Drawable rightImage = values.getDrawable(0);
        values.recycle();
        if (rightText != null) {
            setRightButtonText(rightText.toString());
        }
        if (rightImage != null) {
            rightImageButton.setImageDrawable(rightImage);
            rightImageButton.setPadding(pad, 0, pad, 0);
            rightImageButton.setVisibility(View.VISIBLE);
        }
        // and the title (app:title) shows in the middle
        TypedArray bar = context.obtainStyledAttributes(attrs, android.support.v7.appcompat.R.styleable.Toolbar, defStyleAttr, 0);
        CharSequence title = bar.getText(android.support.v7.appcompat.R.styleable.Toolbar_title);
        bar.recycle();
        if (title != null) {
            centerTitle.setText(title);
        }
    }

    /**
     * A bar whose screen listens to its navigation button shows the back arrow there (unless the
     * screen gave it another icon).
     */
    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        if (listener != null && getNavigationIcon() == null) {
            setNavigationIcon(R.mipmap.back);
        }
        super.setNavigationOnClickListener(listener);
    }

    /**
     * The bar shows its title in the middle (setCenterTitle); the title an action bar would put at
     * the start (the screen's label) is not shown.
     */
    @Override
    public void setTitle(CharSequence title) {
    }

    public void setCenterTitle(String title) {
        centerTitle.setText(title);
    }

    public TextView getCenterTitle() {
        return centerTitle;
    }

    public void setTitleColor(int color) {
        centerTitle.setTextColor(color);
    }

    public void titleVisibility(boolean visible) {
        centerTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TextView getRightTextButton() {
        return rightTextButton;
    }

    public void setRightButtonText(String text) {
        rightTextButton.setText(text);
        rightTextButton.setVisibility(View.VISIBLE);
    }

    public ImageView getRightImageButton() {
        return rightImageButton;
    }
}
