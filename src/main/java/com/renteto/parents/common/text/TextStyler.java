/*
 * Built fluently: from takes the text, optional calls set the delimiter pair and the colours, and
 * build walks the text once, switching between outside and inside at each delimiter. For example,
 * "a{b}c" yields "a" in the normal colour, "b" in the highlight colour and "c" in the normal
 * colour, with both braces dropped.
 */
package com.renteto.parents.common.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours the parts of a text that stand between two delimiter characters (which are dropped)
 * with the highlight colour and the rest with the normal colour.
 */
public class TextStyler {

    private final String text;
    private char open = '{';
    private char close = '}';
    /**
     * Both colours default to 0, which as an ARGB colour is fully transparent, so set them before
     * calling build.
     */
    private int highlightColor;
    private int normalColor;

    private TextStyler(String text) {
        this.text = text;
    }

    public static TextStyler from(String text) {
        return new TextStyler(text);
    }

    /**
     * Takes the first two characters of pair, so pair needs at least two characters.
     */
    public TextStyler delimiters(String pair) {
        open = pair.charAt(0);
        close = pair.charAt(1);
        return this;
    }

    public TextStyler highlightColor(int color) {
        highlightColor = color;
        return this;
    }

    public TextStyler normalColor(int color) {
        normalColor = color;
        return this;
    }

    public CharSequence build() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int start = 0;
        boolean inside = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // While inside, a second open character is kept as ordinary text, because there is no
            // nesting; "{a{b}" highlights "a{b".
            if ((!inside && c == open) || (inside && c == close)) {
                append(sb, text.substring(start, i), inside ? highlightColor : normalColor);
                inside = !inside;
                start = i + 1;
            }
        }
        // The text after the last delimiter is added here; when an open character is never closed,
        // the rest of the text is highlighted.
        append(sb, text.substring(start), inside ? highlightColor : normalColor);
        return sb;
    }

    private static void append(SpannableStringBuilder sb, String part, int color) {
        // Empty pieces, such as the one between "{}" or before a leading delimiter, add no span.
        if (part.isEmpty()) {
            return;
        }
        int from = sb.length();
        sb.append(part);
        sb.setSpan(new ForegroundColorSpan(color), from, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
