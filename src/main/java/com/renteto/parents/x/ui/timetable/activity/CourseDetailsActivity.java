/*
 * Shows the details of one course. The goods id is read from the launching intent;
 * CourseDetailsPresenter is asked for comments once the views exist and for the details on every
 * onResume, and its callbacks refreshCourseDetails and fillCourseComments fill the bound views.
 * The details callback also stores ids, the address, coordinates, page strings, lessons and a
 * phone number, which the branches of onViewClick read later, so taps made before the first
 * response find those fields unset. A status code selects a LessonStatusStyle class from a map
 * filled in init, and that style restyles the sign-up, trial and cart buttons. Scrolling fades the
 * top bar in, and cart adds go through the presenter and increase a static counter shown on a
 * badge.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.AddShopCarStateResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.utils.ActivityNavigator.ActivityRouter;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusLocationActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.homepage.entity.FastEntry;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.widget.FastEntryPopupWindow;
import com.renteto.parents.x.ui.timetable.entity.FinishedStyle;
import com.renteto.parents.x.ui.timetable.entity.FullStyle;
import com.renteto.parents.x.ui.timetable.entity.IngStyle;
import com.renteto.parents.x.ui.timetable.entity.LessonStatusStyle;
import com.renteto.parents.x.ui.timetable.entity.LoseStyle;
import com.renteto.parents.x.ui.timetable.entity.NotOpeningStyle;
import com.renteto.parents.x.ui.timetable.entity.RecruitingStyle;
import com.renteto.parents.x.ui.timetable.presenter.CourseDetailsPresenter;
import com.renteto.parents.x.ui.timetable.view.CourseDetailsView;
import com.renteto.parents.x.ui.timetable.widget.TimePlanPopupWindow;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.BadgeView;
import com.renteto.parents.x.widget.ExpandableTextView;
import com.renteto.parents.x.widget.GradationScrollView;
import com.renteto.parents.x.widget.StarLevelBar;
import com.renteto.parents.x.widget.adapter.LessonsPlanAdapter;
import com.renteto.parents.x.widget.dialog.AdapterDialog;
import com.renteto.parents.x.widget.dialog.DefaultDialogHolder;
import com.renteto.parents.x.widget.dialog.DialogHolder;
import com.renteto.parents.x.widget.dialog.OnDialogItemClickListener;
import com.renteto.parents.x.widget.dialog.DiscountActiveDialog;
import com.renteto.parents.x.widget.dialog.DiscountRuleDialog;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 描述：课程详情页面
 */
public class CourseDetailsActivity extends BaseMvpActivity<CourseDetailsView, CourseDetailsPresenter> implements CourseDetailsView, GradationScrollView.ScrollViewListener {

    /**
     * Extra key for the goods id, shared by both startFrom methods, initView and onNewIntent.
     */
    public static final String GOODSID = "goodsID";
    /**
     * Static, so every instance of this activity shares one count. refreshCourseDetails overwrites
     * it with the server value, and addShopCarState adds one per successful add.
     */
    public static int shopcar_count = 0;
    /**
     * Badge on iv_shopping_car, created in initView. refreshCourseDetails and addShopCarState set
     * its text and visibility.
     */
    private BadgeView bv_shopping_cart_count;
    /**
     * admissions and teaching_program hold the strings opened in WebClientKotActivity. When one is
     * empty, its row is hidden.
     */
    private String admissions;
    private String teaching_program;
    /**
     * Built on the first rlPackage tap and reused afterwards, so it keeps the discount_info list
     * it received then.
     */
    private DiscountActiveDialog activeDialog;
    private List<GoodsDetailResponse.Result.DiscountActive> discount_info;
    /**
     * Lessons from the last details response. The lesson dialog opens only when this list has
     * entries.
     */
    private List<GoodsDetailResponse.Result.LessonPlan> lessons;
    private FastEntryPopupWindow fastEntryPopupWindow;
    private TimePlanPopupWindow timePlanPopupWindow;
    private View footView;
    private ImageView ivDown;
    /**
     * Set in initView and replaced in onNewIntent. Every presenter call and most page launches
     * here pass it on.
     */
    private String goodsID;
    /**
     * These ids, names and the address are copied from each details response. The click branches
     * that need the ids check them for emptiness first.
     */
    private String teacher_id;
    private String campus_id;
    private String campus_address;
    private String teacher_name;
    private String course_name;
    /**
     * Badge animation, created once by getAnima.
     */
    private TranslateAnimation anim;
    /**
     * Lesson count and minutes for the lesson dialog header. They are read only when that dialog
     * is first built.
     */
    private GoodsDetailResponse.Result.LessonsMinutesBean lessonsMinutesBean;

