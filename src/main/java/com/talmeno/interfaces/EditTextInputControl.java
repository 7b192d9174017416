/*
 * Shows a text input at a position, updates its text and removes it.
 */
package com.talmeno.interfaces;

public interface EditTextInputControl {
    void showTextInput(float x, float y, int width, int height);
    void changeTextInput(String text);
    void removeEditText();
}
