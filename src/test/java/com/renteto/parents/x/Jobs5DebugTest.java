package com.renteto.parents.x;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Jobs5DebugTest {
    @Test
    public void a() throws Exception {
        Phone.boot();
    }
    @Test
    public void b() throws Exception {
        ShadowLog.stream = System.out;
        System.out.println("DBG b start anims=" + com.nineoldandroids.animation.ValueAnimator.getCurrentAnimationsCount());
        java.lang.reflect.Field f = com.nineoldandroids.animation.ValueAnimator.class.getDeclaredField("sAnimationHandler");
        f.setAccessible(true);
        Object h = ((ThreadLocal<?>) f.get(null)).get();
        System.out.println("DBG handler looper same=" + (h == null ? null : (((android.os.Handler) h).getLooper() == android.os.Looper.getMainLooper())));
        Phone.boot();
        Activity n = Phone.next(10000);
        System.out.println("DBG b " + (n == null ? null : Phone.describe(n)));
        for (Thread t : Thread.getAllStackTraces().keySet()) System.out.println("DBG thread " + t.getName());
    }
}
