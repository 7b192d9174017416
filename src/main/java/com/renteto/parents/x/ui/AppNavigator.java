package com.renteto.parents.x.ui;

/**
 * Which tab the main screen opens on. reset() goes back to the home tab (done on every start,
 * before the splash screen moves on).
 */
public class AppNavigator {

    static MainTab startTab = MainTab.HOME;

    public static void reset() {
        startTab = MainTab.HOME;
    }
}
