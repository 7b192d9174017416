/*
 * Robolectric tests that walk a new parent through the course, package, cart, order, payment,
 * coupon and audition screens. They check what each screen shows and which request bodies
 * StubServer recorded. Before each test, signIn boots the app, signs in a new phone number, picks
 * a city and keeps the main screen. Data a test needs but does not enter on a screen (a child,
 * cart rows, an audition) is sent with the app's ParentsApi calls through call. Screens are
 * reached by taps or by web pages' bridge messages through dispatchFromPage, and next asserts the
 * class of each screen that opens. When no screen opens, next reports the toast, dialog, recent
 * requests and error logs.
 */
package com.renteto.parents.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AddShopCarParams;
import com.renteto.parents.api.params.AddStudentParams;
import com.renteto.parents.api.params.AuditionParams;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.FullTimeSubOrderActivity;
import com.renteto.parents.x.ui.homepage.activity.MyCouponsActivity;
import com.renteto.parents.x.ui.homepage.activity.NewCouponActivity;
import com.renteto.parents.x.ui.homepage.activity.OtoSearchListFirstTempletNewActivity;
import com.renteto.parents.x.ui.homepage.activity.OtoSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingCourseDetailsActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingDetailsWebActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingSubOrderActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.mine.activity.CampusSelectActivity;
import com.renteto.parents.x.ui.mine.activity.CodePayWebActivity;
import com.renteto.parents.x.ui.mine.activity.MyAuditionsActivity;
import com.renteto.parents.x.ui.mine.activity.MyAuditionsWebActivity;
import com.renteto.parents.x.ui.mine.activity.SignatrueWebActivity;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailWebActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.CoursePackageActivity;
import com.renteto.parents.x.ui.timetable.activity.FullTimeDetailWebActivity;
import com.renteto.parents.x.ui.timetable.activity.FullTimeWebActivity;
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsWebActivity;
import com.renteto.parents.x.ui.timetable.activity.OtoSubOrderActivity;
import com.renteto.parents.x.ui.timetable.activity.PayOrderConfirmActivity;
import com.renteto.parents.x.ui.timetable.activity.PayOrderSuccessActivity;
import com.renteto.parents.x.ui.timetable.activity.ShopCarActivity;
import com.renteto.parents.x.ui.timetable.activity.SignaturePadActivity;
import com.renteto.parents.x.ui.timetable.activity.SubOrderActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import rx.Observable;
import server.StubServer;

/** Courses, packages, cart, orders with child, coupon, discount and agreement, payment, coupons, auditions. */
@RunWith(RobolectricTestRunner.class)
public class CourseOrderJobsTest {
    /**
     * Counts sign-ins across the tests of one run so each test gets a new parent. The first signIn
     * gets 13780000001 ("1378" plus "0000001"), the second 13780000002.
     */
    private static int parents;
    /**
     * Set by signIn; tests and helpers start from it for home grid and mine tab taps.
     */
    private Activity main;

    /** A new parent signs in, picks a city where the app asks for it and reaches the main screen. */
    @Before
    public void signIn() throws Exception {
        Phone.boot();
        Phone.next(6000);
        // signIn returns the screen after sign-in; for a new parent this must be the city screen.
        Activity city = Phone.signIn(String.format("1378%07d", ++parents));
        assertEquals("ChangeCityActivity", city.getClass().getSimpleName());
        Phone.tap(city, "上海市");
        // The main screen must follow the city pick.
        main = next(com.renteto.parents.x.ui.MainActivity.class);
        // The result of this wait is not asserted; it only lets the module list request go out
        // before the test begins.
        Phone.waitFor(() -> StubServer.received().contains("Configure/getMerchantModulelList"), 5000);
    }

    // ---- a class course, its packages, the cart, the order, signing, paying ----

    @Test
    public void courseWebPageOpensPackagesAndTheOrder() throws Exception {
        BridgeWebView web = coursePage("g1");
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL must start with the backend base and carry the goods id as JSON text.
        assertTrue(url, url.startsWith(StubServer.baseUrl()) && url.contains("page-classDetail/") && url.contains("\"goods_id\":\"g1\""));
        // dispatchFromPage plays the page calling the named bridge handler. toClassDetailTao must
        // open the packages screen and lgSignClass the order screen.
        web.dispatchFromPage("toClassDetailTao", "{\"goods_id\":\"g1\"}", null);
        next(CoursePackageActivity.class);
        web.dispatchFromPage("lgSignClass", "{\"goods_id\":\"g1\"}", null);
        next(SubOrderActivity.class);
    }

    @Test
    public void courseShowsDetailsLessonPlanCommentsAndGoesIntoTheCart() throws Exception {
        // The native course list, as opposed to the web list coursePage goes through.
        Phone.tap(courseList(), "小学数学思维提升班");
        Activity course = next(CourseDetailsActivity.class);
        String weekday = weekday(java.time.LocalDate.now()); // g1 began three weeks ago: its lessons fall on today's weekday
        // waitShows passes only when every listed text appears in some text on screen.
        waitShows(course, "小学数学思维提升班", "1200.00", "浏览量", weekday + " 09:00-10:30", "共2条评价", "老师讲得很清楚");
        // the two newest comments name their parents: the anonymous one first, then 138****0000
        assertEquals("匿名用户", ((TextView) course.findViewById(R.id.reviewerName)).getText().toString());
        assertEquals("138****0000", ((TextView) course.findViewById(R.id.reviewerName2)).getText().toString());
        // The discount area must be visible, not just present in the layout.
        assertTrue(course.findViewById(R.id.rlDisCountPlan).isShown());
        // g1's one discount shows in the banner
        assertTrue(course.findViewById(R.id.rlPackage).isShown());
        assertEquals("两科同报立减200元", ((TextView) course.findViewById(R.id.tvDiscountMsg)).getText().toString());
        // Adding to the cart sends addParentShoppingCart for g1; the shown text confirms it.
        Phone.tap(course, R.id.rl_add_shoppingcar);
        waitShows(course, "已加入购物车");
        assertTrue(StubServer.lastBody("app/goods/Goods/addParentShoppingCart").contains("\"goods_id\":\"g1\""));
        Phone.tap(course, R.id.rlLessonPlan);
        // The lesson plan dialog line has two spaces before the weekday and two before the time,
        // and must match that format exactly.
        assertTrue(Phone.waitFor(() -> dialogShows("  " + weekday + "  09:00-10:30"), 5000));
    }

