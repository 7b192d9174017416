/*
 * Connects CourseDetailsActivity's view fields to the inflated layout and sends clicks on selected
 * views to its onViewClick. bind looks up each id in source through the ButterKnife Finder, casts
 * the view to the field's declared type and stores it on target. For ids that also appear in the
 * activity's @OnClick list, it adds a debouncing listener that passes the clicked view on. unbind
 * later sets the same fields back to null. bind must run after the layout exists, because every
 * lookup is required and a missing id stops binding with an exception.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

/**
 * Generic over T, so the same binder serves CourseDetailsActivity and any subclass of it. It reads
 * and writes the target's fields and calls onViewClick directly, so those members must stay at
 * least package-visible.
 */
public class CourseDetailsActivity$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for ids. target is final so that the anonymous
   * listeners created below can capture it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view just found,
    // before the next lookup overwrites the variable.
    View view;
    // findRequiredView throws if R.id.iv_menu is absent from the layout. The description string
    // names the field and the click method in that error, so a renamed layout id fails on opening
    // rather than later.
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onViewClick'");
    // castView casts to the field's declared type, ImageView here, and reports a mismatch with the
    // shorter field-only description.
    target.iv_menu = finder.castView(view, R.id.iv_menu, "field 'iv_menu'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener calls doClick only while a flag shared by every such listener is
      // set. It then clears the flag until a task posted to the view runs, so a second tap in the
      // same frame on any bound view is dropped.
      @Override
      public void doClick(View view) {
        // The clicked view is passed on, and onViewClick switches on its id. For iv_menu, that
        // branch checks telephone before asking for the call permission.
        target.onViewClick(view);
      }
    });
    // The activity registers itself as this GradationScrollView's listener in setListener, and the
    // scroll-top button scrolls it back to 0,0.
    view = finder.findRequiredView(source, R.id.sv_course_detail, "field 'sv_course_detail'");
    target.sv_course_detail = finder.castView(view, R.id.sv_course_detail, "field 'sv_course_detail'");
    view = finder.findRequiredView(source, R.id.iv_scroll_top, "field 'iv_scroll_top' and method 'onViewClick'");
    target.iv_scroll_top = finder.castView(view, R.id.iv_scroll_top, "field 'iv_scroll_top'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Same forwarding as iv_menu. Because the debounce flag is shared, a tap here in the same
        // frame as a tap on another bound view is ignored.
        target.onViewClick(view);
      }
    });
    // Header image. initView resizes it to the screen width and a 420/750 height ratio before any
    // picture is loaded into it.
    view = finder.findRequiredView(source, R.id.iv_head_img, "field 'iv_head_img'");
    target.iv_head_img = finder.castView(view, R.id.iv_head_img, "field 'iv_head_img'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    // The price field gets mall_cost through a format string and the school price gets cost with
    // strike-through paint, both in refreshCourseDetails.
    view = finder.findRequiredView(source, R.id.tv_course_price, "field 'tv_course_price'");
    target.tv_course_price = finder.castView(view, R.id.tv_course_price, "field 'tv_course_price'");
    view = finder.findRequiredView(source, R.id.tv_course_school_price, "field 'tv_course_school_price'");
    target.tv_course_school_price = finder.castView(view, R.id.tv_course_school_price, "field 'tv_course_school_price'");
    // Cast to LinearLayout. Its click opens the discount rule dialog only once a details response
    // has set a discount plan id.
    view = finder.findRequiredView(source, R.id.rlDisCountPlan, "field 'rlDisCountPlan' and method 'onViewClick'");
    target.rlDisCountPlan = finder.castView(view, R.id.rlDisCountPlan, "field 'rlDisCountPlan'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // The three tag views from here on are shown or hidden one by one from the retreat_rule,
    // is_transfer and is_audition flags of the details response.
    view = finder.findRequiredView(source, R.id.tv_moment_quit, "field 'tv_moment_quit'");
    target.tv_moment_quit = finder.castView(view, R.id.tv_moment_quit, "field 'tv_moment_quit'");
    view = finder.findRequiredView(source, R.id.tv_moment_join, "field 'tv_moment_join'");
    target.tv_moment_join = finder.castView(view, R.id.tv_moment_join, "field 'tv_moment_join'");
    view = finder.findRequiredView(source, R.id.tv_free_listen, "field 'tv_free_listen'");
    target.tv_free_listen = finder.castView(view, R.id.tv_free_listen, "field 'tv_free_listen'");
    // Shows the number of places left, or a no-places text when is_full_class is "1".
    view = finder.findRequiredView(source, R.id.tv_signup_count, "field 'tv_signup_count'");
    target.tv_signup_count = finder.castView(view, R.id.tv_signup_count, "field 'tv_signup_count'");
    view = finder.findRequiredView(source, R.id.tv_browse_count, "field 'tv_browse_count'");
    target.tv_browse_count = finder.castView(view, R.id.tv_browse_count, "field 'tv_browse_count'");
    view = finder.findRequiredView(source, R.id.tv_campus_name, "field 'tv_campus_name'");
    target.tv_campus_name = finder.castView(view, R.id.tv_campus_name, "field 'tv_campus_name'");
    view = finder.findRequiredView(source, R.id.tv_adaptive_population, "field 'tv_adaptive_population'");
    target.tv_adaptive_population = finder.castView(view, R.id.tv_adaptive_population, "field 'tv_adaptive_population'");
    view = finder.findRequiredView(source, R.id.tv_teaching_target, "field 'tv_teaching_target'");
    target.tv_teaching_target = finder.castView(view, R.id.tv_teaching_target, "field 'tv_teaching_target'");
    view = finder.findRequiredView(source, R.id.tv_course_highlight, "field 'tv_course_highlight'");
    target.tv_course_highlight = finder.castView(view, R.id.tv_course_highlight, "field 'tv_course_highlight'");
    // The teacher name click opens the teacher page only when teacher_id is non-empty.
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name' and method 'onViewClick'");
    target.tv_teacher_name = finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // The address click needs the campus id, address, lng and lat all non-empty before it opens
    // the location page.
    view = finder.findRequiredView(source, R.id.tv_course_address_detail, "field 'tv_course_address_detail' and method 'onViewClick'");
    target.tv_course_address_detail = finder.castView(view, R.id.tv_course_address_detail, "field 'tv_course_address_detail'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_course_order_detail, "field 'tv_course_order_detail'");
    target.tv_course_order_detail = finder.castView(view, R.id.tv_course_order_detail, "field 'tv_course_order_detail'");
    // rl_teaching_program and rl_recruitment_program are hidden when teaching_program or
    // admissions is empty, so their clicks only occur when there is a page string to open.
    view = finder.findRequiredView(source, R.id.rl_teaching_program, "field 'rl_teaching_program' and method 'onViewClick'");
    target.rl_teaching_program = finder.castView(view, R.id.rl_teaching_program, "field 'rl_teaching_program'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_recruitment_program, "field 'rl_recruitment_program' and method 'onViewClick'");
    target.rl_recruitment_program = finder.castView(view, R.id.rl_recruitment_program, "field 'rl_recruitment_program'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // The lesson plan click shows the lesson dialog only when the last details response had
    // lessons.
    view = finder.findRequiredView(source, R.id.rlLessonPlan, "field 'rlLessonPlan' and method 'onViewClick'");
    target.rlLessonPlan = finder.castView(view, R.id.rlLessonPlan, "field 'rlLessonPlan'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // No listener is set here. setListener attaches a throttled RxView click stream to this view,
    // and initView hangs the cart count badge on it.
    view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'iv_shopping_car'");
    target.iv_shopping_car = finder.castView(view, R.id.iv_shopping_car, "field 'iv_shopping_car'");
    // Top bar whose background alpha onScrollChanged sets from the scroll offset. initView starts
    // it fully transparent.
    view = finder.findRequiredView(source, R.id.rl_head_menu, "field 'rl_head_menu'");
    target.rl_head_menu = finder.castView(view, R.id.rl_head_menu, "field 'rl_head_menu'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'");
    target.tv_comment_count = finder.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'");
    // rl_comment2 and rl_comment1 are the two comment slots. fillCourseComments shows or hides
    // them according to how many comments arrive.
    view = finder.findRequiredView(source, R.id.rl_comment2, "field 'rl_comment2'");
    target.rl_comment2 = finder.castView(view, R.id.rl_comment2, "field 'rl_comment2'");
    view = finder.findRequiredView(source, R.id.rl_comment1, "field 'rl_comment1'");
    target.rl_comment1 = finder.castView(view, R.id.rl_comment1, "field 'rl_comment1'");
    // Opens CommentsActivity. Its text carries the total count string passed to
    // fillCourseComments.
    view = finder.findRequiredView(source, R.id.tv_watch_comment, "field 'tv_watch_comment' and method 'onViewClick'");
    target.tv_watch_comment = finder.castView(view, R.id.tv_watch_comment, "field 'tv_watch_comment'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // Back arrow. onViewClick finishes the activity, and onScrollChanged swaps its icon between a
    // white and a black version.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // Trial booking button. onResume resets its style, and the status style from the details
    // response may change it again.
    view = finder.findRequiredView(source, R.id.rl_subscribe, "field 'rl_subscribe' and method 'onViewClick'");
    target.rl_subscribe = finder.castView(view, R.id.rl_subscribe, "field 'rl_subscribe'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // Like iv_shopping_car, this is not in the @OnClick set. Its throttled RxView handler adds the
    // course to the cart, or opens login when no user is signed in.
    view = finder.findRequiredView(source, R.id.rl_add_shoppingcar, "field 'rl_add_shoppingcar'");
    target.rl_add_shoppingcar = finder.castView(view, R.id.rl_add_shoppingcar, "field 'rl_add_shoppingcar'");
    // The sign-up click sends a logged-in user to order submission and anyone else to login.
    view = finder.findRequiredView(source, R.id.rl_sign_up, "field 'rl_sign_up' and method 'onViewClick'");
    target.rl_sign_up = finder.castView(view, R.id.rl_sign_up, "field 'rl_sign_up'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // One of the views passed to LessonStatusStyle.applyStyle along with the sign-up, trial and
    // cart buttons.
    view = finder.findRequiredView(source, R.id.iv_course_state, "field 'iv_course_state'");
    target.iv_course_state = finder.castView(view, R.id.iv_course_state, "field 'iv_course_state'");
    view = finder.findRequiredView(source, R.id.rl_watch_comment, "field 'rl_watch_comment'");
    target.rl_watch_comment = finder.castView(view, R.id.rl_watch_comment, "field 'rl_watch_comment'");
    // The campus row click opens the campus detail page with campus_id.
    view = finder.findRequiredView(source, R.id.rl_belone_campus, "field 'rl_belone_campus' and method 'onViewClick'");
    target.rl_belone_campus = finder.castView(view, R.id.rl_belone_campus, "field 'rl_belone_campus'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_shopcar, "field 'tv_add_shopcar'");
    target.tv_add_shopcar = finder.castView(view, R.id.tv_add_shopcar, "field 'tv_add_shopcar'");
    // The reviewer views for the two comment slots are filled by fillCourseComments.
    view = finder.findRequiredView(source, R.id.reviewerHead, "field 'reviewerHead'");
    target.reviewerHead = finder.castView(view, R.id.reviewerHead, "field 'reviewerHead'");
    view = finder.findRequiredView(source, R.id.reviewerName, "field 'reviewerName'");
    target.reviewerName = finder.castView(view, R.id.reviewerName, "field 'reviewerName'");
    view = finder.findRequiredView(source, R.id.commentDate, "field 'commentDate'");
    target.commentDate = finder.castView(view, R.id.commentDate, "field 'commentDate'");
    view = finder.findRequiredView(source, R.id.starLevelBar, "field 'starLevelBar'");
    target.starLevelBar = finder.castView(view, R.id.starLevelBar, "field 'starLevelBar'");
    view = finder.findRequiredView(source, R.id.commentContent, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.commentContent, "field 'commentContent'");
    // Text of the sign-up button. The status style receives it together with rl_sign_up.
    view = finder.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up'");
    target.tv_sign_up = finder.castView(view, R.id.tv_sign_up, "field 'tv_sign_up'");
    // The second slot's views are filled only when exactly two comments arrive.
    view = finder.findRequiredView(source, R.id.reviewerHead2, "field 'reviewerHead2'");
    target.reviewerHead2 = finder.castView(view, R.id.reviewerHead2, "field 'reviewerHead2'");
    view = finder.findRequiredView(source, R.id.reviewerName2, "field 'reviewerName2'");
    target.reviewerName2 = finder.castView(view, R.id.reviewerName2, "field 'reviewerName2'");
    view = finder.findRequiredView(source, R.id.commentDate2, "field 'commentDate2'");
    target.commentDate2 = finder.castView(view, R.id.commentDate2, "field 'commentDate2'");
    view = finder.findRequiredView(source, R.id.starLevelBar2, "field 'starLevelBar2'");
    target.starLevelBar2 = finder.castView(view, R.id.starLevelBar2, "field 'starLevelBar2'");
    view = finder.findRequiredView(source, R.id.commentContent2, "field 'commentContent2'");
    target.commentContent2 = finder.castView(view, R.id.commentContent2, "field 'commentContent2'");
    // Bar title. It is hidden in onResume and shown only once the scroll offset passes the fade
    // height.
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'tv_course_title'");
    target.tv_course_title = finder.castView(view, R.id.tv_course_title, "field 'tv_course_title'");
    // Opens the discount activity dialog, which is built from discount_info on the first tap.
    view = finder.findRequiredView(source, R.id.rlPackage, "field 'rlPackage' and method 'onViewClick'");
    target.rlPackage = finder.castView(view, R.id.rlPackage, "field 'rlPackage'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // The time row, tip icon, tag and message views from here on show the first discount entry and
    // the panic_buying text, and are hidden when those are empty.
    view = finder.findRequiredView(source, R.id.tvActiveTime, "field 'tvActiveTime'");
    target.tvActiveTime = finder.castView(view, R.id.tvActiveTime, "field 'tvActiveTime'");
    view = finder.findRequiredView(source, R.id.tvDisCountIcon, "field 'tvDisCountIcon'");
    target.tvDisCountIcon = finder.castView(view, R.id.tvDisCountIcon, "field 'tvDisCountIcon'");
    view = finder.findRequiredView(source, R.id.ivDiscountTip, "field 'ivDiscountTip'");
    target.ivDiscountTip = finder.castView(view, R.id.ivDiscountTip, "field 'ivDiscountTip'");
    view = finder.findRequiredView(source, R.id.tvDiscountMsg, "field 'tvDiscountMsg'");
    target.tvDiscountMsg = finder.castView(view, R.id.tvDiscountMsg, "field 'tvDiscountMsg'");
    // The parent of rlRootLayout is the anchor view handed to DiscountActiveDialog.
    view = finder.findRequiredView(source, R.id.rlRootLayout, "field 'rlRootLayout'");
    target.rlRootLayout = finder.castView(view, R.id.rlRootLayout, "field 'rlRootLayout'");
    view = finder.findRequiredView(source, R.id.llActivies, "field 'llActivies'");
    target.llActivies = finder.castView(view, R.id.llActivies, "field 'llActivies'");
    view = finder.findRequiredView(source, R.id.llActiveTime, "field 'llActiveTime'");
    target.llActiveTime = finder.castView(view, R.id.llActiveTime, "field 'llActiveTime'");
  }

  /**
   * Sets to null each field that bind assigned, in the same order, so the activity stops referring
   * to the views. A field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.iv_menu = null;
    target.sv_course_detail = null;
    target.iv_scroll_top = null;
    target.iv_head_img = null;
    target.tv_course_name = null;
    target.tv_course_price = null;
    target.tv_course_school_price = null;
    target.rlDisCountPlan = null;
    target.tv_moment_quit = null;
    target.tv_moment_join = null;
    target.tv_free_listen = null;
    target.tv_signup_count = null;
    target.tv_browse_count = null;
    target.tv_campus_name = null;
    target.tv_adaptive_population = null;
    target.tv_teaching_target = null;
    target.tv_course_highlight = null;
    target.tv_teacher_name = null;
    target.tv_course_address_detail = null;
    target.tv_course_order_detail = null;
    target.rl_teaching_program = null;
    target.rl_recruitment_program = null;
    target.rlLessonPlan = null;
    target.iv_shopping_car = null;
    target.rl_head_menu = null;
    target.tv_comment_count = null;
    target.rl_comment2 = null;
    target.rl_comment1 = null;
    target.tv_watch_comment = null;
    target.iv_back = null;
    target.rl_subscribe = null;
    target.rl_add_shoppingcar = null;
    target.rl_sign_up = null;
    target.iv_course_state = null;
    target.rl_watch_comment = null;
    target.rl_belone_campus = null;
    target.tv_add_shopcar = null;
    target.reviewerHead = null;
    target.reviewerName = null;
    target.commentDate = null;
    target.starLevelBar = null;
    target.commentContent = null;
    target.tv_sign_up = null;
    target.reviewerHead2 = null;
    target.reviewerName2 = null;
    target.commentDate2 = null;
    target.starLevelBar2 = null;
    target.commentContent2 = null;
    target.tv_course_title = null;
    target.rlPackage = null;
    target.tvActiveTime = null;
    target.tvDisCountIcon = null;
    target.ivDiscountTip = null;
    target.tvDiscountMsg = null;
    target.rlRootLayout = null;
    target.llActivies = null;
    target.llActiveTime = null;
  }
}
