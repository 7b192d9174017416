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

    /**
     * Starts the backend stand-in and points the app's base URL at it. Each test is a fresh install
     * in a new process on a freshly started backend and chat service: on its first call in a test,
     * the app's in-memory session and the backend's data of an earlier test are dropped.
     */
    public static String backend() throws Exception {
        if (installed != RuntimeEnvironment.getApplication()) {
            installed = RuntimeEnvironment.getApplication();
            StubServer.stop();
            for (String state : new String[]{"tokens", "owners", "offline"}) {
                chatService(state).clear();
            }
            install();
        }
        String base = StubServer.start();
        System.setProperty("parents.api.baseUrl", base);
        ApiConfig.setBaseUrl(base);
        return base;
    }

    private static android.app.Application installed;

    private static void install() throws Exception {
        // the phone's own setting: where the app's native libraries would live. The package names no
        // channel (CHANNEL meta-data): SdkInitializer.initLazySdks then stops at Bugly (a caught NPE
        // in BuglyStrategy.getAppChannel) and skips Bugly and Umeng, which no job needs. With a
        // channel, Bugly installs its crash handler in each test's "process"; in Robolectric's one
        // JVM the handlers then chain into a loop, and a stray background exception ends the JVM.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        newProcess();
    }

    /**
     * Robolectric keeps the app's static fields from test to test and across a restart within a
     * test; a phone starts a new process. Drops what lives only in memory (the signed-in parent and
     * its token, the event bus's listeners, running animations, whose frames Robolectric dropped
     * with the old looper's queue, ButterKnife's double-tap guard, the open database of an earlier test, the start status the
     * launcher sets); the database and the preferences of this install stay.
     */
    private static void newProcess() throws Exception {
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        chatService("online").clear(); // the old process's chat connection ended with it
        // ButterKnife's guard against double taps starts open in a new process
        java.lang.reflect.Field tapsOpen = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        tapsOpen.setAccessible(true);
        tapsOpen.setBoolean(null, true);
        com.coding.qzy.baselibrary.utils.status.AppStatusChecker.getInstance().setStatus(-1);
        java.lang.reflect.Field db = com.renteto.parents.api.dao.core.DbCoreManager.class.getDeclaredField("daoSession");
        db.setAccessible(true);
        db.set(null, null);
        com.renteto.parents.api.dao.core.DbCoreManager.init(RuntimeEnvironment.getApplication());
        java.lang.reflect.Field parent = com.renteto.parents.x.wrapper.UserSession.class.getDeclaredField("parent");
        parent.setAccessible(true);
        parent.set(null, null);
        java.lang.reflect.Field tokens = com.renteto.parents.x.wrapper.UserSession.class.getDeclaredField("tokens");
        tokens.setAccessible(true);
        ((List<?>) tokens.get(null)).clear();
        com.renteto.parents.api.ApiClientConfig.tokenHolder = null;
        Class<?> holder = Class.forName("com.renteto.parents.common.rx.RxBus$Holder");
        java.lang.reflect.Field instance = holder.getDeclaredField("instance");
        instance.setAccessible(true);
        java.lang.reflect.Field subject = instance.getType().getDeclaredField("subject");
        subject.setAccessible(true);
        subject.set(instance.get(null), new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create()));
    }

    /** What the chat service stand-in keeps: the tokens it issued, the clients online, the messages kept for the others. */
    private static java.util.Map<?, ?> chatService(String state) throws Exception {
        java.lang.reflect.Field kept = io.rong.imlib.RongCloud.class.getDeclaredField(state);
        kept.setAccessible(true);
        return (java.util.Map<?, ?>) kept.get(null);
    }

    /**
     * Starts the backend and the app from its launcher, as a user does before any other screen
     * (again within a test: a restart, which keeps the saved session).
     */
    public static Activity boot() throws Exception {
        backend();
        newProcess();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the old process asked for are not started by the new one
        }
        Activity launcher = open(com.renteto.parents.x.ui.enter.activity.FiringActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /**
     * Opens a screen with this intent as the system does. A user reaches a screen only in a running
     * app: if the app was not started from its launcher in this process yet, it is started first
     * (its splash runs; the screen the splash asks for is left unopened).
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (screen != com.renteto.parents.x.ui.enter.activity.FiringActivity.class
                && com.coding.qzy.baselibrary.utils.status.AppStatusManager.getInstance().getAppStatus() != 2) {
            try {
                boot();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null, 10000);
        }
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

    /**
     * Signs in on the default login screen (Login002Activity) with the SMS code the backend issued
     * and returns the screen the app opens next (ChangeCityActivity while no city is chosen, else
     * MainActivity); null when the login failed. Starts the backend if needed.
     */
    public static Activity signIn(String phoneNumber) throws Exception {
        backend();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the login are not its result
        }
        return signIn(open(com.renteto.parents.x.ui.enter.activity.Login002Activity.class, new Intent()), phoneNumber);
    }

    /** The same on a code-login screen the app opened; returns the screen the app opens next. */
    public static Activity signIn(Activity login, String phoneNumber) throws Exception {
        ((TextView) login.findViewById(R.id.phone)).setText(phoneNumber);
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        View sender = login.findViewById(R.id.verifyCodeSender);
        sender.performClick();
        // the screen has the code once its countdown runs (the sender is disabled then)
        if (!waitFor(() -> !sender.isEnabled(), 10000)) return null;
        ((TextView) login.findViewById(R.id.verifyCode)).setText(StubServer.lastCode(phoneNumber));
        login.findViewById(R.id.login).performClick();
        return next(10000);
    }

    /** Signs in and, when the app asks for a city, picks the first city of the backend's list; returns MainActivity. */
    public static Activity signInToMain(String phoneNumber) throws Exception {
        Activity screen = signIn(phoneNumber);
        return screen instanceof com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity ? pickFirstCity(screen) : screen;
    }

    /** On the city list (ChangeCityActivity), picks the first city of the backend's list; returns the screen the app opens next. */
    public static Activity pickFirstCity(Activity cities) throws Exception {
        android.support.v7.widget.RecyclerView list = cities.findViewById(R.id.cities);
        // rows: 0 header, 1 the current city, 2 header, 3.. the backend's cities
        if (!waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3
                && list.findViewHolderForAdapterPosition(3) != null, 10000)) return null;
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        return next(10000);
    }

    /** On the first-run guide (GuideActivity), swipes to the last page and taps it; returns the screen the app opens next. */
    public static Activity passGuide(Activity guide) throws Exception {
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guide_ViewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        waitFor(() -> true, 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) pager.getChildAt(i).performClick();
        }
        return next(10000);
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