    @Test
    public void packageIsListedAndBoughtAtThePackagePrice() throws Exception {
        // Putting g3 in the cart first is what makes the packages screen's badge show 1 below.
        addChild();
        addToCart("g3");
        coursePage("g1").dispatchFromPage("toClassDetailTao", "{\"goods_id\":\"g1\"}", null);
        Activity packages = next(CoursePackageActivity.class);
        waitShows(packages, "数学英语双科套餐", "小学数学思维提升班", "少儿英语启蒙班", "2700.00");
        // the cart icon counts the course already in the cart
        android.widget.TextView badge = Phone.first(packages.getWindow().getDecorView(), com.renteto.parents.x.widget.BadgeView.class);
        assertTrue(badge.isShown() && "1".equals(badge.getText().toString()));
        Phone.tap(packages, "购买");
        Activity order = next(SubOrderActivity.class);
        // the package price 2700 plus the books 50 + 80, less the first coupon (100) the app takes
        waitShows(order, "数学英语双科套餐", "2730.00");
        // The order list request names the package pk1.
        assertTrue(StubServer.lastBody("app/goods/Goods/getGoodsOrderList").contains("pk1"));
    }

    @Test
    public void cartListsSelectsRemovesAndChecksOut() throws Exception {
        addChild();
        addToCart("g2");
        addToCart("g3");
        mine("购物车");
        Activity cart = next(ShopCarActivity.class);
        waitShows(cart, "少儿英语启蒙班", "创意美术素描班");
        // Ticks every row, so the total covers both courses.
        Phone.tap(cart, R.id.id_cb_select_all);
        // 2760.00 is 1800 for 少儿英语启蒙班 plus 960 for 创意美术素描班, with no coupon taken in the cart.
        waitShows(cart, "2760.00");
        Phone.tap(cart, R.id.tv_shop_car_edit);
        // Climbs from the course's text up to the first parent that holds a CheckBox, which is
        // that course's row.
        View row = Phone.find(cart, "创意美术素描班");
        while (Phone.find(row, v -> v instanceof android.widget.CheckBox) == null) row = (View) row.getParent();
        android.widget.CheckBox box = (android.widget.CheckBox) Phone.find(row, v -> v instanceof android.widget.CheckBox);
        // In edit mode the row's box must be unticked, so the tap below ticks only this course.
        assertTrue(Phone.waitFor(() -> !box.isChecked(), 3000));
        Phone.tap(box);
        // Deletes the ticked row; the next wait checks its text is gone and that
        // editParentShoppingCart was sent.
        Phone.tap(cart, R.id.id_tv_delete_all);
        assertTrue(Phone.describe(cart), Phone.waitFor(() -> Phone.texts(cart).stream().noneMatch(t -> t.contains("创意美术素描班")), 5000));
        assertTrue(StubServer.lastBody("app/goods/Goods/editParentShoppingCart").contains("cart"));
        // Ticks what is left, so checkout settles only the English course.
        Phone.tap(cart, R.id.id_cb_select_all);
        Phone.tap(cart, R.id.id_tv_totalCount_jiesuan);
        Activity order = next(SubOrderActivity.class);
        waitShows(order, "少儿英语启蒙班");
        // Checkout goes through the verification request before the order screen.
        assertTrue(StubServer.received().contains("app/goods/Goods/getGoodsOrderListVerification"));
    }

    @Test
    public void cartRefusesACourseTheChildIsAlreadyOrderedFor() throws Exception {
        addChild();
        // A first order for g2 is submitted, then g2 goes into the cart again.
        Activity order = buyNow("g2");
        waitShows(order, "1780.00");
        Phone.tap(order, R.id.tv_sub_order);
        next(PayOrderConfirmActivity.class);
        addToCart("g2");
        settleCart("少儿英语启蒙班");
        // Settling the cart is refused by a dialog that names the course and says the choice
        // repeats.
        assertTrue(Phone.waitFor(() -> dialogShows("少儿英语启蒙班") && dialogShows("选择重复，请重新选择"), 5000));
    }

