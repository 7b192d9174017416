/*
 * Receives text when it is sent and each time it changes.
 */
package com.talmeno.interfaces;

public interface OnSendClickListener {
    public void ShowText(String text);
    public void textChange(String text);
}
