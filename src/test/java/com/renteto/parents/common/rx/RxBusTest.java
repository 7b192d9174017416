/*
 * Checks that a subscriber from RxBus.observe(String.class) receives only String posts made after
 * it subscribed. The earlier "before" and the Integer 1 are left out, so exactly one item,
 * "after", is collected.
 */
package com.renteto.parents.common.rx;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RxBusTest {
    @Test
    public void subscriberGetsOnlyEventsOfItsTypePostedAfterItJoined() {
        RxBus.post("before");
        List<String> got = new ArrayList<>();
        Subscription s = RxBus.observe(String.class).subscribe(got::add);
        RxBus.post(1);
        RxBus.post("after");
        s.unsubscribe();
        assertEquals(1, got.size());
        assertEquals("after", got.get(0));
    }
}
