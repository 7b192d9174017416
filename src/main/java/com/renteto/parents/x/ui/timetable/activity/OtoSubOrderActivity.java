/*
 * Runs the order screen for one course purchase: it shows the course passed in by startFrom, loads
 * the parent's children and the campuses for the chosen child, and submits the order through
 * SubOrderPresenter. initView reads the course bean and asks the presenter for children, and
 * fillChildren takes the first child and requests campuses. fillCampus then fills the campus list
 * and may preselect one; other screens can replace the child or campus through onActivityResult.
 * student, campuses, campus and resultBean are the shared state that addOrder checks, in that
 * order, before calling submitOrder. The presenter replies through refreshAddOrderState on success
 * or addOrderErrorCode, whose codes select a dialog, a toast or a resubmission.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.api.response.OtoSubmitResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.student.options.RelationOptions;
import com.renteto.parents.x.student.ui.AddChildActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.mine.activity.CampusSelectActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.presenter.SubOrderPresenter;
import com.renteto.parents.x.ui.mine.view.SubOrderForOneToManyView;
import com.renteto.parents.utils.RxTransformers;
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

public class OtoSubOrderActivity extends BaseMvpStatusActivity<SubOrderForOneToManyView, SubOrderPresenter> implements SubOrderForOneToManyView {

    /**
     * Also returned from host().
     */
    public static final String TAG = "OtoSubOrderActivity";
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
    @Bind(R.id.courseModel)
    TextView courseModel;
    @Bind(R.id.courseHour)
    TextView courseHour;
    @Bind(R.id.coursePrice)
    TextView coursePrice;
    @Bind(R.id.courseOtoImg)
    ImageView courseOtoImg;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.chooseCampus)
    RelativeLayout chooseCampus;
    @Bind(R.id.textCampus)
    TextView textCampus;
    @Bind(R.id.textCampusDetails)
    TextView textCampusDetails;
    @Bind(R.id.llSingature)
    LinearLayout llSingature;
    @Bind(R.id.agreement)
    TextView agreement;

    /**
     * Null until fillChildren or a child-selection result supplies one; addOrder refuses to submit
     * while it is null, and the rl_head click uses it to choose between adding a child and picking
     * one.
     */
    private StudentsResponse.Student student;//当前选择的孩子数据
    /**
     * Extra key written by startFrom and read back by initView with getParcelableExtra.
     */
    public static final String OTOSUBMITBEAN = "OTOSUBMITBEAN";

    /**
     * Nothing else is passed, so the course bean carried under OTOSUBMITBEAN is the only input the
     * screen receives.
     */
    public static void startFrom(Activity activity, OtoSubmitResponse.ResultBean resultBean) {
        Intent intent = new Intent(activity, OtoSubOrderActivity.class);
        intent.putExtra(OTOSUBMITBEAN, resultBean);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    @Override
    protected void onViewCreated() {
        initView();
        setListener();
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("提交订单");
    }

    @Override
    protected void onRetryClick() {
        _presenter.loadChildren();
    }

    /**
     * Each click stream is throttled and registered through addViewSubscription.
     */
    public void setListener() {
        addViewSubscription(RxView.clicks(chooseCampus).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // campuses is set only by fillCampus, so taps before the campus load, or with an
                // empty list, do nothing.
                if (campuses == null || campuses.isEmpty()) return;
                CampusSelectActivity.startForResultFrom(visitActivity(), campuses);
            }
        }));

        addViewSubscription(RxView.clicks(tvSubOrder).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                addOrder();
            }
        }));

        addViewSubscription(RxView.clicks(rl_head).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // With no child yet the tap opens the add-child screen; otherwise it opens the
                // children list with the current child passed in.
                if (student == null) {
                    AddChildActivity.startForResultFrom(visitActivity());
                } else {
                    MyChildrenActivity.startForResultFrom(getActivity(), true, student);
                }
            }
        }));

        addViewSubscription(RxView.clicks(agreement).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The agreement page URL is ApiConfig.baseUrl followed by a fixed path, opened in
                // the in-app web screen.
                WebClientKotActivity.Companion.openFromActivity(visitActivity(), "购买协议", ApiConfig.baseUrl + "view/Argement/purchaseAgreement.html", false);
            }
        }));
    }

    /**
     * Fills the child header from one Student record; the default badge is shown only when
     * is_default is "1".
     */
    public void initChildView(StudentsResponse.Student curChild) {
        if ("1".equals(curChild.is_default)) {
            iv_default.setVisibility(View.VISIBLE);
        } else {
            iv_default.setVisibility(View.GONE);
        }

        // Only "1" and "2" load an icon; any other value leaves whatever image the view held
        // before.
        if ("1".equals(curChild.is_new_old_student)) {
            Glide.with(ParentApplication.getInstance()).load(R.mipmap.new_student).into(iv_student_status);
        } else if ("2".equals(curChild.is_new_old_student)) {
            Glide.with(ParentApplication.getInstance()).load(R.mipmap.older_student).into(iv_student_status);
        }

        // The avatar falls back to the default child image both while loading and on failure.
        ImageLoader.load(ParentApplication.getInstance(), curChild.avatar, civ_head, new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
        tv_nick_name.setText(curChild.name);
        // The relation line is written only when relation, sex and birthday are all non-empty,
        // otherwise the previous text stays; relation and sex must be numeric, since
        // Integer.valueOf throws on any other text.
        if (!TextUtils.isEmpty(curChild.relation) && !TextUtils.isEmpty(curChild.sex) && !TextUtils.isEmpty(curChild.birthday)) {
            tv_relation.setText(RelationOptions.getRelationLabel(Integer.valueOf(curChild.relation), Integer.valueOf(curChild.sex)) + "  " + curChild.birthday);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result from any screen changes nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // Request 5 with result 6 reloads the children from the presenter, which in turn reloads
        // the campuses through fillChildren.
        if (requestCode == 5 && resultCode == 6) {
            getChildDefault();
            return;
        }

        // Campus picks replace only the selected campus; the campuses list from fillCampus is left
        // as it was.
        if (requestCode == 36 && resultCode == 37) {//选择校区返回
            campus = (OtoCampusResponse.ResultBean.Campus) data.getExtras().get("CAMPUS_ADDRESS");
            textCampus.setText(campus.name);
            textCampusDetails.setText(campus.address);
            return;
        }

        // Any other non-cancelled result is read as a child selection under SELECTED_CHILD; when
        // one is present it becomes the current child and its campuses are requested before the
        // header is redrawn.
        StudentsResponse.Student curChild = (StudentsResponse.Student) data.getExtras().get("SELECTED_CHILD");
        if (curChild != null) {
            student = curChild;
            _presenter.loadCampus(resultBean.oto_id, student.id);
            initChildView(curChild);
        }
    }

    public void initView() {
        // When the bean is missing, the course views stay empty but the children are still loaded.
        resultBean = this.getIntent().getParcelableExtra(OTOSUBMITBEAN);
        if (resultBean != null) {
            ImageLoader.load(ParentApplication.getInstance(), resultBean.small_photo, courseOtoImg, new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
            courseName.setText(resultBean.oto_name);
            courseModel.setText("授课模式：" + resultBean.oto_teaching_mode);
            courseHour.setText("购买课时：" + resultBean.class_hour);
            // Both prices go through the mall_cost string resource, which takes the amount as its
            // format argument.
            coursePrice.setText(getString(R.string.mall_cost, resultBean.unit_price));
            realCost.setText(getString(R.string.mall_cost, resultBean.real_amount));
        }
        getChildDefault();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The checks run in order: a child must exist, the campus list must have been loaded, and a
     * campus must be chosen. For example, with a child set and fillCampus returning a type other
     * than "1", campuses is non-null but campus is null, so the user gets the choose-campus toast
     * until a campus comes back through onActivityResult.
     */
    public void addOrder() {
        if (student == null) {
            toastMsg("请先添加您的孩子");
            return;
        }

        // A null list means fillCampus has not delivered yet, and the user is sent to the phone
        // dialog rather than a toast.
        if (campuses == null) {
            callPhoneDialog();
            return;
        }

        if (campus == null) {
            toastMsg("您尚未给孩子选择合适的校区，请选择校区");
            return;
        }
        // Without the course bean nothing is submitted and no message is shown.
        if (resultBean != null) {
            _presenter.submitOrder(resultBean.oto_id, resultBean.oto_son_id, resultBean.teaching_mode, resultBean.class_hour, student.id, resultBean.real_amount, student.name, campus.campus_id);
        }
    }

    /**
     * Only triggers the load; the result arrives in fillChildren or, on failure, presumably in
     * displayErrorPage.
     */
    public void getChildDefault() {
        _presenter.loadChildren();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_order_onetomany;
    }

    @Override
    public void courseRepeat(String code, SubOrderListResponse subOrderListResponse) {
        StringBuilder stringBuilder = null;

        if ("API_GOODS_429".equals(code)) {//课程重复状态
            List<String> repeat_course = subOrderListResponse.result.repeat_course;
            stringBuilder = new StringBuilder();
            for (String s : repeat_course) {
                stringBuilder.append(String.format(getString(R.string.course_name), s));
            }
            displayErrorStateDialog(stringBuilder.append("选择重复，请重新选择").toString());
            return;
        }

        if ("API_GOODS_431".equals(code)) {//课程失效状态
            List<String> overdue_goods = subOrderListResponse.result.overdue_goods;
            stringBuilder = new StringBuilder();
            for (String s : overdue_goods) {
                stringBuilder.append(String.format(getString(R.string.course_name), s));
            }
            displayErrorStateDialog(stringBuilder.append("已失效，暂不能报名，请重新选择").toString());
            return;
        }

        if ("API_GOODS_430".equals(code)) {//购买数量状态
            displayErrorStateDialog("亲爱的家长，孩子精力有限，一次性最多可给孩子报" + subOrderListResponse.result.max_number + "门课程");
            return;
        }
        displayErrorStateDialog(subOrderListResponse.code_user_msg);

    }

    /**
     * Null until the first fillCampus call; addOrder reads null as "campus info not available
     * yet".
     */
    private List<OtoCampusResponse.ResultBean.Campus> campuses;
    /**
     * The campus whose campus_id is sent with the order; null means none is chosen.
     */
    private OtoCampusResponse.ResultBean.Campus campus;

    @Override
    public void fillChildren(List<StudentsResponse.Student> students) {
        statusLayoutManager.showContent();
        ll_sub_order_bottom.setVisibility(View.VISIBLE);
        // With no children the current child is cleared and the name label becomes the add-child
        // prompt.
        if (students == null || students.isEmpty()) {
            student = null;
            toastMsg("您还没有绑定孩子");
            tv_nick_name.setText("添加孩子");
            return;
        }
        // Only the first child is picked automatically, and the campus load uses it together with
        // the course bean's oto_id.
        student = students.get(0);
        _presenter.loadCampus(resultBean.oto_id, student.id);
        initChildView(student);
    }

    /**
     * The course being ordered, set once in initView; its oto_id drives campus loading and its
     * fields form the submitOrder arguments.
     */
    private OtoSubmitResponse.ResultBean resultBean;

    @Override
    public void fillCampus(OtoCampusResponse.ResultBean resultBean) {
        campuses = resultBean.data;
        textCampusDetails.setVisibility(View.VISIBLE);
        // Type "1" preselects the first campus, or with an empty list shows the not-bound notice
        // and hides the details line; any other type clears the selection and asks the user to
        // pick from the list.
        if (TextUtils.equals("1", resultBean.type)) {
            if (resultBean.data.isEmpty()) {
                campus = null;
                textCampus.setText("当前孩子暂未绑定校区");
                textCampusDetails.setVisibility(View.GONE);
            } else {
                campus = resultBean.data.get(0);
                textCampus.setText(campus.name);
                textCampusDetails.setText(campus.address);
            }
        } else {
            campus = null;
            textCampus.setText("校区选择");
            textCampusDetails.setText("请选择方便您孩子上课的校区");
        }
    }


    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
        ll_sub_order_bottom.setVisibility(View.GONE);
    }

    /**
     * Returns this activity for the navigation helpers.
     */
    public Activity getActivity() {
        return this;
    }

    @Override
    protected SubOrderPresenter createPresenter() {
        return new SubOrderPresenter();
    }


    @Override
    public void addOrderErrorCode(String addErrorCode, AddOrderResponse addOrderResponse) {
        if ("API_GOODS_431".equals(addErrorCode)) {//课程失效状态
            List<String> overdue_goods = addOrderResponse.result.overdue_goods;
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : overdue_goods) {
                stringBuilder.append(String.format(getString(R.string.course_name), s));
            }
            displayErrorStateDialog(stringBuilder.append("已失效，暂不能报名，请重新选择").toString());
        } else if ("API_GOODS_432".equals(addErrorCode)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(addOrderResponse.result.student_name + "已报过");
            List<String> goods_ids = addOrderResponse.result.goods_ids;
            for (String s : goods_ids) {
                stringBuilder.append(String.format(getString(R.string.course_name), s));
            }
            displayErrorStateDialog(stringBuilder.append("无需重新报名,请返回重新选择").toString());
        } else if ("API_GOODS_430".equals(addErrorCode)) {
            displayErrorStateDialog("亲爱的家长，孩子精力有限，一次性最多可给孩子报" + addOrderResponse.result.max_number + "门课程");
        } else if ("API_ORDER_417".equals(addErrorCode) || "API_ORDER_420".equals(addErrorCode)) {
            displayErrorStateDialog(addOrderResponse.result.msg);
        } else if ("API_ORDER_418".equals(addErrorCode)) {
            displayPayDialog(addOrderResponse);
        } else if ("API_ORDER_406".equals(addErrorCode)) {
            displayDiffAmountPayDialog(addOrderResponse.result.msg);
        } else if ("API_GOODS_606".equals(addErrorCode)) {
            checkScoreDialog(addOrderResponse.result.msg, addOrderResponse.result.telephone);
        } else if ("API_ORDER_419".equals(addErrorCode)) {
            toastMsg(addOrderResponse.code_user_msg);
        } else {
            displayErrorStateDialog(addOrderResponse.code_user_msg);
        }
    }

    @Override
    public void refreshAddOrderState(AddOrderResponse addOrderResponse) {
        // Only a true status moves on; the screen finishes after opening payment confirmation, so
        // back does not return here. A false status does nothing.
        if (addOrderResponse.status) {
            PayOrderConfirmActivity.startFrom(getActivity(), addOrderResponse, true, "2");
            finish();
        }
    }

    @Override
    public void refreshGoodsOrderList(SubOrderListResponse subOrderListResponse) {
        // Only a successful response with no current child changes anything, and then only the
        // toast and name label.
        if (subOrderListResponse.status) {
            if (student == null) {
                toastMsg("您还没有绑定孩子");
                tv_nick_name.setText("添加孩子");
            }
        }
    }

    /**
     * Dials the number supplied by the server with ACTION_DIAL, which opens the dialer without
     * placing the call and so needs no call permission.
     */
    public void checkScoreDialog(String msg, final String phone) {
        new TipDialog.Builder()
                .context(visitActivity())
                .message(msg)
                .title("提示")
                .negativeText("我知道了")
                .positiveText("电话咨询")
                .cancelable(false)
                .listener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(DialogInterface dialog) {
                        Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone));
                        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(phoneIntent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();
    }

    /**
     * Declining closes this screen; continuing resubmits with the same course, child and campus.
     */
    public void displayDiffAmountPayDialog(String msg) {
        new TipDialog.Builder()
                .context(visitActivity())
                .message(msg)
                .title("提示")
                .negativeText("返回重选")
                .positiveText("继续支付")
                .cancelable(false)
                .listener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onPositive(DialogInterface dialog) {
                        _presenter.submitOrder(resultBean.oto_id, resultBean.oto_son_id, resultBean.teaching_mode, resultBean.class_hour, student.id, resultBean.real_amount, student.name, campus.campus_id);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();
    }

    /**
     * Built on the first callPhoneDialog call and reused afterwards, so its message keeps the
     * service phone read at that moment.
     */
    private TipDialog dialog;

    /**
     * Shown when addOrder finds no campus list loaded; the positive button leads to the permission
     * check and a direct call.
     */
    public void callPhoneDialog() {
        if (dialog == null) {
            dialog = new TipDialog.Builder()
                    .context(visitActivity())
                    .message("当前孩子未绑定校区，请求与机构确定校区后再来办理购买业务。客服电话：" + AppConfig.getServicePhone())
                    .title("提示")
                    .negativeText("我知道了")
                    .positiveText("电话咨询")
                    .cancelable(false)
                    .listener(new TipDialog.ConfirmDialogListener() {
                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositive(DialogInterface dialog) {
                            requestPermission();
                            dialog.dismiss();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .build();
        }
        dialog.show();
    }

    /**
     * The negative button opens the order list at position 0, 0 without closing this screen; the
     * positive button resubmits the same order.
     */
    public void displayPayDialog(final AddOrderResponse addOrderResponse) {
        new TipDialog.Builder()
                .context(visitActivity())
                .message(addOrderResponse.result.msg)
                .title("提示")
                .negativeText("支付原单")
                .positiveText("继续支付")
                .cancelable(false)
                .listener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onNegative(DialogInterface dialog) {
                        MyOrdersActivity.startFrom(visitActivity(), 0, 0);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(DialogInterface dialog) {
                        _presenter.submitOrder(resultBean.oto_id, resultBean.oto_son_id, resultBean.teaching_mode, resultBean.class_hour, student.id, resultBean.real_amount, student.name, campus.campus_id);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();
    }

    /**
     * A single non-cancelable button; only the positive callback dismisses it.
     */
    public void displayErrorStateDialog(String errorData) {
        new TipDialog.Builder()
                .context(visitActivity())
                .message(errorData)
                .title("提示")
                .positiveText("我知道了")
                .singleButton(true)
                .cancelable(false)
                .listener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onNegative(DialogInterface dialog) {

                    }

                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();
    }


    @Override
    public String host() {
        return TAG;
    }


    /**
     * From Android M on, CALL_PHONE must be granted at runtime; request code 100 is the one
     * handled in onRequestPermissionsResult. Earlier versions call straight away.
     */
    private void requestPermission() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(visitActivity(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(visitActivity(),
                        new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A grant for request 100 places the call, a denial does nothing, and other codes go to
        // the base class.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * ACTION_CALL places the call at once, unlike the dialer in checkScoreDialog; it is reached
     * only after the permission check above.
     */
    private void callPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + AppConfig.getServicePhone()));
        startActivity(intent);
    }

}
