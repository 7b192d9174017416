package com.renteto.parents.x.im.utils;

/**
 * Whether the chat part of the app is switched on.
 */
public class ImSettings {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        ImSettings.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
