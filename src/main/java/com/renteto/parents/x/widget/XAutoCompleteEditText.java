/*
 * An auto-complete text field that reformats its own text after each edit by inserting spaces
 * according to an integer pattern. A TextWatcher runs the formatting, and a re-entry flag keeps
 * its own rewrite from starting another pass. getNonSeparatorText gives the text with the spaces
 * removed, and no formatting happens until setPattern is called with a non-null array.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * An auto-complete field (used for phone numbers) that groups its input with spaces after the
 * given pattern; getNonSeparatorText gives the input without them.
 */
public class XAutoCompleteEditText extends AppCompatAutoCompleteTextView {
    private static final char SEPARATOR = ' ';
    /**
     * Null means the text is left as typed.
     */
    private int[] pattern;
    /**
     * s.replace below fires afterTextChanged again from inside the current call, and this flag
     * makes that inner call return at once.
     */
    private boolean formatting;

    public XAutoCompleteEditText(Context context) {
        this(context, null);
    }

    public XAutoCompleteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public XAutoCompleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Suggestions appear after a single character instead of the default two.
        setThreshold(1);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || pattern == null) return;
                formatting = true;
                String formatted = XEditText.SeparatorFormat.apply(s.toString(), pattern, SEPARATOR);
                // The text is replaced only when formatting changed it, so an already formatted
                // text causes no edit and no extra callback.
                if (!formatted.equals(s.toString())) s.replace(0, s.length(), formatted);
                formatting = false;
            }
        });
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
    }

    public String getNonSeparatorText() {
        // Every space is removed, including ones the user typed, so "123 4567" gives "1234567". A
        // null text gives an empty string.
        return getText() == null ? "" : getText().toString().replace(String.valueOf(SEPARATOR), "");
    }
}