    /**
     * Both overloads put goodsID under GOODSID and launch through ActivityRouter. The Fragment
     * overload uses its host activity as both context and launcher.
     */
    public static void startFrom(Activity activiy, String goodsID) {
        Intent intent = new Intent(activiy, CourseDetailsActivity.class);
        intent.putExtra(GOODSID, goodsID);
        ActivityRouter.INSTANCE.start(activiy, intent);
    }

    public static void startFrom(Fragment fragment, String goodsID) {
        Intent intent = new Intent(fragment.getActivity(), CourseDetailsActivity.class);
        intent.putExtra(GOODSID, goodsID);
        ActivityRouter.INSTANCE.start(fragment.getActivity(), intent);
    }

    /**
     * The fields from here on are filled by CourseDetailsActivity$$ViewBinder and must stay
     * non-private for it.
     */
    @Bind(R.id.iv_menu)
    ImageView iv_menu;
    @Bind(R.id.sv_course_detail)
    GradationScrollView sv_course_detail;
    @Bind(R.id.iv_scroll_top)
    ImageView iv_scroll_top;  //返回到顶部
    @Bind(R.id.iv_head_img)
    ImageView iv_head_img;
    @Bind(R.id.tv_course_name)
    TextView tv_course_name;
    @Bind(R.id.tv_course_price)
    TextView tv_course_price;
    @Bind(R.id.tv_course_school_price)
    TextView tv_course_school_price;
    @Bind(R.id.rlDisCountPlan)
    LinearLayout rlDisCountPlan;
    @Bind(R.id.tv_moment_quit)
    TextView tv_moment_quit;
    @Bind(R.id.tv_moment_join)
    TextView tv_moment_join;
    @Bind(R.id.tv_free_listen)
    TextView tv_free_listen;
    @Bind(R.id.tv_signup_count)
    TextView tv_signup_count;
    @Bind(R.id.tv_browse_count)
    TextView tv_browse_count;
    @Bind(R.id.tv_campus_name)
    TextView tv_campus_name;
    @Bind(R.id.tv_adaptive_population)
    TextView tv_adaptive_population;
    @Bind(R.id.tv_teaching_target)
    TextView tv_teaching_target;
    @Bind(R.id.tv_course_highlight)
    TextView tv_course_highlight;
    @Bind(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @Bind(R.id.tv_course_address_detail)
    TextView tv_course_address_detail;
    @Bind(R.id.tv_course_order_detail)
    TextView tv_course_order_detail;
    @Bind(R.id.rl_teaching_program)
    RelativeLayout rl_teaching_program;
    @Bind(R.id.rl_recruitment_program)
    RelativeLayout rl_recruitment_program;
    @Bind(R.id.rlLessonPlan)
    RelativeLayout rlLessonPlan;
    @Bind(R.id.iv_shopping_car)
    ImageView iv_shopping_car;
    @Bind(R.id.rl_head_menu)
    RelativeLayout rl_head_menu;
    @Bind(R.id.tv_comment_count)
    TextView tv_comment_count;
    @Bind(R.id.rl_comment2)
    RelativeLayout rl_comment2;
    @Bind(R.id.rl_comment1)
    RelativeLayout rl_comment1;
    @Bind(R.id.tv_watch_comment)
    TextView tv_watch_comment;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.rl_subscribe)
    RelativeLayout rl_subscribe;
    @Bind(R.id.rl_add_shoppingcar)
    RelativeLayout rl_add_shoppingcar;
    @Bind(R.id.rl_sign_up)
    RelativeLayout rl_sign_up;
    @Bind(R.id.iv_course_state)
    ImageView iv_course_state;
    @Bind(R.id.rl_watch_comment)
    RelativeLayout rl_watch_comment;
    @Bind(R.id.rl_belone_campus)
    RelativeLayout rl_belone_campus;
    @Bind(R.id.tv_add_shopcar)
    TextView tv_add_shopcar;
    @Bind(R.id.reviewerHead)
    CircleImageView reviewerHead;
    @Bind(R.id.reviewerName)
    TextView reviewerName;
    @Bind(R.id.commentDate)
    TextView commentDate;
    @Bind(R.id.starLevelBar)
    StarLevelBar starLevelBar;
    @Bind(R.id.commentContent)
    ExpandableTextView commentContent;
    @Bind(R.id.tv_sign_up)
    TextView tv_sign_up;
    @Bind(R.id.reviewerHead2)
    CircleImageView reviewerHead2;
    @Bind(R.id.reviewerName2)
    TextView reviewerName2;
    @Bind(R.id.commentDate2)
    TextView commentDate2;
    @Bind(R.id.starLevelBar2)
    StarLevelBar starLevelBar2;
    @Bind(R.id.commentContent2)
    ExpandableTextView commentContent2;
    @Bind(R.id.tv_course_title)
    TextView tv_course_title;

