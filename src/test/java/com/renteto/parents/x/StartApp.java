package com.renteto.parents.x;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.renteto.parents.x.ui.enter.activity.FiringActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the backend stand-in, launches the launcher activity as the
 * phone would, follows the screens that the app itself opens and prints each one reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("backend: " + Phone.backend());
        Activity screen = Phone.open(FiringActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertNotNull(screen);
        for (int i = 0; screen != null && i < 10; i++) {
            System.out.println("screen: " + Phone.describe(screen));
            screen = Phone.next(6000);
        }
    }
}
