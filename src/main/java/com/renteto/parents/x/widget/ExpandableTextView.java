/*
 * Shows text clipped to a set number of lines, with a tap target that expands it to full length
 * and folds it back while rotating an indicator image. The constructor inflates the child layout
 * and applies the attributes. onFinishInflate wires the toggle, and setText waits for layout
 * before deciding whether the toggle is needed at all.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;

public class ExpandableTextView extends LinearLayout {
    private final int DEFAULT_TEXTCOLOR = Color.parseColor("#333333");
    private final int DEFAULT_DISPLAY_LINES = 2;
    private final boolean DEFAULT_EXPANDABLE_STATUS = false;
    private final int DEFAULT_BACKGROUND_COLOR = Color.WHITE;

    /**
     * Line limit while folded. Attribute values below 1 fall back to 2.
     */
    private int displayLines;
    /**
     * True while the text is clipped to displayLines.
     */
    private boolean fold = true;
    private int bkgColor = -1;
    private Animation rotateUp;
    private Animation rotateDown;


    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The children are looked up right after being inflated into this view, before any attributes
     * are applied to them.
     */
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_expandable_textview, this, true);
        textContent = (TextView) findViewById(R.id.textContent);
        displayMore = (LinearLayout) findViewById(R.id.displayMore);
        root = (LinearLayout) findViewById(R.id.root);
        displayMoreIndicator = (ImageView) findViewById(R.id.displayMoreIndicator);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        if (a != null) {
            displayLines = a.getInt(0, DEFAULT_DISPLAY_LINES);
            if (displayLines <= 0) {
                displayLines = DEFAULT_DISPLAY_LINES;
            }
            textContent.setMaxLines(displayLines);
            int txtColor = a.getColor(1, DEFAULT_TEXTCOLOR);
            textContent.setTextColor(txtColor);
            String text = a.getString(3);
            // Attribute text is set directly rather than through setText, so the toggle visibility
            // is not evaluated for it.
            if (!TextUtils.isEmpty(text)) {
                textContent.setText(text);
            }
            //设置背景色
            bkgColor = a.getColor(2, DEFAULT_BACKGROUND_COLOR);
            // The color goes on the inner root layout, not on this view.
            root.setBackgroundColor(bkgColor);
            a.recycle();
        }
    }

    /**
     * Runs on each toggle click: flips between the two states and plays the matching rotation.
     * Because setFillAfter is set, the rotation holds its end pose.
     */
    private void expandable() {
        if (fold) {//需要展开
            unfold();
            displayMoreIndicator.startAnimation(rotateUp);
        } else {//折叠
            fold();
            displayMoreIndicator.startAnimation(rotateDown);
        }
    }

    private void unfold() {
        fold = false;
        // Integer.MAX_VALUE effectively removes the line limit.
        textContent.setMaxLines(Integer.MAX_VALUE);
        textContent.requestLayout();
        requestLayout();
    }

    private void fold() {
        fold = true;
        textContent.setMaxLines(displayLines);
        textContent.requestLayout();
        requestLayout();
    }

    TextView textContent;
    LinearLayout displayMore;
    LinearLayout root;
    ImageView displayMoreIndicator;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when this view is inflated from XML, and the animations and
        // click listener are set up only here.
        rotateUp = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_up);
        rotateUp.setFillAfter(true);
        rotateDown = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_down);
        rotateDown.setFillAfter(true);
        displayMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandable();
            }
        });
    }

    public void setText(String content) {
        if (TextUtils.isEmpty(content)) {
            // Empty content hides the toggle and adds 30 pixels of bottom padding in its place.
            // The previous text stays in the TextView.
            textContent.setPadding(0, 0, 0, 30);
            displayMore.setVisibility(View.GONE);
        } else {
            // The content is parsed as HTML, so its markup renders as styled text.
            textContent.setText(Html.fromHtml(content));
            // The line count is known only after layout, so it is checked in a posted runnable.
            // Up to displayLines lines hides the toggle.
            textContent.post(new Runnable() {
                @Override
                public void run() {
                    // Example with displayLines 2: three laid-out lines show the toggle and remove
                    // the padding, while two or fewer hide it and add the padding.
                    if (textContent.getLineCount() <= displayLines) {
                        displayMore.setVisibility(View.GONE);
                        textContent.setPadding(0, 0, 0, 30);
                    } else {
                        textContent.setPadding(0, 0, 0, 0);
                        displayMore.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }
}
