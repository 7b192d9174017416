/*
 * Opens the soft keyboard for a text field.
 */
package com.renteto.parents.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /**
     * Focuses the field and opens the soft keyboard for it.
     */
    public static void showSoftInput(Activity activity, EditText editText) {
        // Focus comes first, because the input method manager shows the keyboard for the focused
        // view; SHOW_IMPLICIT is a request the system may decline.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