    /**
     * Campus phone from the details response. The iv_menu branch shows a toast when it is empty
     * and dials it otherwise.
     */
    public String telephone;
    @Bind(R.id.rlPackage)
    LinearLayout rlPackage;

    @Bind(R.id.tvActiveTime)
    TextView tvActiveTime;
    @Bind(R.id.tvDisCountIcon)
    TextView tvDisCountIcon;
    @Bind(R.id.ivDiscountTip)
    ImageView ivDiscountTip;
    @Bind(R.id.tvDiscountMsg)
    TextView tvDiscountMsg;
    @Bind(R.id.rlRootLayout)
    RelativeLayout rlRootLayout;
    @Bind(R.id.llActivies)
    LinearLayout llActivies;
    @Bind(R.id.llActiveTime)
    LinearLayout llActiveTime;
    /**
     * parent_is_audition is passed into applyStyle. parentID is read again from UserSession before
     * each use that needs it.
     */
    private String parent_is_audition;
    private String parentID;

    /**
     * Returns a new presenter on each call. This activity implements CourseDetailsView to receive
     * that presenter's results.
     */
    @Override
    protected CourseDetailsPresenter createPresenter() {
        return new CourseDetailsPresenter();
    }

    /**
     * The order matters. initView reads goodsID before the comments are loaded with it, and init
     * fills the status map before onResume's details response reaches createStatusStyle.
     */
    @Override
    protected void onViewCreated() {
        initView();
        init();
        setListener();
        // Comments load here and again in onNewIntent. Details load in onResume instead, so they
        // are refreshed on every return to the page.
        _presenter.loadCourseComments(goodsID);
    }

    /**
     * Registers six status codes. createStatusStyle instantiates the class stored for a code
     * through reflection, so each style class needs an accessible no-argument constructor.
     */
    public void init() {
        map.put(7, NotOpeningStyle.class);
        map.put(1, LoseStyle.class);
        map.put(2, FinishedStyle.class);
        map.put(3, FullStyle.class);
        map.put(4, IngStyle.class);
        map.put(5, RecruitingStyle.class);
    }

