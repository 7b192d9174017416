/*
 * Shows a full-time course order received through the intent, lets the parent pick which child it
 * is for, and submits it. initView fills the course and price rows from the parcelled order and
 * asks the presenter for students. The presenter answers through the view callbacks: fillChildren
 * sets the current student, and the error, repeat and success callbacks decide between dialogs and
 * moving on to payment confirmation. The submit, agreement and child-row clicks are wired in
 * setListener. The fields student and fullTimeOrder carry state between these steps, and addOrder
 * reads both of them before it sends anything.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.FullTimeSubResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.MoneyFormatter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.options.RelationOptions;
import com.renteto.parents.x.student.ui.AddChildActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.homepage.presenter.FullTimeSubOrderPresenter;
import com.renteto.parents.x.ui.homepage.view.FullTimeSubOrderView;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.timetable.activity.PayOrderConfirmActivity;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.functions.Action1;

/**
 * 全日制提交订单activity
 */

public class FullTimeSubOrderActivity extends BaseMvpStatusActivity<FullTimeSubOrderView, FullTimeSubOrderPresenter> implements FullTimeSubOrderView {


    /**
     * Intent extra key under which startFrom stores the order and initView reads it back.
     */
    public static final String FULLTIMESUB="fullTimeSub";

    /**
     * The order is put in the intent as a Parcelable, which is how initView can retrieve it with
     * getParcelableExtra.
     */
    public static void startFrom(Activity activity, FullTimeSubResponse.FullTimeOrder fullTimeSub) {
        Intent intent = new Intent(activity, FullTimeSubOrderActivity.class);
        intent.putExtra(FULLTIMESUB, fullTimeSub);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    /**
     * These fields are filled by the generated view binder, which assigns them directly, so they
     * must not be private.
     */
    @Bind(R.id.tvSubOrder)
    TextView tvSubOrder;
    @Bind(R.id.realCost)
    TextView realCost;
    @Bind(R.id.ll_sub_order_bottom)
    RelativeLayout ll_sub_order_bottom;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.rl_head)
    RelativeLayout rl_head;
    @Bind(R.id.iv_default)
    ImageView iv_default;
    @Bind(R.id.iv_student_status)
    ImageView iv_student_status;
    @Bind(R.id.civ_head)
    CircleImageView civ_head;
    @Bind(R.id.tv_relation)
    TextView tv_relation;
    @Bind(R.id.courseName)
    TextView courseName;
    @Bind(R.id.courseHour)
    TextView courseHour;
    @Bind(R.id.coursePrice)
    TextView coursePrice;
    @Bind(R.id.extra_amount)
    TextView extra_amount;
    @Bind(R.id.lodge_amount)
    TextView lodge_amount;
    @Bind(R.id.tuition_amount)
    TextView tuition_amount;
    @Bind(R.id.rl_extra_amount)
    RelativeLayout rlExtraAmount;
    @Bind(R.id.rl_lodge_amount)
    RelativeLayout rlLodgeAmount;
    @Bind(R.id.rl_tuition_amount)
    RelativeLayout rlTuitionAmount;
    @Bind(R.id.agreement)
    TextView agreement;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.llSingature)
    LinearLayout llSingature;


    /**
     * Currently selected child; null until fillChildren or a child-picker result supplies one, and
     * addOrder refuses to submit while it is null.
     */
    private StudentsResponse.Student student;
    public static final String TAG = "PayOrderSuccessActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns all @Bind fields; the lookups need the layout to be present, so this must run
        // after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suborder_fulltime;
    }


    @Override
    protected void onViewCreated() {
        // initView runs first so the order is read and the student load is started before click
        // handlers that depend on both are attached.
        initView();
        setListener();
    }


    @Override
    protected void initTitleBar() {
        setTitleCenter("提交订单");
    }


    @Override
    protected void onRetryClick() {
        // Retry only reloads students; the order details come from the intent and do not need
        // reloading.
        _presenter.loadStudents();
    }

    public void setListener() {
        // Each click stream is throttled so a quick double tap does not open the agreement page or
        // submit the order twice.
        addViewSubscription(RxView.clicks(agreement)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        WebClientKotActivity.Companion.openFromActivity(visitActivity(), "购买协议", ApiConfig.baseUrl + "view/Argement/littleLondon.html", false);
                    }
                }));
        addViewSubscription(RxView.clicks(tvSubOrder
        ).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The first submit uses Verification; the dialogs later resubmit with
                // NonVerification or AmountDiffUnValidate depending on the server's reply.
                addOrder(AppColors.VerifyCodes.Verification);
            }
        }));
        addViewSubscription(RxView.clicks(rl_head)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // With no child yet, the tap leads to adding one; otherwise it opens the
                        // children list with the current student passed along, and either result
                        // comes back through onActivityResult.
                        if (student == null) {
                            AddChildActivity.startForResultFrom(visitActivity());
                        } else {
                            MyChildrenActivity.startForResultFrom(getActivity(),true, student);
                        }
                    }
                }));
    }

    public void initChildView(StudentsResponse.Student student) {
        // Only the string "1" shows the default marker; any other value, including null, hides it.
        if ("1".equals(student.is_default)) {
            iv_default.setVisibility(View.VISIBLE);
        } else {
            iv_default.setVisibility(View.GONE);
        }

        // Values other than "1" and "2" leave the status image untouched, so it keeps whatever it
        // showed before.
        if ("1".equals(student.is_new_old_student)) {
            Glide.with(ParentApplication.getInstance()).load(R.mipmap.new_student).into(iv_student_status);
        } else if ("2".equals(student.is_new_old_student)) {
            Glide.with(ParentApplication.getInstance()).load(R.mipmap.older_student).into(iv_student_status);
        }

        // The same default child image is used both while loading and when the avatar fails to
        // load.
        ImageLoader.loadImage(ParentApplication.getInstance(), student.avatar, civ_head, new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
        tv_nick_name.setText(student.name);
        // The relation line is written only when relation, sex and birthday are all present;
        // relation and sex must be numeric strings because Integer.valueOf parses them.
        if (!TextUtils.isEmpty(student.relation) && !TextUtils.isEmpty(student.sex) && !TextUtils.isEmpty(student.birthday)) {
            tv_relation.setText(RelationOptions.getRelationLabel(Integer.valueOf(student.relation), Integer.valueOf(student.sex)) + "  " + student.birthday);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled child screen changes nothing here.
        if (resultCode != Activity.RESULT_CANCELED) {
            // Request code 5 with result code 6 reloads the student list from the presenter; every
            // other non-canceled result is read as a picked child.
            if (requestCode == 5 && resultCode == 6) {   //刷新
                getChildDefault();
            } else {
                // The picked child arrives under the "SELECTED_CHILD" extra; if it is absent, the
                // current student and its views stay as they were.
                StudentsResponse.Student selectedChild = (StudentsResponse.Student) data.getExtras().get("SELECTED_CHILD");
                if (selectedChild != null) {
                    student = selectedChild;
                    initChildView(student);
                }
            }
        }
    }

    private FullTimeSubResponse.FullTimeOrder fullTimeOrder;
    public void initView() {
        // Without the extra this is null, so the course and price views keep their layout
        // defaults, but the student load below still runs.
        fullTimeOrder = (FullTimeSubResponse.FullTimeOrder) getIntent().getParcelableExtra(FULLTIMESUB);
        if (fullTimeOrder != null) {
            courseName.setText(fullTimeOrder.course_name);
            courseHour.setText("所属校区:"+fullTimeOrder.campus_name);
            coursePrice.setText("包含学科:"+fullTimeOrder.category_name);
            // Each fee row is shown only when its parsed amount is above zero, so for example an
            // extra amount of "0" hides that row while "120" shows it.
            ViewUtils.setVisible(rlExtraAmount, MoneyFormatter.parseAmount(fullTimeOrder.extra_amount) > 0f);
            ViewUtils.setVisible(rlLodgeAmount, MoneyFormatter.parseAmount(fullTimeOrder.lodge_amount) > 0f);
            ViewUtils.setVisible(rlTuitionAmount, MoneyFormatter.parseAmount(fullTimeOrder.tuition_amount) > 0f);

            // The texts are set even for hidden rows; only the visibility calls above decide what
            // the user sees.
            extra_amount.setText(getString(R.string.mall_cost, fullTimeOrder.extra_amount));
            lodge_amount.setText(getString(R.string.mall_cost, fullTimeOrder.lodge_amount));
            tuition_amount.setText(getString(R.string.mall_cost, fullTimeOrder.tuition_amount));
            realCost.setText(getString(R.string.mall_cost, fullTimeOrder.total_amount));
        }
        getChildDefault();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The checks run in order: a total of zero or less only shows a toast, then a missing student
     * shows a toast, and only after that is the order submitted. If fullTimeOrder is null, none of
     * the branches submits anything.
     */
    public void addOrder(AppColors.VerifyCodes verifyCode) {
        //判断订单金额
        if (fullTimeOrder != null && MoneyFormatter.parse(fullTimeOrder.total_amount) <= 0) {
            toastMsg("手机端暂不支持0元支付，若有疑问请与机构联系。");
        } else if (student == null) {
            toastMsg("请先添加您的孩子");
        } else if (fullTimeOrder != null) {
            _presenter.submitOrder(fullTimeOrder.course_id, fullTimeOrder.total_amount, student.name, student.id, verifyCode);
        }
    }

    public void getChildDefault() {
        //获取孩子
        _presenter.loadStudents();
    }

    @Override
    public void courseRepeat(String errorCode, SubOrderListResponse response) {
        // For this code, each repeated course name is formatted with the course_name string and
        // appended, then a suffix saying the selection is repeated is added; for two names, the
        // dialog shows both formatted names followed by that suffix.
        if ("API_GOODS_429".equals(errorCode)) {
            List<String> repeat_course = response.result.repeat_course;
            StringBuilder stringBuilder = new StringBuilder();
            for (String temp : repeat_course) {
                stringBuilder.append(String.format(getString(R.string.course_name), temp));
            }
            displayErrorStateDialog(stringBuilder.append("选择重复，请重新选择").toString());
        } else if ("API_GOODS_431".equals(errorCode)) {
            List<String> overdue_goods = response.result.overdue_goods;
            StringBuilder stringBuilder = new StringBuilder();
            for (String temp : overdue_goods) {
                stringBuilder.append(String.format(getString(R.string.course_name), temp));
            }
            displayErrorStateDialog(stringBuilder.append("已失效，暂不能报名，请重新选择").toString());
        } else if ("API_GOODS_430".equals(errorCode)) {
            // The limit shown to the parent comes from max_number in the server response rather
            // than from a value in the app.
            displayErrorStateDialog("亲爱的家长，孩子精力有限，一次性最多可给孩子报" + response.result.max_number + "门课程");
        } else {
            displayErrorStateDialog(response.code_user_msg);
        }
    }

    @Override
    public void displayErrorPage() {
        // Hiding the bottom bar removes the submit button while the error page is shown;
        // fillChildren makes it visible again on a successful load.
        statusLayoutManager.showError();
        ll_sub_order_bottom.setVisibility(View.GONE);
    }

    @Override
    public void fillChildren(List<StudentsResponse.Student> students) {
        statusLayoutManager.showContent();
        ll_sub_order_bottom.setVisibility(View.VISIBLE);
        // The first student in the returned list becomes the selected child; an empty or null list
        // leaves student unchanged and turns the name label into an add-child prompt.
        if (students != null && !students.isEmpty()) {
            student = students.get(0);
            initChildView(student);
        } else {
            toastMsg("您还没有绑定孩子");
            tv_nick_name.setText("添加孩子");
        }
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected FullTimeSubOrderPresenter createPresenter() {
        return new FullTimeSubOrderPresenter();
    }

    @Override
    public void addOrderErrorCode(String errorCode, AddOrderResponse response) {
        // Routes submit failures by error code: expired goods get a list dialog, two codes show
        // the server's message, API_ORDER_003 offers the pay choice, and anything else shows
        // code_user_msg.
        if ("API_CLASS_008".equals(errorCode)) {
            List<String> overdue_goods = response.result.overdue_goods;
            StringBuilder stringBuilder = new StringBuilder();
            for (String temp : overdue_goods) {
                stringBuilder.append(String.format(getString(R.string.course_name), temp));
            }
            displayErrorStateDialog(stringBuilder.append("已失效，暂不能报名，请重新选择").toString());
        } else if ("API_ORDER_417".equals(errorCode) || "API_ORDER_420".equals(errorCode)) {
            displayErrorStateDialog(response.result.msg);
        } else if ("API_ORDER_003".equals(errorCode)) {
            displayPayDialog(response);
        } else {
            displayErrorStateDialog(response.code_user_msg);
        }
    }

    @Override
    public void refreshAddOrderState(AddOrderResponse result) {
        // Only a successful response opens payment confirmation and closes this screen; an
        // unsuccessful one leaves the user here with nothing shown.
        if (result.status) {
            PayOrderConfirmActivity.startFrom(getActivity(), result, true, "4");
            finish();
        }
    }

    @Override
    public void refreshGoodsOrderList(SubOrderListResponse orderListResponse) {
        // For a successful response this only prompts to add a child when none is selected; the
        // response contents are not read.
        if (orderListResponse.status) {
            if (student == null) {
                toastMsg("您还没有绑定孩子");
                tv_nick_name.setText("添加孩子");
            }
        }
    }

    /**
     * Its positive button resubmits with AmountDiffUnValidate, while the negative button closes
     * this screen altogether. Because the dialog cannot be canceled, the user must pick one of the
     * two.
     */
    public void displayDiffAmountPayDialog(String message) {
        new TipDialog.Builder()
                .setContext(visitActivity())
                .setMessage(message)
                .setTitle("提示")
                .setNegativeText("返回重选")
                .setPositiveText("继续支付")
                .setCancelable(false)
                .setDialogListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        addOrder(AppColors.VerifyCodes.AmountDiffUnValidate);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).build()
                .show();
    }

    /**
     * The message comes from response.result.msg. The positive button resubmits with
     * NonVerification; the negative button opens the order list and keeps this screen open.
     */
    public void displayPayDialog(final AddOrderResponse response) {
        new TipDialog.Builder()
                .setContext(visitActivity())
                .setMessage(response.result.msg)
                .setTitle("提示")
                .setNegativeText("支付原单")
                .setPositiveText("继续支付")
                .setCancelable(false)
                .setDialogListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        addOrder(AppColors.VerifyCodes.NonVerification);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        MyOrdersActivity.startFrom(visitActivity(), 0, 0);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).build()
                .show();
    }

    /**
     * Shows a one-button notice; the button only dismisses the dialog, so the user stays on this
     * screen with the order still pending.
     */
    public void displayErrorStateDialog(String msg) {
        new TipDialog.Builder()
                .setContext(visitActivity())
                .setMessage(msg)
                .setTitle("提示")
                .setPositiveText("我知道了")
                .setCanceledOnTouchOutside(true)
                .setCancelable(false)
                .setDialogListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {

                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).build()
                .show();
    }

    /**
     * Returns the same string that TAG holds.
     */
    @Override
    public String host() {
        return "PayOrderSuccessActivity";
    }

}
