/*
 * Stores a keyboard height in the private preferences file "keyboard" under "keyboard_height";
 * apply writes it asynchronously, and any reader must use these same two names.
 */
package com.renteto.parents.utils;

import android.content.Context;

import com.renteto.parents.x.wrapper.ParentApplication;

/**
 * Remembers the soft keyboard's last measured height.
 */
public class KeyboardHeightUtil {

    private static final String PREFS_NAME = "keyboard";
    private static final String KEY_HEIGHT = "keyboard_height";

    public static void saveKeyboardHeight(int height) {
        ParentApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putInt(KEY_HEIGHT, height).apply();
    }
}
