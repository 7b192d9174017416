/*
 * Formats the text as the user types and reports each change to one listener. A TextWatcher added
 * in the constructor handles every change. When a pattern is set, it strips the separators and
 * regroups the text with SeparatorFormat. It writes the result back under the formatting flag, so
 * the write does not set off a second round, and then calls the listener. setPattern stores the
 * group sizes and sets the text again, so text already present is regrouped at once.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * An EditText that may group its input with spaces (e.g. a phone number 3-4-4) and reports text
 * changes to one listener. getNonSeparatorText gives the input without the separators.
 */
public class XEditText extends AppCompatEditText {
    /**
     * The space is inserted between groups and also stripped before regrouping, so spaces the user
     * types are removed too.
     */
    private static final char SEPARATOR = ' ';
    /**
     * Null turns formatting off. The watcher then only forwards changes to the listener.
     */
    private int[] pattern;
    /**
     * True only while the watcher rewrites the Editable. It stops the change raised by that
     * rewrite from being formatted and reported a second time.
     */
    private boolean formatting;
    private OnTextChangeListener onTextChangeListener;

    public interface OnTextChangeListener {
        void onTextChanged(Editable s);
    }

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The nested call that comes from s.replace below ends here. Only the outer call
                // reaches the listener, and it passes the text already formatted.
                if (formatting) return;
                if (pattern != null) {
                    formatting = true;
                    // Example: typing the eleventh digit of "138 1234 567" gives "138 1234 5678"
                    // with the pattern {3, 4, 4}.
                    String formatted = SeparatorFormat.apply(s.toString(), pattern, SEPARATOR);
                    // The Editable is replaced only when the grouping actually changes, so edits
                    // that are already well formed cause no nested change.
                    if (!formatted.equals(s.toString())) {
                        s.replace(0, s.length(), formatted);
                    }
                    formatting = false;
                }
                // The listener gets the live Editable after formatting, once for each change the
                // user makes.
                if (onTextChangeListener != null) onTextChangeListener.onTextChanged(s);
            }
        });
    }

    /**
     * Group sizes, e.g. {3, 4, 4}; null for no grouping.
     */
    public void setPattern(int[] pattern) {
        this.pattern = pattern;
        // Setting the current text again runs the watcher, so the new pattern (or its removal)
        // applies to the existing input.
        setText(getText());
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    public String getNonSeparatorText() {
        // Removes every space, including any the user typed. A null text gives "".
        return getText() == null ? "" : getText().toString().replace(String.valueOf(SEPARATOR), "");
    }

    static final class SeparatorFormat {
        static String apply(String text, int[] pattern, char separator) {
            // Grouping always starts from the bare characters, so text that is already formatted
            // is not grouped twice.
            String raw = text.replace(String.valueOf(separator), "");
            StringBuilder out = new StringBuilder();
            int index = 0;
            // The loop stops at whichever ends first, the pattern or the text. "1381" with {3, 4,
            // 4} gives "138 1".
            for (int i = 0; i < pattern.length && index < raw.length(); i++) {
                // A separator goes only between groups, never before the first one.
                if (out.length() > 0) out.append(separator);
                // The last group can be shorter than its size when the input runs out.
                int end = Math.min(raw.length(), index + pattern[i]);
                out.append(raw, index, end);
                index = end;
            }
            // Characters past the pattern's total length are appended after the last group with no
            // separator of their own.
            if (index < raw.length()) out.append(raw.substring(index));
            return out.toString();
        }
    }
}
