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
     * Starts the backend stand-in and points the app's base URL and the classroom host at it. Each
     * test is a fresh install in a new process on a freshly started backend and chat service: on its
     * first call in a test, the app's in-memory session and the backend's data of an earlier test
     * are dropped.
     */
    public static String backend() throws Exception {
        if (installed != RuntimeEnvironment.getApplication()) {
            installed = RuntimeEnvironment.getApplication();
            StubServer.stop();
            for (String state : new String[]{"tokens", "owners", "offline", "groups"}) {
                chatService(state).clear();
            }
            install();
        }
        String base = StubServer.start();
        System.setProperty("parents.api.baseUrl", base);
        ApiConfig.setBaseUrl(base);
        // the classroom server stand-in is the backend stand-in too
        System.setProperty("classroom.host", base);
        com.zalnotra.d.b_2.a = base;
        return base;
    }

    private static android.app.Application installed;

    /** The JVM's default uncaught-exception handler before any app ran, kept for all test sandboxes. */
    private static final Thread.UncaughtExceptionHandler[] FIRST_CRASH_HANDLER = firstCrashHandler();

    private static Thread.UncaughtExceptionHandler[] firstCrashHandler() {
        return (Thread.UncaughtExceptionHandler[]) System.getProperties().computeIfAbsent("phone.firstCrashHandler",
                key -> new Thread.UncaughtExceptionHandler[]{Thread.getDefaultUncaughtExceptionHandler()});
    }

    private static void install() throws Exception {
        // the phone's own setting: where the app's native libraries would live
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
        // Bugly puts its crash handler in front of the one it finds, in every "process"; in
        // Robolectric's one JVM they would chain into a loop that ends the JVM on a stray exception
        Thread.setDefaultUncaughtExceptionHandler(FIRST_CRASH_HANDLER[0]);
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        chatService("online").clear(); // the old process's chat connection ended with it
        io.rong.imkit.RongIM.getInstance().setOpenConversation(null, null); // and its chat screen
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
        // the old process's classroom screens and their shared fragments ended with it
        java.lang.reflect.Field observers = com.velmeren.room.TKRoomManager.class.getDeclaredField("observers");
        observers.setAccessible(true);
        ((List<?>) observers.get(com.velmeren.room.TKRoomManager.getInstance())).clear();
        for (Class<?> shared : new Class<?>[]{com.zalnotra.ui.MoviePlayerFragment.class, com.zalnotra.ui.ScreenShareFragment.class}) {
            java.lang.reflect.Field fragment = shared.getDeclaredField("instance");
            fragment.setAccessible(true);
            fragment.set(null, null);
        }
    }

    /** What the chat service stand-in keeps: the tokens it issued, the clients online, the messages kept for the others, the groups. */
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

    /** On the main screen, the category tab's list of all courses (its top row): the list screen it opens. */
    public static Activity categoryList(Activity main) throws Exception {
        tap(main, R.id.main_tab_category);
        android.widget.ListView level0 = main.findViewById(R.id.level0Categories);
        if (!waitFor(() -> level0.getAdapter() != null, 10000)) throw new AssertionError("no categories: " + describe(main));
        tap(main, R.id.level0Category);
        return next(3000);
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
        if (!((android.widget.CheckBox) login.findViewById(R.id.checkbox)).isChecked()) tap(login, R.id.checkbox);
        View sender = login.findViewById(R.id.verifyCodeSender);
        tap(sender);
        // the screen has the code once its countdown runs (the sender is disabled then)
        if (!waitFor(() -> !sender.isEnabled(), 10000)) return null;
        ((TextView) login.findViewById(R.id.verifyCode)).setText(StubServer.lastCode(phoneNumber));
        tap(login, R.id.login);
        return next(10000);
    }

    /** Signs in and, when the app asks for a city, picks the first city of the backend's list; returns MainActivity. */
    public static Activity signInToMain(String phoneNumber) throws Exception {
        Activity screen = signIn(phoneNumber);
        return screen instanceof com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity ? pickFirstCity(screen) : screen;
    }

    /** From the launcher (its first screen left unused), signs in with an SMS code, picking a city if asked; returns MainActivity. */
    public static Activity signedInMain(String phoneNumber) throws Exception {
        boot();
        next(6000);
        Activity main = signInToMain(phoneNumber);
        if (!(main instanceof com.renteto.parents.x.ui.MainActivity)) throw new AssertionError("signed in to " + main);
        return main;
    }

    /** On the city list (ChangeCityActivity), picks the first city of the backend's list; returns the screen the app opens next. */
    public static Activity pickFirstCity(Activity cities) throws Exception {
        android.support.v7.widget.RecyclerView list = cities.findViewById(R.id.cities);
        // rows: 0 header, 1 the current city, 2 header, 3.. the backend's cities
        if (!waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3
                && list.findViewHolderForAdapterPosition(3) != null, 10000)) return null;
        tap(list.findViewHolderForAdapterPosition(3).itemView);
        return next(10000);
    }

    /** On the first-run guide (GuideActivity), swipes to the last page and taps it; returns the screen the app opens next. */
    public static Activity passGuide(Activity guide) throws Exception {
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guide_ViewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        waitFor(() -> true, 0);
        tap(find(pager, v -> v.hasOnClickListeners() && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())));
        return next(10000);
    }

    /** The screen's name and the texts a user sees on it. */
    public static String describe(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return screen.getClass().getSimpleName() + " " + texts;
    }

    public static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** The texts a user sees under root (a row, a popup, a dialog). */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The text a user sees on the view; empty when it shows none. */
    public static String text(View view) {
        return view instanceof TextView && view.isShown() ? String.valueOf(((TextView) view).getText()).trim() : "";
    }

    /** Whether the screen shows this text, waiting up to 5 s for it. */
    public static boolean shows(Activity screen, String text) {
        return waitFor(() -> texts(screen).contains(text), 5000);
    }

    /** What the latest popup window shows; null when none is showing. */
    public static View popup() {
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null || !window.isShowing() ? null : window.getContentView();
    }

    /** The same, waiting up to millis for a popup window to show. */
    public static View popup(long millis) {
        waitFor(() -> popup() != null, millis);
        return popup();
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

    // ---- what a finger does: one finder and one tap for every job test ----

    /** The first shown view under root whose text, or one of its lines, is this text; null when none. */
    public static View find(View root, String text) {
        return find(root, v -> v instanceof TextView && java.util.Arrays.asList(
                String.valueOf(((TextView) v).getText()).trim().split("\n")).contains(text));
    }

    public static View find(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    /** The first shown view under root that passes the test; null when none. */
    public static View find(View root, java.util.function.Predicate<View> test) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), test);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The first view of this type under root, shown or not; null when none. */
    public static <T> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T hit = first(((ViewGroup) root).getChildAt(i), type);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Every view of this type under root, shown or not, in layout order. */
    public static <T> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** Waits until the screen shows the text; the view that shows it. Fails when it does not come. */
    public static View waitFind(Activity screen, String text, long millis) {
        View[] hit = new View[1];
        if (!waitFor(() -> (hit[0] = find(screen, text)) != null, millis)) {
            throw new AssertionError(describe(screen) + " does not show " + text);
        }
        return hit[0];
    }

    /** Taps the shown view with this text on the screen (waiting up to 10 s for it). */
    public static void tap(Activity screen, String text) {
        tap(waitFind(screen, text, 10000));
    }

    /** Taps the shown view with this text under root (a row, a popup, a dialog); fails when none shows it. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text + " under " + name(root));
        tap(view);
    }

    /** Taps the view of the screen with this id. */
    public static void tap(Activity screen, int id) {
        // the one the user sees where several views of the screen have this id
        View view = find(screen.getWindow().getDecorView(), v -> v.getId() == id && v.isShown());
        if (view == null) view = screen.findViewById(id);
        if (view == null) throw new AssertionError(describe(screen) + " has no view #" + id);
        tap(view);
    }

    /**
     * Taps the view as a finger on it would: fails unless the user can see it (shown, with a size,
     * on the screen once its scroll containers have scrolled to it); the tap goes to the view or
     * the nearest view holding it that takes taps, or to its list item, and fails where that one
     * or a view holding it is disabled (a disabled view that takes no taps passes the touch on, as
     * on a phone). A second tap on the view (or list) that took the last one comes after the app's
     * guards against double taps (half a second, a second on some buttons), as a user's does.
     */
    public static void tap(View view) {
        reach(view);
        View taker = view;
        // a clickable view takes the tap even without a listener of its own (a TabLayout's tab selects itself)
        while (!(taker.hasOnClickListeners() || taker instanceof android.widget.CompoundButton || taker.isClickable()
                || taker.getParent() instanceof android.widget.AdapterView)) {
            if (!(taker.getParent() instanceof View)) throw new AssertionError("nothing takes a tap on " + name(view));
            taker = (View) taker.getParent();
        }
        for (View v = taker; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (!v.isEnabled()) throw new AssertionError("disabled: " + name(v) + (v == view ? "" : " holding " + name(view)));
        }
        if (taker.hasOnClickListeners() || taker instanceof android.widget.CompoundButton || taker.isClickable()) {
            afterGuard(taker);
            taker.performClick();
        } else {
            // the list's items share the list's guard
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) taker.getParent();
            afterGuard(list);
            int position = list.getPositionForView(taker);
            list.performItemClick(taker, position, list.getItemIdAtPosition(position));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out the app's guard against double taps when this view took a tap a moment ago. */
    private static void afterGuard(View taker) {
        Long last = lastTaps.get(taker);
        if (last != null) waitFor(() -> System.currentTimeMillis() - last > 1100, 1500);
        lastTaps.put(taker, System.currentTimeMillis());
    }

    private static final java.util.Map<View, Long> lastTaps = new java.util.WeakHashMap<>();

    /**
     * Fails unless a user can see the view: shown, with a size, and on the screen after the scroll
     * containers holding it (ScrollView, NestedScrollView, lists) have scrolled to it.
     */
    public static void reach(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown()) throw new AssertionError("not shown: " + name(view));
        if (view.getWidth() == 0 || view.getHeight() == 0) throw new AssertionError("no size: " + name(view));
        settlePagers(view);
        for (int tries = 1; ; tries++) {
            swipeTo(view);
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            android.graphics.Rect seen = new android.graphics.Rect();
            android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            // a phone's window manager keeps a window (a popup) on the screen unless it may lay out beyond
            // it; Robolectric places it where its offsets say
            android.view.ViewGroup.LayoutParams window = view.getRootView().getLayoutParams();
            if (window instanceof android.view.WindowManager.LayoutParams
                    && (((android.view.WindowManager.LayoutParams) window).flags & android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0) {
                int[] inWindow = new int[2];
                view.getLocationInWindow(inWindow);
                View root = view.getRootView();
                at[0] = Math.max(0, Math.min(at[0] - inWindow[0], screen.widthPixels - root.getWidth())) + inWindow[0];
                at[1] = Math.max(0, Math.min(at[1] - inWindow[1], screen.heightPixels - root.getHeight())) + inWindow[1];
            }
            if (view.getGlobalVisibleRect(seen)
                    && at[0] < screen.widthPixels && at[1] < screen.heightPixels
                    && at[0] + view.getWidth() > 0 && at[1] + view.getHeight() > 0) {
                return;
            }
            // the screen may lay its rows out again as more of its data comes (a list's rows above it grow): the finger aims again
            if (tries == 10) throw new AssertionError("off screen at " + at[0] + "," + at[1] + ": " + name(view));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A finger swipes each scroll view holding the view until the view is inside it (some scroll
     * views of the app refuse to scroll by themselves to a child).
     */
    private static void swipeTo(View view) {
        int top = 0;
        View child = view;
        for (android.view.ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            top += child.getTop();
            if (parent instanceof android.widget.ScrollView || parent instanceof android.support.v4.widget.NestedScrollView) {
                View scroller = (View) parent;
                int y = scroller.getScrollY();
                if (top < y) {
                    y = top;
                } else if (top + view.getHeight() > y + scroller.getHeight()) {
                    y = top + view.getHeight() - scroller.getHeight();
                }
                scroller.scrollTo(0, y);
                top -= scroller.getScrollY();
            }
            child = (View) parent;
        }
    }

    /**
     * A pager holding the view ends its page change as it does on a phone after a moment: the
     * phone draws no frames here, so the pager's scroll is run on until its page stands.
     */
    private static void settlePagers(View view) {
        View page = view;
        for (android.view.ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof android.support.v4.view.ViewPager) {
                android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) parent;
                View shown = page;
                waitFor(() -> {
                    pager.computeScroll();
                    return shown.getLeft() == pager.getScrollX();
                }, 2000);
            }
            page = (View) parent;
        }
    }

    private static String name(View view) {
        String id = "";
        try {
            id = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException none) {
            // a view without an id, or one the code made
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + " " + id + text;
    }
}
