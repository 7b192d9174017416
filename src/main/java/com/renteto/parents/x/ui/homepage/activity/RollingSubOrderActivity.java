/*
 * Shows a rolling course purchase passed in by intent, lets the parent choose or add a child, and
 * submits the order through the presenter. Creating the screen reads the order from the intent,
 * fills the course area and asks the presenter for students; the presenter answers through
 * fillChildren, which picks the first child. Submitting checks the total and the child before
 * calling addRollingOrder, and the presenter's reply arrives through refreshAddOrderState or one
 * of the error callbacks. Those callbacks open dialogs whose buttons can resubmit through addOrder
 * with a different verification flag, so one submit may run several times.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.MoneyFormatter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.options.RelationOptions;
import com.renteto.parents.x.student.ui.AddChildActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.homepage.presenter.RollingSubOrderPresenter;
import com.renteto.parents.x.ui.homepage.view.RollingSubOrderView;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.timetable.activity.PayOrderConfirmActivity;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.functions.Action1;

/**
 * Implements the view interface so the presenter can call back into it; the bound fields are
 * filled by the generated binder before onViewCreated uses them.
 */
public class RollingSubOrderActivity extends BaseMvpStatusActivity<RollingSubOrderView, RollingSubOrderPresenter> implements RollingSubOrderView {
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
    @Bind(R.id.courseOtoImg)
    ImageView courseOtoImg;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.agreement)
    TextView agreement;
    @Bind(R.id.textCampusDetails)
    TextView textCampusDetails;
    @Bind(R.id.llSingature)
    LinearLayout llSingature;
    /**
     * Intent extra key that startFrom writes and initView reads; both sides must use this same
     * key.
     */
    public static final String ROLLINGSUBBEAN = "rollingSubBean";
    /**
     * Null when the intent carried no order, in which case the course area stays empty and
     * addOrder sends nothing.
     */
    private RollingSubmitResponse.RollingOrder rollingOrder;
    /**
     * Null until a student is loaded or picked; while null, tapping the head opens the add-child
     * screen and submitting is refused with a toast.
     */
    private StudentsResponse.Student student;
    public static final String TAG = "PayOrderSuccessActivity";

    /**
     * The order is stored as a parcelable extra, so RollingOrder must be parcelable for the extra
     * to reach initView.
     */
    public static void startFrom(Activity activity, RollingSubmitResponse.RollingOrder rollingSubBean) {
        Intent intent = new Intent(activity, RollingSubOrderActivity.class);
        intent.putExtra(ROLLINGSUBBEAN, rollingSubBean);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    /**
     * initView runs first because it reads the order and starts the student load before any click
     * can call addOrder.
     */
    @Override
    protected void onViewCreated() {
        initView();
        setListener();
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("提交订单");
    }

    /**
     * Retrying reloads only the students, since the order itself comes from the intent and needs
     * no reload.
     */
    @Override
    protected void onRetryClick() {
        _presenter.loadStudents();
    }

    @Override
    public String host() {
        return TAG;
    }

    @Override
    protected RollingSubOrderPresenter createPresenter() {
        return new RollingSubOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_order_rolling;
    }

    /**
     * Every click stream is throttled and registered through addViewSubscription, so quick double
     * taps produce a single action.
     */
    public void setListener() {
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(agreement).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //打开购买协议的Activity
                WebClientKotActivity.Companion.openFromActivity(visitActivity(), "购买协议", ApiConfig.webBaseUrl + "view/Argement/purchaseAgreement.html", false);
            }
        }));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvSubOrder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A first submit sends the plain verification flag; the dialogs below resubmit
                // with other flags.
                addOrder(AppColors.VerifyCodes.Verification);
            }
        }));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(rl_head).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // With no student yet the head opens the add-child screen, otherwise the child
                // picker with the current student preselected.
                if (student == null) {
                    //添加小孩
                    AddChildActivity.startForResultFrom(visitActivity());
                } else {
                    MyChildrenActivity.startForResultFrom(getActivity(), true, student);//选择小孩
                }
            }
        }));
    }

    /**
     * 填充小孩信息
     */
    public void initChildView(StudentsResponse.Student student) {
        if ("1".equals(student.is_default)) {
            iv_default.setVisibility(View.VISIBLE);
        } else {
            iv_default.setVisibility(View.GONE);
        }
        // Only statuses "1" and "2" load a badge; any other value leaves iv_student_status showing
        // whatever it held before.
        String status = student.is_new_old_student;
        if ("1".equals(status)) {
            Glide.with(ParentApplication.getAppContext()).load(Integer.valueOf(R.mipmap.new_student)).into(iv_student_status);
        } else if ("2".equals(status)) {
            Glide.with(ParentApplication.getAppContext()).load(Integer.valueOf(R.mipmap.older_student)).into(iv_student_status);
        }
        ImageLoader.load(ParentApplication.getAppContext(), student.avatar, civ_head, new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
        tv_nick_name.setText(student.name);
        // The relation line is set only when relation, sex and birthday are all non-empty;
        // relation and sex must then be integer strings, since Integer.valueOf parses them.
        if (!TextUtils.isEmpty(student.relation) && !TextUtils.isEmpty(student.sex) && !TextUtils.isEmpty(student.birthday)) {
            tv_relation.setText(RelationOptions.getRelationLabel(Integer.valueOf(student.relation), Integer.valueOf(student.sex)) + "  " + student.birthday);
        }
    }

    /**
     * A cancelled result returns at once, so closing the child screens without choosing leaves the
     * current student shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // The 5/6 request and result pair triggers a full student reload through the presenter;
        // any other result must carry a SELECTED_CHILD extra.
        if (requestCode == 5 && resultCode == 6) {
            getChildDefault();
        } else {
            StudentsResponse.Student selectedChild = (StudentsResponse.Student) intent.getExtras().get("SELECTED_CHILD");
            // A null selection keeps the previous student instead of clearing it.
            if (selectedChild != null) {
                this.student = selectedChild;
                initChildView(student);
            }
        }
    }

    public void initView() {
        // The course fields are filled only when the extra is present; the student load that
        // follows runs either way.
        rollingOrder = getIntent().getParcelableExtra(ROLLINGSUBBEAN);
        if (rollingOrder != null) {
            ImageLoader.load(ParentApplication.getAppContext(), rollingOrder.course_imgs, courseOtoImg, new RequestOptions().error(R.mipmap.oto_default));
            courseName.setText(rollingOrder.course_name);
            courseHour.setText("购买课时：" + rollingOrder.purchase_number + "/课时");
            coursePrice.setText(getString(R.string.mall_cost, rollingOrder.unit_price));
            realCost.setText(getString(R.string.mall_cost, rollingOrder.total_price));
        }
        getChildDefault();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 提交订单
     */
    public void addOrder(AppColors.VerifyCodes amountVerifyFlag) {
        // A total that parses to zero or less, such as "0.00", is refused with a toast and no
        // request, before the student check.
        if (rollingOrder != null && MoneyFormatter.parseAmount(rollingOrder.total_price) <= 0) {
            toastMsg("手机端暂不支持0元支付，若有疑问请与机构联系。");
            return;
        }
        if (student == null) {
            toastMsg("请先添加您的孩子");
            return;
        }
        // Course id, purchase count and total all come from the intent order, so the request
        // repeats what was shown on screen.
        if (rollingOrder != null) {
            _presenter.addRollingOrder(rollingOrder.course_id, rollingOrder.purchase_number, rollingOrder.total_price, student.name, student.id, amountVerifyFlag);
        }
    }

    /**
     * 获取孩子默认数据
     */
    public void getChildDefault() {
        _presenter.loadStudents();
    }

    @Override
    public void addOrderErrorCode(String code, AddOrderResponse addOrderResponse) {
        // Each overdue course name goes through the course_name format string and the parts are
        // joined; for ["A","B"] the message is format(A), then format(B), then the fixed suffix.
        if ("API_CLASS_008".equals(code)) {
            List<String> list = addOrderResponse.result.overdue_goods;
            StringBuilder errorInfo = new StringBuilder();
            for (String s : list) {
                errorInfo.append(String.format(getString(R.string.course_name), s));
            }
            displayErrorStateDialog(errorInfo.append("已失效，暂不能报名，请重新选择").toString());
        } else if ("API_ORDER_417".equals(code) || "API_ORDER_420".equals(code)) {
            displayErrorStateDialog(addOrderResponse.result.msg);
        } else if ("API_ORDER_003".equals(code)) {
            // This code opens the pending-order dialog, whose buttons open My Orders or resubmit,
            // instead of a plain error dialog.
            displayPayDialog(addOrderResponse);
        } else {
            // Unmatched codes fall back to the server's user message.
            displayErrorStateDialog(addOrderResponse.code_user_msg);
        }
    }

    @Override
    public void courseRepeat(String code, SubOrderListResponse subOrderListResponse) {
        if ("API_GOODS_429".equals(code)) {
            List<String> list = subOrderListResponse.result.repeat_course;
            StringBuilder errorInfo = new StringBuilder();
            for (String s : list) {
                errorInfo.append(String.format(getString(R.string.course_name), s));
            }
            displayErrorStateDialog(errorInfo.append("选择重复，请重新选择").toString());
        } else if ("API_GOODS_431".equals(code)) {
            List<String> list = subOrderListResponse.result.overdue_goods;
            StringBuilder errorInfo = new StringBuilder();
            for (String s : list) {
                errorInfo.append(String.format(getString(R.string.course_name), s));
            }
            displayErrorStateDialog(errorInfo.append("已失效，暂不能报名，请重新选择").toString());
        } else if ("API_GOODS_430".equals(code)) {
            // The maximum count is taken from the response and placed inside the fixed message.
            displayErrorStateDialog("亲爱的家长，孩子精力有限，一次性最多可给孩子报" + subOrderListResponse.result.max_number + "门课程");
        } else {
            displayErrorStateDialog(subOrderListResponse.code_user_msg);
        }
    }

    @Override
    public void refreshGoodsOrderList(SubOrderListResponse subOrderListResponse) {
        // Only a successful response with no student loaded shows the add-child prompt; otherwise
        // nothing changes.
        if (subOrderListResponse.status) {
            if (student == null) {
                toastMsg("您还没有绑定孩子");
                tv_nick_name.setText("添加孩子");
            }
        }
    }

    @Override
    public void displayErrorPage() {
        // Hiding the bottom bar keeps the submit button unreachable while the error page shows;
        // fillChildren makes it visible again after a retry.
        statusLayoutManager.showError();
        ll_sub_order_bottom.setVisibility(View.GONE);
    }

    @Override
    public void refreshAddOrderState(AddOrderResponse response) {
        // A failed response is ignored here; error codes reach the dialogs through
        // addOrderErrorCode instead.
        if (response.status) {
            //跳转到支付界面
            PayOrderConfirmActivity.startFrom(getActivity(), response, true, "3");
            // Finishing after opening the pay screen keeps the back button from returning to an
            // order that was already submitted.
            finish();
        }
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void fillChildren(List<StudentsResponse.Student> studentsList) {
        // Showing content and the bottom bar comes before the empty check, so the submit bar is
        // visible even when no child exists yet.
        statusLayoutManager.showContent();
        ll_sub_order_bottom.setVisibility(View.VISIBLE);
        if (null == studentsList || studentsList.isEmpty()) {
            toastMsg("您还没有绑定孩子");
            tv_nick_name.setText("添加孩子");
            return;
        }
        // The first student in the list becomes the selection, and initChildView fills the head
        // area from it.
        student = studentsList.get(0);
        initChildView(student);
    }

    /**
     * 错误状态的dialog
     */
    public void displayErrorStateDialog(String message) {
        // One non-cancellable button that only dismisses, so the parent must acknowledge the
        // message and stays on this screen.
        TipDialog.Builder builder = new TipDialog.Builder();
        builder.context(visitActivity()).message(message).title("提示").positiveText("我知道了").singleButton(true).cancelable(false);
        builder.listener(new TipDialog.ConfirmDialogListener() {
            @Override
            public void onNegativeClick(DialogInterface dialog) {

            }

            @Override
            public void onPositiveClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        builder.build().show();
    }

    /**
     * 检查金额不一致的问题
     */
    public void displayDiffAmountPayDialog(String message) {
        TipDialog.Builder builder = new TipDialog.Builder();
        // Neither button can be skipped since the dialog is not cancellable; the negative button
        // closes the whole screen.
        builder.context(visitActivity()).message(message).title("提示").negativeText("返回重选").positiveText("继续支付").cancelable(false);
        builder.listener(new TipDialog.ConfirmDialogListener() {
            @Override
            public void onNegativeClick(DialogInterface dialog) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onPositiveClick(DialogInterface dialog) {
                // Resubmits with the flag for an accepted amount difference, which goes through
                // addOrder's checks again.
                addOrder(AppColors.VerifyCodes.AmountDiffUnValidate);
                dialog.dismiss();

            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        builder.build().show();
    }

    /**
     * 存在待支付订单
     */
    public void displayPayDialog(AddOrderResponse addOrderResponse) {
        TipDialog.Builder builder = new TipDialog.Builder();
        // The message comes from the response's result, so that result must be present for this
        // code.
        builder.context(visitActivity()).message(addOrderResponse.result.msg).title("提示").negativeText("支付原单").positiveText("继续支付").cancelable(false);
        builder.listener(new TipDialog.ConfirmDialogListener() {
            @Override
            public void onNegativeClick(DialogInterface dialog) {
                MyOrdersActivity.startFrom(visitActivity(), 0, 0);
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(DialogInterface dialog) {
                // Resubmits with NonVerification, which passes through the same total and student
                // checks in addOrder.
                addOrder(AppColors.VerifyCodes.NonVerification);
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        builder.build().show();
    }
}