    /**
     * Sizes the header, sets the fade height, reads the goods id, prepares the cart badge and
     * makes the top bar transparent. It must run before setListener and before any presenter call
     * that uses goodsID.
     */
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.black);

        //设置图片的显示比例
        ViewGroup.LayoutParams params = iv_head_img.getLayoutParams();
        // Example: a 1080-pixel-wide screen gives a header height of 1080*420/750 = 604, because
        // integer division drops the .8.
        params.width = ScreenUtils2.getScreenWidth(visitActivity());
        params.height = params.width * 420 / 750;
        iv_head_img.setLayoutParams(params);

        // Fade distance for onScrollChanged. On the same screen it is 1080*200/750 = 288, so the
        // bar is fully opaque after 288 pixels of scroll.
        height = params.width * 200 / 750;

        // Taken from the GOODSID extra. A launch without that extra leaves goodsID null for every
        // later call.
        goodsID = getIntent().getStringExtra(GOODSID);
        footView = getLayoutInflater().inflate(R.layout.parent_score_foot, null);
        ivDown = (ImageView) footView.findViewById(R.id.iv_down);

        //初始化购物车数量角标
        bv_shopping_cart_count = new BadgeView(this, iv_shopping_car);
        bv_shopping_cart_count.setBadgePosition(BadgeView.POSITION_CENTER);
        bv_shopping_cart_count.setBadgeBackgroundColor(Color.parseColor("#ff514c"));
        bv_shopping_cart_count.setTextSize(8);

        parentID = UserSession.getParentId();
        //设置透明度0-255之间
        rl_head_menu.getBackground().mutate().setAlpha(0);
    }

    /**
     * Handles the ids listed here, which the binder wires with debouncing listeners. Each branch
     * reads fields set by refreshCourseDetails, so before the first response those fields are
     * still unset.
     */
    @OnClick({R.id.rl_subscribe, R.id.rl_sign_up, R.id.iv_back, R.id.rlDisCountPlan,
            R.id.tv_teacher_name, R.id.rlLessonPlan, R.id.tv_course_address_detail,
            R.id.rl_teaching_program, R.id.rl_belone_campus, R.id.rl_recruitment_program,
            R.id.tv_watch_comment, R.id.iv_scroll_top, R.id.rlPackage, R.id.iv_menu})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_subscribe:    //预约试听课
                // course_name stays null until the first details response arrives.
                AddAuditionActivity.startFrom(this, goodsID, course_name);
                break;
            case R.id.rl_sign_up:      //点我报名
                // Login is checked at tap time, and parentID is read again so that a login made
                // after initView is used.
                if (UserSession.isLogin()) {
                    parentID = UserSession.getParentId();
                    final List<String> goodsIds = new ArrayList<>();
                    goodsIds.add(goodsID);
                    // The order screen receives a one-element list holding this course's id.
                    SubOrderActivity.startFrom(this, parentID, goodsIds, "2");
                } else {
                    LoginActivity.startFrom(this, null);
                }
                break;
            case R.id.rl_belone_campus:     //跳到所属校区
                CampusDetailActivity.startFrom(getActivity(), campus_id);
                break;
            case R.id.rlPackage:   //活动优惠
                // The dialog is built once and shown again on later taps. It is anchored on the
                // parent of rlRootLayout.
                if (activeDialog == null) {
                    activeDialog = new DiscountActiveDialog(visitActivity(), (View) rlRootLayout.getParent(), discount_info);
                    activeDialog.setListener(new DiscountActiveDialog.DiscountActiveListener() {
                        @Override
                        public void onMoreClick() {
                            activeDialog.dismiss();
                            CoursePackageActivity.startFrom(visitActivity(), goodsID);
                        }
                    });
                }
                activeDialog.show();
                break;
            case R.id.rlDisCountPlan:  //课程优惠
                // Nothing happens until a response with at least one discount plan has set
                // discountPlanID.
                if (!TextUtils.isEmpty(discountPlanID)) {
                    // The rule dialog is created once with the plan id seen at that moment. A
                    // later change to discountPlanID does not reach the existing dialog.
                    if (disCountRuleDialog == null) {
                        disCountRuleDialog = new DiscountRuleDialog();
                        Bundle args = new Bundle();
                        args.putString("DISCOUNTID", discountPlanID);
                        disCountRuleDialog.setArguments(args);
                        disCountRuleDialog.setListener(new DiscountRuleDialog.DiscountRuleListener() {
                            @Override
                            public void onRuleSelected(String ruleId) {
                                // The chosen rule id goes into a course SearchFilter as its
                                // region, the search list opens, and then the dialog closes.
                                SearchFilter filter = new SearchFilter.Builder().withRegion(ruleId).withEnabled(true).forCourse();
                                SearchListActivity.startFrom(CourseDetailsActivity.this, filter);
                                disCountRuleDialog.dismiss();
                            }
                        });
                    }
                    disCountRuleDialog.show(getSupportFragmentManager());
                }
                break;
            case R.id.tv_teacher_name:    // 跳转到教师详情
                if (!TextUtils.isEmpty(teacher_id)) {
                    TeacherDetailActivity.startFrom(getActivity(), teacher_id, campus_id);
                }
                break;
            case R.id.rlLessonPlan:      //课时安排
                // holder and adapter are created together on first use and reused after that.
                if (adapter == null || holder == null) {
                    holder = new DefaultDialogHolder();
                    adapter = new LessonsPlanAdapter(getActivity());
                }
                // The adapter gets the current lessons on every tap, while the dialog around it is
                // built only on the first call to showLessonOrderDialog.
                if (ListUtils.size(lessons) > 0) {
                    adapter.setPlans(lessons);
                    showLessonOrderDialog(holder, Gravity.BOTTOM, adapter, lessonsMinutesBean);
                }
                break;
            case R.id.tv_course_address_detail:   // 跳转定位页
                // All four values must be non-empty. A missing coordinate makes the tap do
                // nothing.
                if (!TextUtils.isEmpty(campus_id) && !TextUtils.isEmpty(campus_address)
                        && !TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                    CampusLocationActivity.startFrom(getActivity(), campus_id, campus_address, lng, lat);
                }

                break;
            case R.id.rl_recruitment_program:   //招生简章
                // Opens the admissions string in WebClientKotActivity under a fixed title.
                WebClientKotActivity.Companion.openFromActivityWithH5Flag(getActivity(), "招生简章", admissions, false, false);
                break;
            case R.id.rl_teaching_program:  //课程大纲
                WebClientKotActivity.Companion.openFromActivityWithH5Flag(getActivity(), "课程大纲", teaching_program, false, false);
                break;
            case R.id.tv_watch_comment:  //查看评论
                CommentsActivity.startFrom(this, "评论", campus_id, goodsID);
                break;
            case R.id.iv_scroll_top:   //返回顶部
                sv_course_detail.scrollTo(0, 0);
                break;
            case R.id.iv_back:  // 返回
                finish();
                break;
            case R.id.iv_menu:
                // An empty phone shows a toast. Otherwise requestPermission dials, possibly after
                // the runtime permission prompt.
                if (TextUtils.isEmpty(telephone)) {
                    toastMsg("暂无校区电话");
                } else {
                    requestPermission();
                }
                break;
        }
    }

    /**
     * Lesson dialog parts and the rule dialog. Each is created lazily and then kept for the
     * activity's lifetime.
     */
    private AdapterDialog dialog;
    private LessonsPlanAdapter adapter;
    private DialogHolder holder;
    private DiscountRuleDialog disCountRuleDialog;

    /**
     * Builds the dialog only on the first call. The header text comes from bean at that moment and
     * the width is half the screen, and holder and adapter are used only then. Later calls show
     * the same dialog, so its header keeps the first lesson count and minutes.
     */
    private void showLessonOrderDialog(DialogHolder holder, int gravity, BaseAdapter adapter, GoodsDetailResponse.Result.LessonsMinutesBean bean) {
        if (dialog == null) {
            View headView = View.inflate(getActivity(), R.layout.lessonorder_dialog_head, null);
            TextView orderText = (TextView) headView.findViewById(R.id.lessonOrder);
            orderText.setText(getString(R.string.text_lesson_order, bean.lessons_count, bean.minutes));
            dialog = AdapterDialog.create(getActivity())
                    .setHolder(holder)
                    .setHeader(headView)
                    .setCancelable(true)
                    .setGravity(gravity)
                    .setAdapter(adapter)
                    .setWidth(ScreenUtils2.getScreenWidth(getActivity()) / 2)
                    .setOnItemClickListener(new OnDialogItemClickListener() {
                        // Taps on lesson rows are ignored.
                        @Override
                        public void onItemClick(AdapterDialog dialog, Object item, View view, int position) {

                        }
                    })
                    .setCanceledOnTouchOutside(true)
                    .build();

            // The header's close button dismisses this same cached dialog.
            headView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
        dialog.show();
    }

    /**
     * Id of the first discount plan in a response. A later response with no plans hides the row
     * but leaves this value as it was.
     */
    private String discountPlanID;

    /**
     * Registers this activity as the scroll listener, and adds throttled click streams for the two
     * cart views through addViewSubscription.
     */
    public void setListener() {
        sv_course_detail.setScrollViewListener(this);

        addViewSubscription(RxView.clicks(iv_shopping_car).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ShopCarActivity.startFrom(CourseDetailsActivity.this);
            }
        }));

        // Adding needs a login. Without one, the login screen opens and nothing is added.
        addViewSubscription(RxView.clicks(rl_add_shoppingcar).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (UserSession.isLogin()) {
                    addShopCar();
                } else {
                    LoginActivity.startFrom(CourseDetailsActivity.this, null);
                }
            }
        }));

    }

    /**
     * Sends the parent id, the goods id and "1" to the presenter, which answers through
     * addShopCarState or addShopCarError.
     */
    public void addShopCar() {
        parentID = UserSession.getParentId();
        _presenter.addToShopCart(parentID, goodsID, "1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    /**
     * Filled by init and keyed by the status field of the details response.
     */
    private Map<Integer, Class<? extends LessonStatusStyle>> map = new HashMap<>();

    /**
     * Makes a new instance on every call. Any exception, whether from a missing key or from a
     * class that cannot be instantiated, is caught and null is returned.
     */
    public LessonStatusStyle createStatusStyle(int status) {
        LessonStatusStyle lessonStatusStyle = null;
        try {
            lessonStatusStyle = map.get(status).newInstance();
        } catch (Exception e) {
        }
        return lessonStatusStyle;
    }

    /**
     * Presenter callback for each details load, which happens on every onResume. It redraws the
     * page and stores the values that the click branches read later.
     */
    @Override
    public void refreshCourseDetails(GoodsDetailResponse.Result result) {
        //加载头部图片
        if (!result.goods_imgs.isEmpty()) {
            // The first image becomes the header, with the default lesson picture as placeholder
            // and on error. With no images, the default picture is loaded directly.
            ImageLoader.display(ParentApplication.getInstance(), result.goods_imgs.get(0).url, iv_head_img, new RequestOptions().placeholder(R.mipmap.ic_default_lesson_detail).error(R.mipmap.ic_default_lesson_detail));
        } else {
            Glide.with(ParentApplication.getInstance()).load(R.mipmap.ic_default_lesson_detail).into(iv_head_img);
        }
        tv_course_title.setText(result.name);
        this.parent_is_audition = result.parent_is_audition;
        this.discount_info = result.discount_info;
        this.telephone = result.telephone;
        // A status code not registered in init makes createStatusStyle return null, and then no
        // style is applied.
        LessonStatusStyle statusStyle = createStatusStyle(result.status);
        if (statusStyle != null) {
            statusStyle.applyStyle(iv_course_state, tv_sign_up, tv_add_shopcar, rl_add_shoppingcar, rl_sign_up, rl_subscribe, parent_is_audition, result.parent_is_transfer, result.is_shiopping_cart);
        }
        //是否是满班 is_full_class：1满班
        if ("1".equals(result.is_full_class)) {
            tv_signup_count.setText("暂无可报名额");
        } else {
            // Places left is total minus saled, both parsed from strings. For example, total "20"
            // and saled "5" show a count of 15.
            int remainingPlaces = Integer.parseInt(result.total) - Integer.parseInt(result.saled);
            tv_signup_count.setText("剩余" + remainingPlaces + "个名额");
        }
        if (!result.discount_plans.isEmpty()) {
            // Only the first plan's id is kept for the rule dialog.
            this.discountPlanID = result.discount_plans.get(0).id;
            rlDisCountPlan.setVisibility(View.VISIBLE);
        } else {
            rlDisCountPlan.setVisibility(View.GONE);
        }
        // An empty cart number leaves both the badge and shopcar_count unchanged.
        if (!TextUtils.isEmpty(result.shiopping_cart_num)) {
            shopcar_count = Integer.parseInt(result.shiopping_cart_num);
            // A positive count shows on the badge. Zero sets the text to 0 and hides the badge.
            if (shopcar_count > 0) {
                bv_shopping_cart_count.setText(result.shiopping_cart_num);
                bv_shopping_cart_count.show();
            } else {
                bv_shopping_cart_count.setText("0");
                bv_shopping_cart_count.hide(true);
            }
        }

        // Stored for the branches of onViewClick.
        teacher_id = result.teacher_id;
        campus_id = result.campus_id;
        course_name = result.name;
        campus_address = result.address;
        admissions = result.admissions;
        teacher_name = result.teacher_name;
        teaching_program = result.teaching_program;
        lessonsMinutesBean = result.lessons_minutes;
        // The coordinates are kept as strings and passed unchanged to CampusLocationActivity.
        lng = result.lng;
        lat = result.lat;

        tv_course_name.setText(result.name);
        // mall_cost is placed into the mall_cost format string, and cost is shown beside it with
        // strike-through paint.
        tv_course_price.setText(String.format(getString(R.string.mall_cost), result.mall_cost));
        tv_course_school_price.setText(result.cost);
        tv_course_school_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_browse_count.setText("浏览量" + result.browse_number);

        // A non-empty panic_buying text shows the time row and tip icon. An empty one hides both.
        if (TextUtils.isEmpty(result.panic_buying)) {
            llActiveTime.setVisibility(View.GONE);
            ivDiscountTip.setVisibility(View.GONE);
        } else {
            tvActiveTime.setText(result.panic_buying);
            ivDiscountTip.setVisibility(View.VISIBLE);
            llActiveTime.setVisibility(View.VISIBLE);
        }

        if (result.discount_info.isEmpty()) {
            rlPackage.setVisibility(View.GONE);
        } else {
            // The banner shows the first entry, at index 0.
            GoodsDetailResponse.Result.DiscountActive discountActive = result.discount_info.get(0);
            ViewUtils.setTagStyle(tvDisCountIcon, discountActive.tag, discountActive.colour, 4);
            tvDiscountMsg.setText(discountActive.msg);
            rlPackage.setVisibility(View.VISIBLE);
        }
        // teacher_name was just copied from the response, so this tests the response value. An
        // empty name shows a placeholder.
        if (TextUtils.isEmpty(teacher_name)) {
            tv_teacher_name.setText("待定");
        } else {
            tv_teacher_name.setText(result.teacher_name);
        }
        tv_course_address_detail.setText(ScreenUtils2.formatAddress(result.address));
        // Kept for the lesson dialog opened from rlLessonPlan.
        lessons = result.lessons;

        // Builds the schedule text: the first and last lesson dates as a range, then one
        // arrangement per line, e.g. "A至B\nline1\nline2". The range is left out when
        // result.lessons is empty.
        StringBuffer lessonOrder = new StringBuffer();
        if (!result.lessons.isEmpty()) {
            lessonOrder.append(result.lessons.get(0).open_date + "至" + result.lessons.get(result.lessons.size() - 1).open_date);
        }
        for (String detail : result.lession_arrange) {
            lessonOrder.append("\n" + detail);
        }
        tv_course_order_detail.setText(lessonOrder.toString());
        if (TextUtils.isEmpty(result.campus_name)) {
            tv_campus_name.setText("");
        } else {
            tv_campus_name.setText(result.campus_name);
        }

        // The three text sections fall back to the same placeholder text when their value is
        // empty.
        if (TextUtils.isEmpty(result.adaptive_population)) {
            tv_adaptive_population.setText("太忙了，还没来得及录入~");
        } else {
            tv_adaptive_population.setText(result.adaptive_population);
        }

        if (TextUtils.isEmpty(result.teaching_target)) {
            tv_teaching_target.setText("太忙了，还没来得及录入~");
        } else {
            tv_teaching_target.setText(result.teaching_target);
        }

        if (TextUtils.isEmpty(result.course_highlight)) {
            tv_course_highlight.setText("太忙了，还没来得及录入~");
        } else {
            tv_course_highlight.setText(result.course_highlight);
        }
        // A row whose page string is empty is hidden, so its click branch never opens an empty
        // page.
        if (TextUtils.isEmpty(teaching_program)) {
            rl_teaching_program.setVisibility(View.GONE);
        } else {
            rl_teaching_program.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(admissions)) {
            rl_recruitment_program.setVisibility(View.GONE);
        } else {
            rl_recruitment_program.setVisibility(View.VISIBLE);
        }
        // Each flag is true only for the string "1". Null or any other value counts as false.
        boolean canQuit = "1".equals(result.retreat_rule) ? true : false;
        boolean canJoin = "1".equals(result.is_transfer) ? true : false;
        boolean canListen = "1".equals(result.is_audition) ? true : false;
        // The tag row is hidden when all three flags are false. Otherwise each tag is shown or
        // hidden on its own.
        if (canQuit || canJoin || canListen) {
            llActivies.setVisibility(View.VISIBLE);
            if (canQuit) {
                tv_moment_quit.setVisibility(View.VISIBLE);
            } else {
                tv_moment_quit.setVisibility(View.GONE);
            }
            if (canJoin) {
                tv_moment_join.setVisibility(View.VISIBLE);
            } else {
                tv_moment_join.setVisibility(View.GONE);
            }
            if (canListen) {
                tv_free_listen.setVisibility(View.VISIBLE);
            } else {
                tv_free_listen.setVisibility(View.GONE);
            }
        } else {
            llActivies.setVisibility(View.GONE);
        }
    }

    /**
     * Failure path for adding to the cart. The presenter's message is shown as given.
     */
    @Override
    public void addShopCarError(String string) {
        toastMsg(string);
    }

    /**
     * Only a true status changes anything. Then the button is restyled, its text changes, and the
     * badge shows the increased count with the slide animation.
     */
    @Override
    public void addShopCarState(AddShopCarStateResponse response) {
        if (response.status) {
            toastMsg("添加成功");
            ViewUtils.setButtonStyle(rl_add_shoppingcar, false, "#f99630", "#cccccf");
            tv_add_shopcar.setText("已加入购物车");
            // The count is raised locally rather than reloaded. The next details response in
            // onResume replaces it with the server number.
            shopcar_count++;
            bv_shopping_cart_count.setText(String.valueOf(shopcar_count));
            bv_shopping_cart_count.toggle(getAnima(), null);
            bv_shopping_cart_count.show();
        }
    }

    /**
     * Slides the badge from 40 pixels to the left into place over 1000 ms with a bounce. One
     * animation object is reused for every add.
     */
    public TranslateAnimation getAnima() {
        if (anim == null) {
            anim = new TranslateAnimation(-40.0f, 0.0f, 0.0f, 0.0f);
            anim.setInterpolator(new BounceInterpolator());
            anim.setDuration(1000);
        }
        return anim;
    }


    /**
     * Runs on every return to the activity. It hides the title, sets the three buttons to a base
     * style, and requests the details again so that refreshCourseDetails can restyle them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tv_course_title.setVisibility(View.GONE);
        ViewUtils.setButtonStyle(rl_add_shoppingcar, false, "#f99630", "#cccccf");
        ViewUtils.setButtonStyle(rl_sign_up, false, ContextCompat.getColor(this, R.color.themeColor), Color.parseColor("#c1c1c1"));
        ViewUtils.setButtonStyle(rl_subscribe, false, "#ffffff", "#c1c1c1");
        // Read again so that a login made in another screen is used for the reload.
        this.parentID = UserSession.getParentId();
        _presenter.loadCourseDetails(goodsID, parentID);
    }

    /**
     * With a new intent, the goods id changes in place without recreating the views.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The comments are reloaded here; the details follow in the onResume reload.
        goodsID = intent.getStringExtra(GOODSID);
        _presenter.loadCourseComments(goodsID);
    }

    @Override
    public void fillCourseComments(String count, List<GoodsCommentsResponse.Result.GoodsComment> goodsComments) {
        // An empty count skips the whole update and leaves the previous comment views as they
        // were.
        if (!TextUtils.isEmpty(count)) {
            // The header counts the comments received, while the link shows the count string
            // exactly as given.
            int commentNumber = goodsComments.size();
            tv_comment_count.setText("共" + commentNumber + "条评价");
            tv_watch_comment.setText("查看全部" + count + "条评论");
            // Only sizes 0, 1 and 2 have cases. A list of any other size leaves both slots'
            // visibility and contents unchanged.
            switch (commentNumber) {
                case 0:
                    rl_comment2.setVisibility(View.GONE);
                    rl_comment1.setVisibility(View.GONE);
                    rl_watch_comment.setVisibility(View.GONE);
                    break;
                case 1:
                    rl_comment2.setVisibility(View.GONE);
                    rl_comment1.setVisibility(View.VISIBLE);
                    rl_watch_comment.setVisibility(View.VISIBLE);
                    GoodsCommentsResponse.Result.GoodsComment comment1 = goodsComments.get(0);
                    ImageLoader.display(ParentApplication.getInstance(), comment1.avatar, reviewerHead, new RequestOptions().error(R.mipmap.ic_default_child));
                    reviewerName.setText(comment1.phone);
                    commentDate.setText(comment1.modified);
                    // comment_score is parsed as a double for the star bar, so "4.5" gives a score
                    // of 4.5.
                    starLevelBar.setScore(Double.parseDouble(comment1.comment_score));
                    commentContent.setText(comment1.curriculum_evaluation);
                    break;
                case 2:
                    rl_comment2.setVisibility(View.VISIBLE);
                    rl_comment1.setVisibility(View.VISIBLE);
                    rl_watch_comment.setVisibility(View.VISIBLE);
                    // Comment 0 fills the first slot and comment 1 fills the second.
                    GoodsCommentsResponse.Result.GoodsComment comment2 = goodsComments.get(0);
                    ImageLoader.display(ParentApplication.getInstance(), comment2.avatar, reviewerHead, new RequestOptions().error(R.mipmap.ic_default_child));
                    reviewerName.setText(comment2.phone);
                    commentDate.setText(comment2.modified);
                    starLevelBar.setScore(Double.parseDouble(comment2.comment_score));
                    commentContent.setText(comment2.curriculum_evaluation);

                    GoodsCommentsResponse.Result.GoodsComment comment3 = goodsComments.get(1);
                    ImageLoader.display(ParentApplication.getInstance(), comment3.avatar, reviewerHead2, new RequestOptions().error(R.mipmap.ic_default_child));
                    reviewerName2.setText(comment3.phone);
                    commentDate2.setText(comment3.modified);
                    starLevelBar2.setScore(Double.parseDouble(comment3.comment_score));
                    commentContent2.setText(comment3.curriculum_evaluation);
                    break;
            }
        }
    }


    /**
     * 显示快捷入口弹窗
     */
    private void displayFastEntryWindow() {
        // Creates the popup once, with iv_menu as its anchor, and shows it as a drop-down below
        // iv_menu on every call.
        FastEntry entry = new FastEntry();
        if (fastEntryPopupWindow == null) {
            fastEntryPopupWindow = new FastEntryPopupWindow(this, iv_menu, entry);
        }
        fastEntryPopupWindow.showAsDropDown(iv_menu, 0, 0);
    }

    /**
     * height is the fade distance set in initView. lng and lat come from the details response.
     */
    private int height;
    private String lng;
    private String lat;

    /**
     * Three bands by vertical offset y. At or above the top, the bar is transparent with white
     * icons; up to height it fades in; beyond height it is opaque white, with black icons and the
     * title shown.
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

        if (y <= 0) {
            rl_head_menu.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tv_course_title.setVisibility(View.GONE);
            iv_shopping_car.setImageResource(R.mipmap.shoppingcar);
            iv_back.setImageResource(R.mipmap.org_white);
            iv_menu.setImageResource(R.mipmap.consult_white);
        } else if (y > 0 && y <= height) {
            // The float cast avoids integer division, which would give 0 for every y below height.
            // With height 288 and y 144, scale is 0.5 and alpha 127.5, which becomes 127; at y
            // equal to height, alpha reaches 255.
            float scale = (float) y / height;
            float alpha = (255 * scale);
            rl_head_menu.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tv_course_title.setVisibility(View.GONE);
            iv_shopping_car.setImageResource(R.mipmap.shoppingcar);
            iv_back.setImageResource(R.mipmap.org_white);
            iv_menu.setImageResource(R.mipmap.consult_white);
        } else {
            // Past height, the bar is fully opaque and the icon set switches to the black
            // versions.
            rl_head_menu.setBackgroundColor(Color.argb(255, 255, 255, 255));
            iv_shopping_car.setImageResource(R.mipmap.shopcar_black_icon);
            iv_menu.setImageResource(R.mipmap.consult_black);
            iv_back.setImageResource(R.mipmap.back_black);
            tv_course_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns this activity, which the click branches pass as the launching context.
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // On Android 6.0 and above, CALL_PHONE is a runtime permission. If it is granted, the call
        // is placed at once; otherwise the system prompt opens and its result arrives in
        // onRequestPermissionsResult with request code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(visitActivity(),
                    Manifest.permission.CALL_PHONE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(visitActivity(),
                        new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    /**
     * Code 100 matches requestPermission. The call is placed only if the first result is granted,
     * and a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE. telephone is appended unchanged
     * after the tel: scheme.
     */
    private void callPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + telephone));
        startActivity(intent);
    }
}
