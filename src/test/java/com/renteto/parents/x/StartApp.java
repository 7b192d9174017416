package com.renteto.parents.x;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.renteto.parents.x.ui.enter.activity.GuideActivity;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the backend stand-in, launches the launcher activity as the
 * phone would, follows the screens that the app itself opens and prints each one reached. Where a
 * screen waits for the user, the user's step of a first start is taken: the last guide page is
 * tapped, the SMS code the backend sent is entered, the first city is picked.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final String PHONE = System.getProperty("parents.phone", "13800000000");

    @Test
    public void start() throws Exception {
        System.out.println("backend: " + Phone.backend());
        Activity screen = Phone.boot();
        assertNotNull(screen);
        for (int i = 0; screen != null && i < 12; i++) {
            // lets the screen load what it shows (a fixed second of the phone's time, then print)
            long until = android.os.SystemClock.uptimeMillis() + 1000;
            Phone.waitFor(() -> android.os.SystemClock.uptimeMillis() >= until, 10000);
            System.out.println("screen: " + Phone.describe(screen));
            Activity next = Phone.next(4000);
            screen = next != null ? next : userStep(screen);
        }
    }

    /** The user's step on a screen that waits for one; null when the start is complete. */
    private static Activity userStep(Activity screen) throws Exception {
        if (screen instanceof GuideActivity) {
            System.out.println("user: taps the last guide page");
            return Phone.passGuide(screen);
        }
        if (screen instanceof Login002Activity) {
            System.out.println("user: signs in as " + PHONE + " with the SMS code the backend sent");
            return Phone.signIn(screen, PHONE);
        }
        if (screen instanceof ChangeCityActivity) {
            System.out.println("user: picks the first city");
            return Phone.pickFirstCity(screen);
        }
        return null;
    }
}
