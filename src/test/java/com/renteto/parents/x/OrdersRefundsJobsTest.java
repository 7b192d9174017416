/*
 * Drives my orders and the refund flow for the seeded second parent, who is signed in afresh
 * before each test and kept in main. The tests tap through the screens and then check both what
 * they show and the request bodies StubServer logged, read one key at a time with field. Helpers
 * at the end carry the shared steps. applyForRefund and submitRefund walk the refund screens,
 * openOrder opens an order's detail, and newRollingOrder makes an unpaid order through ParentsApi.
 * orderRow, rowView, confirm and count read the order list, the top dialog and StubServer's
 * request log.
 */
package com.renteto.parents.x;

import static com.renteto.parents.x.ChildrenJobsTest.mineFunction;
import static com.renteto.parents.x.Phone.popup;
import static com.renteto.parents.x.TimetableJobsTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AddRollingOrderParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.x.widget.FixedListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import server.StubServer;

/**
 * My orders (tabs, child filter, paging), cancel and delete, the order details, refunds
 * applied for, listed, withdrawn and applied for again. The second seed parent's child has paid
 * orders of every kind: class courses od2 and od24, one-to-one od21, rolling od22, full-time od23.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersRefundsJobsTest {
    /**
     * The main screen of the parent signed in for the current test.
     */
    private Activity main;

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each one starts on its own freshly signed-in main screen.
        main = Phone.signedInMain("13900000000");
    }

    @Test
    public void myOrdersByTabAndChildPageByPage() throws Exception {
        Activity orders = mineFunction(main, "我的订单");
        ListView list = orders.findViewById(R.id.swipe_target);
        // On the all tab, the full-time order od23 and the class order od2 must both appear on the
        // first page.
        assertTrue(Phone.waitFor(() -> orderRow(list, "od23") >= 0 && orderRow(list, "od2") >= 0, 8000));
        assertTrue(Phone.texts(orders).contains("已付款"));
        String all = StubServer.lastBody("app/order/Order/getMyOrderList");
        // The all tab sends status 0, page 1 and a page size of 10.
        assertEquals("0", field(all, "status"));
        assertTrue(all, all.contains("\"curr_page\":\"1\"") && all.contains("\"page_size\":\"10\""));

        // a short first page is the last: pulling up asks for nothing more
        int asked = count("app/order/Order/getMyOrderList");
        // Starts a load-more directly. After a 500 ms pause, an unchanged request count proves
        // that no second page was asked for.
        orders.<com.aspsine.swipetoloadlayout.SwipeToLoadLayout>findViewById(R.id.swipeToLoadLayout).setLoadingMore(true);
        Phone.waitFor(() -> false, 500);
        assertEquals(asked, count("app/order/Order/getMyOrderList"));

        Phone.tap(orders.findViewById(R.id.tabIndicator), "待付款");
        assertTrue(Phone.waitFor(() -> Phone.texts(orders).contains("暂无待付款的订单"), 5000));
        // The 待付款 tab sends status 1, and the seeded parent has no unpaid orders.
        assertEquals("1", field(StubServer.lastBody("app/order/Order/getMyOrderList"), "status"));

        // the filter panel: the child and the paid orders
        Phone.tap(((com.renteto.parents.x.widget.ToolbarWrapper) orders.findViewById(R.id.toolbar)).getRightTextButton());
        // The filter panel fills its child list asynchronously, so the test waits for 刘欣 before
        // tapping.
        assertTrue(Phone.waitFor(() -> popup() != null && Phone.find(popup(), "刘欣") != null, 5000));
        Phone.tap(popup(), "刘欣");
        Phone.tap(popup(), "已付款");
        Phone.tap(popup().findViewById(R.id.filterConfirm));
        // The child 刘欣 is sent as student_id s2 and 已付款 as status 2, and the one-to-one order od21
        // must be among the results.
        assertTrue(Phone.waitFor(() -> "s2".equals(field(StubServer.lastBody("app/order/Order/getMyOrderList"), "student_id")), 5000));
        assertEquals("2", field(StubServer.lastBody("app/order/Order/getMyOrderList"), "status"));
        assertTrue(Phone.waitFor(() -> orderRow(list, "od21") >= 0, 5000));
    }

    @Test
    public void aCourseTypeFilterEndsWithTheScreen() throws Exception {
        Activity orders = mineFunction(main, "我的订单");
        Phone.tap(((com.renteto.parents.x.widget.ToolbarWrapper) orders.findViewById(R.id.toolbar)).getRightTextButton());
        assertTrue(Phone.waitFor(() -> popup() != null && Phone.find(popup(), "一对一") != null, 5000));
        Phone.tap(popup(), "一对一");
        Phone.tap(popup().findViewById(R.id.filterConfirm));
        // The 一对一 filter is sent as course_type 2.
        assertTrue(Phone.waitFor(() -> "2".equals(field(StubServer.lastBody("app/order/Order/getMyOrderList"), "course_type")), 5000));
        orders.onBackPressed();

        // On a newly opened orders screen the filter is gone: switching to the paid tab sends
        // status 2 with no course_type.
        Activity again = mineFunction(main, "我的订单");
        Phone.tap(again.findViewById(R.id.tabIndicator), "已付款");
        assertTrue(Phone.waitFor(() -> "2".equals(field(StubServer.lastBody("app/order/Order/getMyOrderList"), "status")), 5000));
        assertEquals(null, field(StubServer.lastBody("app/order/Order/getMyOrderList"), "course_type"));
    }

    @Test
    public void cancelThenDeleteAnUnpaidOrder() throws Exception {
        // A fresh unpaid order is made so the test has one to cancel.
        String id = newRollingOrder();
        Activity orders = mineFunction(main, "待付款");
        ListView list = orders.findViewById(R.id.swipe_target);
        assertTrue(Phone.waitFor(() -> orderRow(list, id) >= 0, 8000));
        // Cancelling asks for confirmation. Afterwards the row must leave the 待付款 list, and the
        // order's id must be sent to cancelMyOrder.
        Phone.tap(rowView(list, id).findViewById(R.id.cancel));
        confirm("确定");
        assertTrue(Phone.waitFor(() -> orderRow(list, id) < 0, 8000));
        assertEquals(id, field(StubServer.lastBody("app/order/Order/cancelMyOrder"), "order_id"));

        // The cancelled order must reappear under 已取消 with that status on its row.
        Phone.tap(orders.findViewById(R.id.tabIndicator), "已取消");
        assertTrue(Phone.waitFor(() -> orderRow(list, id) >= 0, 8000));
        assertTrue(((TextView) rowView(list, id).findViewById(R.id.status)).getText().toString().equals("已取消"));
        Phone.tap(rowView(list, id).findViewById(R.id.delete));
        confirm("删除");
        // Waits for both the delete request and the row's removal, because the list refresh can
        // lag behind the request.
        assertTrue(Phone.waitFor(() -> StubServer.lastBody("app/order/Order/delMyOrder") != null && orderRow(list, id) < 0, 8000));
        assertEquals(id, field(StubServer.lastBody("app/order/Order/delMyOrder"), "order_id"));
    }

    @Test
    public void classOrderDetailShowsTheOrderAndOpensTheCourse() throws Exception {
        Activity detail = openOrder("od2");
        // The detail must show the order number T0000000002 and the course title.
        assertTrue(Phone.waitFor(() -> Phone.texts(detail).stream().anyMatch(t -> t.contains("T0000000002")), 8000));
        assertTrue(Phone.texts(detail).contains("小学数学思维提升班"));
        // The class-course detail is fetched with parent_order_id.
        assertEquals("od2", field(StubServer.lastBody("app/order/Order/getMyOrderDetailsNew"), "parent_order_id"));
        // a paid order is not offered for payment again
        assertFalse(detail.findViewById(R.id.tvPayOrder).isShown());
        // Tapping the course title opens the course screen, whose intent carries the course id g1.
        Phone.tap(detail.getWindow().getDecorView(), "小学数学思维提升班");
        Activity course = Phone.next(5000);
        assertNotNull(course);
        assertTrue(course.getIntent().toUri(0), course.getIntent().toUri(0).contains("g1"));
    }

    @Test
    public void oneToOneRollingAndFullTimeOrderDetails() throws Exception {
        // Each row gives an order id, the course title its detail shows, and the endpoint its
        // detail is fetched from. One-to-one, rolling and full-time orders each use a different
        // detail call.
        String[][] kinds = {{"od21", "小学数学一对一", "app/order/Order/getMyOtoOrderDetails"},
                {"od22", "少儿口才滚动班", "CourseRollOrder/getCourseRollOrderDetails"},
                {"od23", "初三全日制冲刺班", "CourseFullTimeOrder/getCourseFullOrderDetails"}};
        for (String[] kind : kinds) {
            Activity detail = openOrder(kind[0]);
            assertTrue(kind[1], Phone.waitFor(() -> Phone.texts(detail).contains(kind[1]), 8000));
            assertTrue(Phone.texts(detail).contains("交易成功"));
            assertTrue(Phone.texts(detail).contains("上课孩子：刘欣"));
            // Each of these detail calls sends the id as order_id, unlike the class detail, which
            // uses parent_order_id.
            assertEquals(kind[0], field(StubServer.lastBody(kind[2]), "order_id"));
            // Closes this detail before the next kind's detail is opened.
            detail.finish();
        }
    }

    @Test
    public void applyForARefundOfLessonsWithReasons() throws Exception {
        Activity success = applyForRefund("创意美术素描班", "距离太远");
        // A successful application lands on the success screen.
        assertEquals("ApplyRefundSuccessActivity", success.getClass().getSimpleName());
        String sent = StubServer.lastBody("app/order/Order/addOrderRefund");
        // The request sends the order od24, its sub-order so24 as a JSON array, the chosen reason
        // as an array, and the remark typed by submitRefund.
        assertEquals("od24", field(sent, "order_id"));
        assertEquals("[\"so24\"]", field(sent, "sub_order_ids"));
        assertEquals("[\"距离太远\"]", field(sent, "quit_reasons"));
        assertEquals("孩子转学", field(sent, "quit_remark"));
        // the course has not begun: all its lessons are given back
        assertEquals("960.00", field(sent, "quit_amount"));
    }

    @Test
    public void trackWithdrawAndApplyAgain() throws Exception {
        applyForRefund("小学数学思维提升班", "距离太远");
        // three of the twelve lessons are over: nine are paid back
        assertEquals("900.00", field(StubServer.lastBody("app/order/Order/addOrderRefund"), "quit_amount"));
        Activity records = openRecords();
        ListView list = records.findViewById(R.id.swipe_target);
        // The records list is requested with an empty status, so it shows every application,
        // including the new one, under review.
        assertTrue(Phone.waitFor(() -> Phone.find(list, "审核中") != null, 8000));
        assertEquals("", field(StubServer.lastBody("app/order/Order/getRefundRecordsList"), "status"));
        Phone.tap(list, "查看详情");
        Activity detail = Phone.next(5000);
        // The detail lists the reasons, each followed by a semicolon.
        assertTrue(Phone.waitFor(() -> Phone.texts(detail).contains("距离太远;"), 8000));
        Phone.tap(detail.findViewById(R.id.cancelApply));
        confirm("确定");
        assertTrue(Phone.waitFor(detail::isFinishing, 8000));
        // Withdrawing sends the service number that the detail screen was opened with.
        assertEquals(detail.getIntent().getStringExtra("service_number"), field(StubServer.lastBody("app/order/Order/editRefundRecords"), "service_number"));

        // the withdrawn application: its detail, opened again from the records, offers to apply again
        Phone.tap(list, "查看详情");
        Activity again = Phone.next(5000);
        // Only the withdrawn application's detail offers the reSubmit button.
        assertTrue(Phone.waitFor(() -> again.findViewById(R.id.reSubmit).isShown(), 8000));
        Phone.tap(again.findViewById(R.id.reSubmit));
        Activity apply = Phone.next(5000);
        // Applying again must add exactly one addOrderRefund call, again for od2.
        int applied = count("app/order/Order/addOrderRefund");
        submitRefund(apply, "距离太远");
        assertEquals("ApplyRefundSuccessActivity", Phone.next(8000).getClass().getSimpleName());
        assertEquals(applied + 1, count("app/order/Order/addOrderRefund"));
        assertEquals("od2", field(StubServer.lastBody("app/order/Order/addOrderRefund"), "order_id"));
    }

    @Test
    public void anOrderCancelledMeanwhileCountsAsCancelledWhenCancelledAgain() throws Exception {
        String id = newRollingOrder();
        Activity orders = mineFunction(main, "待付款");
        ListView list = orders.findViewById(R.id.swipe_target);
        assertTrue(Phone.waitFor(() -> orderRow(list, id) >= 0, 8000));
        // The row is held now so it can be tapped after the order changes behind the list's back.
        View staleRow = rowView(list, id);
        // cancelled on another phone while this list is shown
        AtomicReference<Object> done = new AtomicReference<>();
        // Cancels the order straight through ParentsApi. A result or an error both set done, so
        // either one ends the wait.
        ParentsApi.cancelOrder(new com.renteto.parents.api.params.CancelOrderParams.Builder().orderId(id).build()).subscribe(done::set, done::set);
        assertTrue(Phone.waitFor(() -> done.get() != null, 5000));
        int lists = count("app/order/Order/getMyOrderList");
        int cancels = count("app/order/Order/cancelMyOrder");
        Phone.tap(staleRow.findViewById(R.id.cancel));
        confirm("确定");
        // Cancelling the stale row must still send one more cancel request and reload the list,
        // after which the order is no longer shown.
        assertTrue(Phone.waitFor(() -> count("app/order/Order/getMyOrderList") > lists && orderRow(list, id) < 0, 8000));
        assertEquals(cancels + 1, count("app/order/Order/cancelMyOrder"));
        assertEquals(id, field(StubServer.lastBody("app/order/Order/cancelMyOrder"), "order_id"));
    }

    @Test
    public void refundRecordsFilteredByStatus() throws Exception {
        Activity records = openRecords();
        assertTrue(Phone.waitFor(() -> StubServer.lastBody("app/order/Order/getRefundRecordsList") != null, 8000));
        Phone.tap(((com.renteto.parents.x.widget.ToolbarWrapper) records.findViewById(R.id.toolbar)).getRightTextButton());
        // Choosing the quited option and confirming sends status 2.
        Phone.tap(popup().findViewById(R.id.quited));
        Phone.tap(popup().findViewById(R.id.ok));
        assertTrue(Phone.waitFor(() -> "2".equals(field(StubServer.lastBody("app/order/Order/getRefundRecordsList"), "status")), 5000));
        // nothing has been paid back yet
        assertTrue(Phone.waitFor(() -> Phone.texts(records).contains(records.getString(R.string.toast_empty_refund_record)), 5000));
    }

    // ---- helpers ----

    /** Applies for a refund of the named course from the refund entry, as a parent does; returns the success screen. */
    private Activity applyForRefund(String course, String reason) throws Exception {
        // The refund entry on the mine tab leads to the list of refundable courses.
        Activity service = mineFunction(main, "退费");
        Phone.tap(service.findViewById(R.id.quitApply));
        Activity refundable = Phone.next(5000);
        ListView list = refundable.findViewById(R.id.swipe_target);
        assertTrue(Phone.waitFor(() -> Phone.find(list, course) != null, 8000));
        // Only the rows currently laid out are scanned, so the course must be visible on the
        // list's first screen. 申请退班 is tapped on each row that holds it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Phone.find(row, course) != null) Phone.tap(row, "申请退班");
        }
        Activity apply = Phone.next(5000);
        submitRefund(apply, reason);
        // Whatever screen comes next is returned; callers check that it is the success screen.
        return Phone.next(8000);
    }

    private void submitRefund(Activity apply, String reason) throws Exception {
        // Submit stays disabled until the refund details load. If that takes more than 8000 ms,
        // the error carries the screen, the latest toast, the details request body and the intent
        // extras.
        if (!Phone.waitFor(() -> apply.findViewById(R.id.tvSubmit).isEnabled(), 8000)) {
            throw new AssertionError(Phone.describe(apply) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + " sent " + StubServer.lastBody("app/order/Order/getOrderRefundDetails") + " intent " + apply.getIntent().getExtras());
        }
        // without a reason the application is refused on the phone
        int sent = count("app/order/Order/addOrderRefund");
        Phone.tap(apply.findViewById(R.id.tvSubmit));
        // The refusal is a toast, with no addOrderRefund request sent.
        assertEquals("请选择退班原因", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(sent, count("app/order/Order/addOrderRefund"));
        // The reason is picked in a popup and confirmed with its ok button before the remark is
        // typed.
        Phone.tap(apply.findViewById(R.id.rlChooseReason));
        Phone.tap(popup(), reason);
        Phone.tap(popup().findViewById(R.id.ok));
        ((EditText) apply.findViewById(R.id.commentContentBox)).setText("孩子转学");
        // This second submit is the one that must send the application.
        Phone.tap(apply.findViewById(R.id.tvSubmit));
    }

    private Activity openRecords() throws Exception {
        Activity service = mineFunction(main, "退费");
        // The records entry sits on the same refund screen as the apply entry.
        Phone.tap(service.findViewById(R.id.quitRecord));
        return Phone.next(5000);
    }

    /** Opens the order from my orders by a tap on its courses; returns the detail screen. */
    private Activity openOrder(String id) throws Exception {
        Activity orders = mineFunction(main, "我的订单");
        ListView list = orders.findViewById(R.id.swipe_target);
        assertTrue(Phone.waitFor(() -> orderRow(list, id) >= 0, 8000));
        // Each order row holds a list of its courses, and tapping the first one opens the order's
        // detail.
        FixedListView courses = rowView(list, id).findViewById(R.id.orders);
        Phone.tap(courses.getChildAt(0));
        return Phone.next(5000);
    }

    /** An unpaid rolling-class order, made through the app's own order call. */
    private String newRollingOrder() {
        AtomicReference<AddOrderResponse> answer = new AtomicReference<>();
        // Four purchases of course r1 for child s2 at 600.00 in total. Errors are only printed, so
        // a failed call shows up as the wait below timing out.
        ParentsApi.addRollingOrder(new AddRollingOrderParams.Builder().courseId("r1").studentId("s2").studentName("刘欣")
                .purchaseNumber("4").totalPrice("600.00").build()).subscribe(answer::set, Throwable::printStackTrace);
        assertTrue(Phone.waitFor(() -> answer.get() != null, 8000));
        // The new order's id comes from the response's result.
        return answer.get().result.order_id;
    }

    private static int orderRow(ListView list, String orderId) {
        // Returns -1 while the list has no adapter or is not shown, so waits treat a list hidden
        // behind its empty view as not holding the order.
        if (list.getAdapter() == null || !list.isShown()) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches by order_id on the adapter's items, which are cast to ParentOrder, so rows
            // that are off screen are found too.
            if (orderId.equals(((ParentOrdersResponse.Result.ParentOrder) list.getAdapter().getItem(i)).order_id)) return i;
        }
        return -1;
    }

    /** The order's row as the list shows it, once the list is scrolled to it. */
    private static View rowView(ListView list, String orderId) {
        int row = orderRow(list, orderId);
        // setSelection scrolls the row into view, and the zero-length wait gives layout a chance
        // to run. The child index is the adapter position minus the first visible one, so row 12
        // with row 10 first on screen is child 2.
        list.setSelection(row);
        Phone.waitFor(() -> true, 0);
        return list.getChildAt(row - list.getFirstVisiblePosition());
    }

    /** Presses the button of the dialog on top. */
    private static void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog must be showing before its button is looked for.
        assertTrue(dialog != null && dialog.isShowing());
        Phone.tap(dialog.getWindow().getDecorView(), button);
    }

    private static int count(String path) {
        // Counts only exact path matches in StubServer's log, so one path that is a prefix of
        // another is not counted under both.
        return (int) StubServer.received().stream().filter(path::equals).count();
    }
}