    @Test
    public void cartOfTwoCampusesSettlesTheCampusPicked() throws Exception {
        addChild();
        addToCart("g2");
        addToCart("g3");
        settleCart("少儿英语启蒙班", "创意美术素描班");
        // the sheet lists each campus with its own button, and its close button
        assertTrue(Phone.waitFor(() -> dialogShows("徐汇校区") && dialogShows("浦东校区") && dialogShows("关闭"), 5000));
        // The campus label and its submit button share a parent, so the button is found from the
        // label.
        View campus = Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "浦东校区");
        Phone.tap(((View) campus.getParent()).findViewById(R.id.tv_submit));
        Activity order = next(SubOrderActivity.class);
        waitShows(order, "创意美术素描班");
        // Only the picked campus's course reaches the order, so no text on it equals the English
        // course's name.
        assertFalse(Phone.texts(order).contains("少儿英语启蒙班"));
    }

    @Test
    public void orderWithTheChildIsPostedAndTheStandInsTotalShown() throws Exception {
        addChild();
        Activity order = buyNow("g2");
        // 1800 + books 80, less the first usable coupon (100) that the app selects by itself
        waitShows(order, "陈小乐", "少儿英语启蒙班", "1780.00");
        Phone.tap(order, R.id.tv_sub_order);
        Activity pay = next(PayOrderConfirmActivity.class);
        waitShows(pay, "1780.00", "少儿英语启蒙班");
        String body = StubServer.lastBody("app/order/Order/addOrder");
        // The posted order carries the shown total and the child's name.
        assertTrue(body, body.contains("\"real_amount\":\"1780.00\"") && body.contains("\"student_name\":\"陈小乐\""));
    }

    @Test
    public void orderWithoutAChildIsRefused() throws Exception {
        // No child is added, so the order screen offers to add one.
        Activity order = buyNow("g2");
        waitShows(order, "添加孩子");
        Phone.tap(order, R.id.tv_sub_order);
        assertToast("请先添加您的孩子");
        // Passes when no addOrder was received, or when the last one is not for this parent.
        assertFalse(StubServer.received().contains("app/order/Order/addOrder") && StubServer.lastBody("app/order/Order/addOrder").contains(UserSession.getParentId()));
    }

    @Test
    public void agreementIsSignedOnThePadBeforeTheOrderGoes() throws Exception {
        addChild();
        // g4's order needs the purchase agreement signed.
        Activity order = buyNow("g4");
        waitShows(order, "初中数学培优班");
        Phone.tap(order, R.id.tvSignatrue);
        // The agreement link opens a web screen whose loaded URL must end with the agreement page.
        String url = shadowOf(Phone.first(next(SignatrueWebActivity.class).getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("view/Argement/argement.html"));
        Phone.tap(order, R.id.tv_sub_order);
        // Submitting before signing only toasts.
        assertToast("请签署购买协议,才能提交哦~");
        sign(order);
        Phone.tap(order, R.id.tv_sub_order);
        next(PayOrderConfirmActivity.class);
        // After sign, the posted order's autograph URL is not empty.
        assertFalse(StubServer.lastBody("app/order/Order/addOrder").contains("\"autograph_img_url\":\"\""));
    }

    @Test
    public void alipayAndWechatPaymentsLeaveTheOrderUnpaid() throws Exception {
        Activity pay = payScreen();
        Phone.tap(pay, R.id.weChatPay);
        Phone.tap(pay, R.id.btn_pay);
        // No app for this pay method is installed on this phone, so the app only toasts.
        assertToast("请您先安装微信5.0以上客户端");
        Phone.tap(pay, R.id.ll_more_paymethod);
        // The second method sits behind the more-methods row, which must be tapped first.
        Phone.tap(pay, R.id.aliPay);
        Phone.tap(pay, R.id.btn_pay);
        // String.valueOf turns a missing body into "null", so the wait keeps polling instead of
        // throwing.
        assertTrue(Phone.waitFor(() -> String.valueOf(StubServer.lastBody("app/order/Order/orderPayment")).contains("ali_app_pay"), 5000));
        // No screen opens within 1500, and the pay screen still shows the unpaid amount.
        assertTrue(Phone.next(1500) == null);
        waitShows(pay, "1780.00");
    }

    @Test
    public void leavingThePayScreenTellsTheMinutesTheOrderWaits() throws Exception {
        Activity pay = payScreen();
        // The toolbar's back button has no id used here, so it is found as the toolbar's
        // ImageButton.
        Phone.tap(Phone.find(pay.findViewById(R.id.toolbar), v -> v instanceof android.widget.ImageButton));
        // the stand-in's merchant keeps an unpaid order 30 minutes
        assertTrue(Phone.waitFor(() -> dialogShows("订单将在30分钟后自动取消"), 3000));
        // Confirming the choice to give up finishes the pay screen.
        Phone.tap(Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定放弃"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void wechatsAnswerDoneIsCheckedWithTheBackend() throws Exception {
        Activity pay = payScreen();
        // With the payment app's package installed, the app goes on to ask the backend for the
        // payment.
        installed("com.tencent.mm");
        Phone.tap(pay, R.id.weChatPay);
        Phone.tap(pay, R.id.btn_pay);
        assertTrue(Phone.waitFor(() -> String.valueOf(StubServer.lastBody("app/order/Order/orderPayment")).contains("wx_app_pay"), 5000));
        // the app hands the payment to WeChat once the backend's answer (the payment's serial) has come
        java.lang.reflect.Field serial = PayOrderConfirmActivity.class.getDeclaredField("serial_number");
        serial.setAccessible(true);
        assertTrue(Phone.waitFor(() -> { try { return serial.get(pay) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } }, 5000));
        // WeChat returns to the app's pay entry with its answer, done (error code 0); the backend says not paid (yet)
        OutsideJobsTest.wechatAnswers(com.renteto.weixin.wxapi.WXPayEntryActivity.class, new PayResp());
        // Done from the payment app but not paid on the backend shows the processing message.
        waitShows(next(PayOrderSuccessActivity.class), "订单处理中!");
        String checked = StubServer.lastBody("app/activity/Finance/checkPayStatusByKeywordField");
        // The status check is made with the payment's serial, which starts with SN.
        assertTrue(checked, checked.contains("\"serial_number\":\"SN"));
    }

    @Test
    public void qrCodePaymentOpensTheStandInsPayPage() throws Exception {
        // a merchant that takes Alipay by QR code (the stand-in's merchant takes it in the Alipay app)
        java.lang.reflect.Field merchant = Class.forName("server.Store").getDeclaredField("config");
        merchant.setAccessible(true);
        ((java.util.Map<String, Object>) merchant.get(null)).put("ali_pay_mode", "ali_mini_pay");
        Activity pay = payScreen();
        installed("com.eg.android.AlipayGphone");
        Phone.tap(pay, R.id.ll_more_paymethod);
        Phone.tap(pay, R.id.aliPay);
        Phone.tap(pay, R.id.btn_pay);
        Activity code = next(CodePayWebActivity.class);
        waitShows(code, "订单支付");
        String url = shadowOf(web(code)).getLastLoadedUrl();
        // The URL must be exactly the base plus view/pay/SN, digits and .html; Pattern.quote makes
        // the base match literally.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(StubServer.baseUrl()) + "view/pay/SN\\d+\\.html"));
        // Scanner with the \A delimiter reads the whole page as one token.
        String page = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // Cuts the serial from the URL: for …/view/pay/SN123.html, the text after the last '/'
        // without its last five characters ".html" is SN123.
        String serial = url.substring(url.lastIndexOf('/') + 1, url.length() - 5);
        assertTrue(page, page.contains("1780.00") && page.contains(serial));
        // back on the pay screen, the app asks the backend about the order, which is not paid
        code.onBackPressed();
        // Resumes the pay screen by hand, as returning to it would, which triggers its status
        // check.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(pay);
        // The order id comes from the last payment request the app sent.
        String order = TimetableJobsTest.field(StubServer.lastBody("app/order/Order/orderPayment"), "order_id");
        assertTrue(Phone.waitFor(() -> String.valueOf(StubServer.lastBody("app/activity/Finance/checkPayStatusByKeywordField")).contains(order), 5000));
        // the answer, not paid yet, leaves the user on the pay screen
        assertFalse(pay.isFinishing());
    }

    @Test
    public void zeroAmountOrderCompletesWithTheSuccessScreen() throws Exception {
        addChild();
        // g3 costs 960 plus books 120, and the coupon the app picks covers the whole amount.
        Activity order = buyNow("g3");
        // 960 + books 120, all taken by the art coupon the app selects
        waitShows(order, "创意美术素描班", "0.00");
        // Signs before submitting, as the orders checked here require when the agreement row is
        // shown.
        sign(order);
        Phone.tap(order, R.id.tv_sub_order);
        Activity pay = next(PayOrderConfirmActivity.class);
        waitShows(pay, "0.00");
        // A zero total goes through orderFreePayment and straight to the success screen.
        Phone.tap(pay, R.id.btn_pay);
        Activity done = next(PayOrderSuccessActivity.class);
        waitShows(done, "课程购买成功!");
        assertTrue(StubServer.received().contains("app/order/Order/orderFreePayment"));
    }

    // ---- one-to-one, rolling and full-time courses ----

    @Test
    public void oneToOneWebListOpensACourse() throws Exception {
        Phone.tap(main, "一对一");
        BridgeWebView list = web(next(OtoSearchWebActivity.class));
        assertTrue(shadowOf(list).getLastLoadedUrl().contains("page-oneToOneList"));
        // The list page's bridge message opens the native one-to-one detail web screen for o1.
        list.dispatchFromPage("toOneToOneDetail", "{\"oto_id\":\"o1\"}", null);
        BridgeWebView detail = web(next(OneToOneDetailsWebActivity.class));
        assertTrue(shadowOf(detail).getLastLoadedUrl().contains("page-oneToOneDetail"));
    }

    @Test
    public void oneToOneListFiltersByGrade() throws Exception {
        // only SelectCourseTempleteThirdFragment opens this list, and its host (HomePageThirdTempleteAdapter) is used by no screen
        OtoSearchListFirstTempletNewActivity.startFrom(main, new SearchFilter.Builder().forOneToOne(), null);
        Activity list = next(OtoSearchListFirstTempletNewActivity.class);
        android.support.v7.widget.RecyclerView courses = (android.support.v7.widget.RecyclerView) list.findViewById(R.id.swipe_target);
        // the list's header and two courses
        assertTrue(Phone.waitFor(() -> courses.getAdapter().getItemCount() == 3, 5000));
        // Opens the location filter popup; the test fails if no popup appears within 5000.
        Phone.tap(list, R.id.locationFilterHolder);
        assertTrue(Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000));
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The second primary row and then the first secondary row choose the grade shown as 初一,
        // which the request sends as gr21.
        pickRow((android.widget.ListView) panel.findViewById(R.id.popupPrimaryList), 1);
        pickRow((android.widget.ListView) panel.findViewById(R.id.popupSecondaryList), 0);
        waitShows(list, "初一");
        // After filtering, the header and one course remain.
        assertTrue(Phone.waitFor(() -> courses.getAdapter().getItemCount() == 2, 5000));
        waitShows(list, "初中英语一对一");
        assertTrue(StubServer.lastBody("app/goods/GoodsOto/getOtoGoodsList").contains("\"grade\":\"gr21\""));
    }

    @Test
    public void oneToOneCourseShowsPriceTiersAndEnrols() throws Exception {
        Activity course = oneToOne("小学数学一对一");
        waitShows(course, "小学数学一对一", "校区授课", "上门授课");
        Phone.tap(course, "上门授课");
        waitShows(course, "1-40课时");
        // The tier row is found by its text starting with the tier label; tapping it picks that
        // tier.
        Phone.tap(Phone.find(course.getWindow().getDecorView(), v -> Phone.text(v).startsWith("1-40课时")));
        waitShows(course, "10400.00");
        Phone.tap(course, R.id.enter);
        Activity order = next(OtoSubOrderActivity.class);
        // The order screen repeats the chosen mode, the 40 class hours and the tier's total.
        waitShows(order, "授课模式：上门授课", "购买课时：40", "10400.00");
    }

    @Test
    public void oneToOneOrderNeedsACampusAndIsPosted() throws Exception {
        addChild();
        Activity course = oneToOne("初中英语一对一");
        waitShows(course, "校区授课");
        Phone.tap(course, "校区授课");
        waitShows(course, "1-30课时");
        Phone.tap(Phone.find(course.getWindow().getDecorView(), v -> Phone.text(v).startsWith("1-30课时")));
        Phone.tap(course, R.id.enter);
        Activity order = next(OtoSubOrderActivity.class);
        // Without a campus the order screen asks for one, and submitting only toasts.
        waitShows(order, "陈小乐", "7200.00", "请选择方便您孩子上课的校区");
        Phone.tap(order, R.id.tvSubOrder);
        assertToast("您尚未给孩子选择合适的校区，请选择校区");
        Phone.tap(order, R.id.chooseCampus);
        Activity campuses = next(CampusSelectActivity.class);
        waitShows(campuses, "徐汇校区");
        Phone.tap(campuses, "徐汇校区");
        // Hands the campus screen's result to the order directly, as a finished screen's result
        // does not reach its caller by itself here.
        shadowOf(order).receiveResult(campuses.getIntent(), shadowOf(campuses).getResultCode(), shadowOf(campuses).getResultIntent());
        waitShows(order, "徐汇校区");
        Phone.tap(order, R.id.tvSubOrder);
        waitShows(next(PayOrderConfirmActivity.class), "7200.00", "初中英语一对一");
        // The posted order carries the picked campus, c1.
        assertTrue(StubServer.lastBody("app/order/OrderOto/addOtoOrder").contains("\"campus_id\":\"c1\""));
    }

    @Test
    public void rollingClassesAreBrowsedAndOneIsChosen() throws Exception {
        Phone.tap(main, "滚动班");
        BridgeWebView list = web(next(RollingSearchWebActivity.class));
        assertTrue(shadowOf(list).getLastLoadedUrl().contains("page-scrollClassList"));
        list.dispatchFromPage("toScrollClassDetail", "{\"course_id\":\"r1\"}", null);
        BridgeWebView detail = web(next(RollingDetailsWebActivity.class));
        assertTrue(shadowOf(detail).getLastLoadedUrl().contains("page-scrollClassDetail"));
        // The detail page's message passes the course and a purchase count of 10, which the order
        // screen prices at 1500.00.
        detail.dispatchFromPage("toCourseRollPurchaseDetails", "{\"course_id\":\"r1\",\"purchase_number\":\"10\"}", null);
        waitShows(next(RollingSubOrderActivity.class), "少儿口才滚动班", "1500.00");
        // the native rolling class screen is opened only by the native rolling list (RollingCourseActivity), which no screen opens
        RollingCourseDetailsActivity.startFrom(main, "r2");
        Activity rolling = next(RollingCourseDetailsActivity.class);
        waitShows(rolling, "围棋滚动班", "120.00", "8课时", "¥960.00");
        // a picked class-hour count gives the total
        Phone.tap(rolling, "16课时");
        // The total is hours times the 120.00 per hour shown: 8 × 120 = 960 at first, 16 × 120 =
        // 1920 after the tap.
        waitShows(rolling, "¥1920.00");
    }

    @Test
    public void rollingOrderIsPostedForTheChild() throws Exception {
        addChild();
        Phone.tap(main, "滚动班");
        web(next(RollingSearchWebActivity.class)).dispatchFromPage("toScrollClassDetail", "{\"course_id\":\"r2\"}", null);
        // A purchase count of 4 at 120.00 per hour gives the 480.00 checked next.
        web(next(RollingDetailsWebActivity.class)).dispatchFromPage("toCourseRollPurchaseDetails", "{\"course_id\":\"r2\",\"purchase_number\":\"4\"}", null);
        Activity order = next(RollingSubOrderActivity.class);
        waitShows(order, "陈小乐", "480.00");
        Phone.tap(order, R.id.tvSubOrder);
        waitShows(next(PayOrderConfirmActivity.class), "480.00", "围棋滚动班");
        assertTrue(StubServer.lastBody("CourseRollOrder/addCourseRollOrder").contains("\"course_id\":\"r2\""));
    }

    @Test
    public void fullTimeProgrammeIsBrowsedAndChosen() throws Exception {
        BridgeWebView list = fullTimeList();
        assertTrue(shadowOf(list).getLastLoadedUrl().contains("page-fullTime"));
        list.dispatchFromPage("toFullTimeDetail", "{\"course_id\":\"f1\"}", null);
        BridgeWebView detail = web(next(FullTimeDetailWebActivity.class));
        assertTrue(shadowOf(detail).getLastLoadedUrl().contains("page-fullTimeDetail"));
        // The detail page's subOrder message opens the full-time order screen for f1.
        detail.dispatchFromPage("subOrder", "{\"goods_id\":\"f1\"}", null);
        waitShows(next(FullTimeSubOrderActivity.class), "初三全日制冲刺班", "22800.00");
    }

    @Test
    public void fullTimeOrderIsPostedForTheChild() throws Exception {
        addChild();
        fullTimeList().dispatchFromPage("toFullTimeDetail", "{\"course_id\":\"f1\"}", null);
        web(next(FullTimeDetailWebActivity.class)).dispatchFromPage("subOrder", "{\"goods_id\":\"f1\"}", null);
        Activity order = next(FullTimeSubOrderActivity.class);
        waitShows(order, "陈小乐", "22800.00");
        Phone.tap(order, R.id.tvSubOrder);
        waitShows(next(PayOrderConfirmActivity.class), "22800.00");
        // The posted full-time order names f1.
        assertTrue(StubServer.lastBody("CourseFullTimeOrder/addFullTimeProgrammeOrder").contains("f1"));
    }

    // ---- coupons ----

    @Test
    public void myCouponsAreListedAndOneIsUsed() throws Exception {
        // no screen of the app opens MyCouponsActivity (the mine tab's 优惠券 opens the coupon centre)
        MyCouponsActivity.startFrom(main);
        Activity coupons = next(MyCouponsActivity.class);
        waitShows(coupons, "订单满1000.00使用", "100.00");
        // The coupon list's RecyclerView, whose id is homeworkPhoto, holds three coupons.
        assertEquals(3, ((android.support.v7.widget.RecyclerView) coupons.findViewById(R.id.homeworkPhoto)).getAdapter().getItemCount());
        // A coupon's use button opens the course list.
        Phone.tap(Phone.find(coupons.getWindow().getDecorView(), v -> v.getId() == R.id.ivUser));
        next(CourseListWebViewActivity.class);
    }

    @Test
    public void couponCentreTabsListTheParentsCoupons() throws Exception {
        mine("优惠券");
        Activity centre = next(NewCouponActivity.class);
        // the first tab, titled for the status it asks for, lists the usable coupons
        waitShows(centre, "可使用", "新生立减券");
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) Phone.find(centre.getWindow().getDecorView(), v -> v.getId() == R.id.swipe_target);
        assertEquals(3, list.getAdapter().getItemCount());
        // The first tab asks the backend for status 2.
        assertTrue(StubServer.lastBody("Coupon/getCouponNewList").contains("\"status\":\"2\""));
        Phone.tap(Phone.find(centre.getWindow().getDecorView(), v -> v.getId() == R.id.ivUser));
        next(CourseListWebViewActivity.class);
    }

    @Test
    public void couponAndDiscountAreAppliedToTheOrder() throws Exception {
        addChild();
        addToCart("g1");
        addToCart("g2");
        settleCart("小学数学思维提升班", "少儿英语启蒙班");
        Activity order = next(SubOrderActivity.class);
        // 1200 + 1800 + books 130, less the first coupon (100)
        waitShows(order, "3030.00");
        // The RecyclerView lays out only rows near the screen, so the discount and coupon rows
        // exist only after the swipe.
        swipeToEnd(order.findViewById(R.id.rcv_sub_order));
        Phone.tap(Phone.find(order.getWindow().getDecorView(), v -> v.getId() == R.id.rl_disCount));
        // The 200 discount takes 3030.00 to 2830.00.
        pick("两科同报立减200元");
        waitShows(order, "2830.00");
        Phone.tap(Phone.find(order.getWindow().getDecorView(), v -> v.getId() == R.id.rl_coupon));
        // The English coupon replaces the first one and takes 50 more: 2830.00 to 2780.00.
        pick("英语课程专享券");
        waitShows(order, "2780.00");
        String body = StubServer.lastBody("app/goods/Goods/getGoodsOrderList");
        // The recomputed order request carries the discount id d1 and the picked coupon.
        assertTrue(body, body.contains("\"plan_ladder_id\":\"d1\"") && body.contains("pc"));
    }

    // ---- auditions ----

    @Test
    public void trialLessonIsBookedForThePickedDate() throws Exception {
        coursePage("g2").dispatchFromPage("toAudition", "{\"goods_id\":\"g2\",\"name\":\"少儿英语启蒙班\"}", null);
        Activity book = next(AddAuditionActivity.class);
        waitShows(book, "少儿英语启蒙班", "10:00-11:30");
        // the date picker: the second date, confirmed with 确定
        Phone.tap(book, R.id.auditionDateArea);
        // The date popup must appear within 3000. The picked date is the first space-separated
        // word of the second row's text.
        android.widget.ListView dates = Phone.first(Phone.popup(3000), android.widget.ListView.class);
        String picked = Phone.text(Phone.first(dates.getChildAt(1), TextView.class)).split(" ")[0];
        Phone.tap(dates.getChildAt(1));
        Phone.tap(Phone.popup(), "确定");
        // Confirming closes the popup.
        assertNull(Phone.popup());
        String date = ((TextView) book.findViewById(R.id.auditionDate)).getText().toString();
        assertEquals(picked, date);
        // The weekday shown must be the picked date's, computed the same way as weekday.
        assertEquals(weekday(java.time.LocalDate.parse(date)), ((TextView) book.findViewById(R.id.auditionWeekDate)).getText().toString());
        Phone.tap(book, R.id.audition);
        // Booking shows a submitted dialog and posts addAudition with the course and the date.
        assertTrue(Phone.waitFor(() -> dialogShows("试听预约已提交"), 5000));
        assertTrue(StubServer.lastBody("app/goods/Goods/addAudition").contains("g2"));
        assertTrue(StubServer.lastBody("app/goods/Goods/addAudition").contains(picked));
        Phone.tap(Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming the dialog opens the web auditions list.
        next(MyAuditionsWebActivity.class);
    }

    @Test
    public void auditionsAreListedAndCancelled() throws Exception {
        // Books the audition through the API, so the list has one to cancel.
        call(ParentsApi.submitAudition(new AuditionParams.Builder().goodsId("g2").parentId(UserSession.getParentId()).build()));
        Activity list = TimetableJobsTest.mineShortcut(main, "我的试听");
        // The mine shortcut must open the native auditions list.
        assertEquals(MyAuditionsActivity.class, list.getClass());
        waitShows(list, "少儿英语启蒙班", "取消预约");
        Phone.tap(list, "取消预约");
        assertTrue(Phone.waitFor(() -> dialogShows("确定要取消试听吗？"), 5000));
        Phone.tap(Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(Phone.waitFor(() -> StubServer.received().contains("app/clue/ClueParentAudition/cancelAudition"), 5000));
        waitShows(list, "再次预约");
        // the tabs list the auditions of their status: the cancelled one is under 已取消 alone
        android.support.v4.view.ViewPager pager = list.findViewById(R.id.myEvaluationsPager);
        // The pending tab asks for status 1, and the cancelled audition must stay off its page for
        // the whole 2000.
        Phone.tap(Phone.find(list.findViewById(R.id.indicator), "待试听"));
        assertTrue(Phone.waitFor(() -> StubServer.lastBody("app/clue/ClueParentAudition/getParentAudition").contains("\"status\":\"1\""), 5000));
        assertFalse(Phone.waitFor(() -> Phone.texts(shownPage(pager)).contains("少儿英语启蒙班"), 2000));
        Phone.tap(Phone.find(list.findViewById(R.id.indicator), "已取消"));
        assertTrue(Phone.waitFor(() -> Phone.texts(shownPage(pager)).containsAll(Arrays.asList("少儿英语启蒙班", "再次预约")), 5000));
        // back on 全部, whose page was built anew, the audition is listed again
        Phone.tap(Phone.find(list.findViewById(R.id.indicator), "全部"));
        // Passes once the 全部 page lists the cancelled audition again.
        assertTrue(Phone.waitFor(() -> Phone.texts(shownPage(pager)).contains("少儿英语启蒙班"), 5000));
    }

    /** The page of the pager on screen once its scroll has come to rest. */
    private static View shownPage(android.support.v4.view.ViewPager pager) {
        // computeScroll moves the pager's scroller on, so scrollX stands where the pager rests.
        pager.computeScroll();
        // The shown page is the pager child whose left edge equals the scroll offset.
        View page = Phone.find(pager, v -> v.getParent() == pager && v.getLeft() == pager.getScrollX());
        // A blank view stands in when no page matches, so callers read no texts instead of getting
        // null.
        return page == null ? new View(pager.getContext()) : page;
    }

    // ---- helpers ----

    private void addChild() {
        // Adds the parent's default child, 陈小乐, whose name the order screens are checked for.
        call(ParentsApi.addStudent(new AddStudentParams.Builder().parentId(UserSession.getParentId()).name("陈小乐").sex("1")
                .birthday("2016-05-01").relation("1").setDefault("1").build()));
    }

    /** With a child, the order of g2 (1780.00) submitted: the pay screen. */
    private Activity payScreen() throws Exception {
        addChild();
        Activity order = buyNow("g2");
        waitShows(order, "1780.00");
        Phone.tap(order, R.id.tv_sub_order);
        Activity pay = next(PayOrderConfirmActivity.class);
        waitShows(pay, "1780.00");
        return pay;
    }

    /** In the mine tab's cart, once it shows these courses, ticks them all and settles them. */
    private void settleCart(String... shows) throws Exception {
        mine("购物车");
        Activity cart = next(ShopCarActivity.class);
        waitShows(cart, shows);
        Phone.tap(cart, R.id.id_cb_select_all);
        Phone.tap(cart, R.id.id_tv_totalCount_jiesuan);
    }

    /** The phone has this app installed. */
    private static void installed(String packageName) {
        // Only the package name is set; installPackage makes the package manager report the app as
        // installed.
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    private void addToCart(String goodsId) {
        // Adds one of the course to the signed-in parent's cart.
        call(ParentsApi.addShopCar(new AddShopCarParams.Builder().parentId(UserSession.getParentId()).goodsID(goodsId).number("1").build()));
    }

    /** The order screen the course page's "sign up" opens for this course. */
    private Activity buyNow(String goodsId) throws Exception {
        // The course page's lgSignClass message opens the order screen for that course alone.
        coursePage(goodsId).dispatchFromPage("lgSignClass", "{\"goods_id\":\"" + goodsId + "\"}", null);
        return next(SubOrderActivity.class);
    }

    /** Home grid 找课程, then the course list page's tap on this course: the course's web page. */
    private BridgeWebView coursePage(String goodsId) throws Exception {
        Phone.tap(main, "找课程");
        // The list page's toClassDetail message opens the course's detail web screen.
        web(next(CourseListWebViewActivity.class)).dispatchFromPage("toClassDetail", "{\"goods_id\":\"" + goodsId + "\"}", null);
        return web(next(CourseDetailWebActivity.class));
    }

    /** The category tab's "all courses": the native course list. */
    private Activity courseList() throws Exception {
        Activity list = Phone.categoryList(main);
        // The category list must be the native SearchListActivity.
        assertEquals(SearchListActivity.class, list.getClass());
        return list;
    }

    /** The native course list's 一对一 tab: opens the named course. */
    private Activity oneToOne(String name) throws Exception {
        Activity list = courseList();
        // The tab is found by its text inside the tab indicator, then the course by its name.
        Phone.tap(Phone.find(list.findViewById(R.id.tabIndicator), "一对一"));
        Phone.tap(list, name);
        return next(OneToOneDetailsActivity.class);
    }

    /** The full-time programme page (FullTimeWebActivity). */
    private BridgeWebView fullTimeList() throws Exception {
        Phone.tap(main, "全日制班");
        return web(next(FullTimeWebActivity.class));
    }

    /** The mine tab's function list: taps the named function. */
    private void mine(String function) {
        // The function is found by its shown text once the mine tab is on screen.
        Phone.tap(main, R.id.main_tab_mine);
        Phone.tap(main, function);
    }

    private static void assertToast(String text) {
        // Waits up to 3000 for the toast, then asserts, so a mismatch reports the last toast's
        // text.
        Phone.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String weekday(java.time.LocalDate day) {
        // getValue runs from 1 for Monday to 7 for Sunday. Minus 1 it indexes the seven
        // characters, so Sunday gives 7 − 1 = 6, 日 and "周日".
        return "周" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1);
    }

    private static boolean dialogShows(String text) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // False when no dialog was ever shown, when the latest one is no longer showing, or when
        // no view in it has the text.
        return d != null && d.isShowing() && Phone.find(d.getWindow().getDecorView(), v -> Phone.text(v).contains(text)) != null;
    }

    /** Ticks the agreement box and signs on the pad it opens. */
    private static void sign(Activity order) throws Exception {
        // the pad asks for storage; this phone's user has allowed it before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Brings the agreement row into view so its checkbox can be tapped.
        swipeToEnd(order.findViewById(R.id.rcv_sub_order));
        Phone.tap(order, R.id.cb_sign);
        Activity pad = next(SignaturePadActivity.class);
        stroke(pad.findViewById(R.id.signature_pad));
        Phone.tap(pad, R.id.tvComplete);
        // Waits up to 3000 for the order screen's static signature bitmap; the result is not
        // asserted.
        Phone.waitFor(() -> SubOrderActivity.signatrueBitmap != null, 3000);
    }

    /** Swipes a list up to its last row, as a finger does to reach the order's coupon and discount rows. */
    private static void swipeToEnd(android.support.v7.widget.RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Waits until the list cannot scroll further down, which is where the smooth scroll to the
        // last row ends.
        Phone.waitFor(() -> !list.canScrollVertically(1), 3000);
    }

    /** Ticks the named option in the picker the screen popped up and confirms it. */
    private static void pick(String option) {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no picker", popup);
        // The option is the checkable button whose text equals the name exactly.
        View box = Phone.find(popup.getContentView(), v -> v instanceof android.widget.CompoundButton && ((TextView) v).getText().toString().equals(option));
        assertNotNull(option + " not in " + Phone.texts(popup.getContentView()), box);
        Phone.tap(box);
        // Confirms the picker with its confirm button.
        Phone.tap(popup.getContentView().findViewById(R.id.filterConfirm));
    }

    private static void pickRow(android.widget.ListView rows, int position) {
        // A ListView's children are only its visible rows, so the child index is position minus
        // the first visible position. Position 1 with row 0 first gives child 1. The wait lets
        // that child exist first.
        Phone.waitFor(() -> rows.getChildCount() > position - rows.getFirstVisiblePosition(), 3000);
        Phone.tap(rows.getChildAt(position - rows.getFirstVisiblePosition()));
    }

    /** A finger stroke across a view. */
    private static void stroke(View v) {
        // All events share one down time t. The moves go from (30,18) to (110,50) in steps of 20
        // across and 8 down, and the finger lifts where the last move ended.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * 20, 10 + i * 8, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, 110, 50, 0));
    }

    /** Runs a request of the app's API to its end on the phone's main thread; returns its answer. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Observable<T> request) {
        // A one-element array lets the lambdas store the answer. An error is stored too, so the
        // wait ends on failure as well.
        Object[] answer = new Object[1];
        request.subscribe(v -> answer[0] = v, e -> answer[0] = e);
        // If neither arrives within 8000, null is returned.
        Phone.waitFor(() -> answer[0] != null, 8000);
        return (T) answer[0];
    }

    private static <T extends Activity> T next(Class<T> screen) throws Exception {
        // Allows 15000 for screens that wait on several backend requests.
        Activity next = Phone.next(15000);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.List<String> got = StubServer.received();
        // The failure message gathers the last toast, the showing dialog's texts, the last six
        // requests (from max(0, size − 6)) and the error logs.
        assertNotNull("no screen opened, expected " + screen.getSimpleName() + "; toast " + ShadowToast.getTextOfLatestToast() + "; dialog "
                + (dialog == null || !dialog.isShowing() ? "" : Phone.texts(dialog.getWindow().getDecorView())) + "; backend got " + got.subList(Math.max(0, got.size() - 6), got.size()) + "; errors " + errors(), next);
        // An unexpected screen fails even when one did open.
        assertEquals(screen, next.getClass());
        return screen.cast(next);
    }

    private static String errors() {
        StringBuilder out = new StringBuilder();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
            // Keeps only ERROR and above, leaving out tags that contain Glide or RecyclerView.
            if (item.type >= android.util.Log.ERROR && !item.tag.contains("Glide") && !item.tag.contains("RecyclerView")) {
                out.append(item.tag).append(": ").append(item.msg).append(" ").append(item.throwable).append(" | ");
            }
        }
        return out.toString();
    }

    private static BridgeWebView web(Activity screen) {
        // The first BridgeWebView in the screen's window.
        return Phone.first(screen.getWindow().getDecorView(), BridgeWebView.class);
    }

    private static void waitShows(Activity screen, String... wanted) {
        // Every wanted string must be part of some text on screen within 6000.
        boolean ok = Phone.waitFor(() -> Arrays.stream(wanted).allMatch(w -> Phone.texts(screen).stream().anyMatch(t -> t.contains(w))), 6000);
        java.util.List<String> got = StubServer.received();
        // The failure message holds the screen's description and the last eight requests the
        // backend got.
        assertTrue(Phone.describe(screen) + " lacks one of " + Arrays.toString(wanted) + "; backend got " + got.subList(Math.max(0, got.size() - 8), got.size()), ok);
    }

}
