package com.renteto.parents.x;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.ApiConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The phone for tests and the start command: the backend stand-in, screens started as the app asks. */
public final class Phone {
    private Phone() {
    }

    /** Starts the backend stand-in (once per JVM) and points the app's base URL at it. */
    public static String backend() throws Exception {
        // the phone's own setting: where the app's native libraries would live
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        String base = StubServer.start();
        System.setProperty("parents.api.baseUrl", base);
        ApiConfig.setBaseUrl(base);
        return base;
    }

    /** Starts the backend and the app from its launcher, as a user does before any other screen. */
    public static Activity boot() throws Exception {
        backend();
        Activity launcher = open(com.renteto.parents.x.ui.enter.activity.FiringActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the main looper and the app's background work run until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next screen the app started, opened as the phone would; null when none came in time. */
    public static Activity next(long millis) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        if (started[0] == null || started[0].getComponent() == null) return null;
        Class<? extends Activity> screen = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        return open(screen, started[0]);
    }

    /** Signs in on the default login screen with an SMS code the backend issued; returns the next screen. */
    public static Activity signIn(String phoneNumber) throws Exception {
        Activity login = open(com.renteto.parents.x.ui.enter.activity.Login002Activity.class, new Intent());
        ((TextView) login.findViewById(R.id.phone)).setText(phoneNumber);
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.verifyCodeSender).performClick();
        waitFor(() -> StubServer.lastCode(phoneNumber) != null, 5000);
        ((TextView) login.findViewById(R.id.verifyCode)).setText(StubServer.lastCode(phoneNumber));
        login.findViewById(R.id.login).performClick();
        return next(8000);
    }

    /** The screen's name and the texts a user sees on it. */
    public static String describe(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return screen.getClass().getSimpleName() + " " + texts;
    }

    public static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
