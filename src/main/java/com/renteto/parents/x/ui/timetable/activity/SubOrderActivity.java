/*
 * Shows the order confirmation screen for cart items and submits the order. Start-up reads the
 * intent extras and loads the students; once a student list arrives, the order list is requested
 * with the chosen child, coupon ids, discount and price map. refreshGoodsOrderList turns that
 * response into typed adapter rows and asks for discounts and coupons. Picking a child, coupon or
 * discount in a pop-up updates shared fields and reloads the list. The submit button checks the
 * signature rules and passes the same shared fields to the presenter, and error codes from the
 * submit are mapped to dialogs.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.OrderCouponListResponse;
import com.renteto.parents.api.response.OrderDiscountListResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.common.utils.MoneyFormatter;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.ui.AddChildActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.mine.presenter.SubOrderPresenter2;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.SignatrueWebActivity;
import com.renteto.parents.x.ui.mine.view.SubOrderView;
import com.renteto.parents.x.ui.timetable.adapter.SubOrderAdapter;
import com.renteto.parents.x.ui.timetable.widget.CouponSelectPop;
import com.renteto.parents.x.ui.timetable.widget.DiscountSelectPop;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.jakewharton.rxbinding.view.RxView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class SubOrderActivity extends BaseMvpActivity<SubOrderView, SubOrderPresenter2> implements SubOrderView {
    @Bind(R.id.rcv_sub_order)
    RecyclerView rcv_sub_order;
    @Bind(R.id.tv_sub_order)
    TextView tv_sub_order;
    @Bind(R.id.tv_real_cost)
    TextView tv_real_cost;
    @Bind(R.id.ll_sub_order_bottom)
    RelativeLayout ll_sub_order_bottom;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    /**
     * This value is returned by host().
     */
    public static final String TAG = "PayOrderSuccessActivity";
    /**
     * SHOPCARIDS and SUBORDERTYPE are intent extra keys written by startFrom and read back in
     * initView. The key "parentID" is written the same way as a literal.
     */
    public static final String SHOPCARIDS = "SHOPCARIDS";
    public static final String SUBORDERTYPE = "subOrderType";
    private String subType;
    private SubOrderAdapter adapter;
    private String parentID;
    private List<String> shopCarIds;
    /**
     * These are the adapter rows, rebuilt on each order-list response. itemType 1 is the child row
     * (always first), 2 a divider, 3 a group header, 4 a goods line, 5 a group price and 6 the
     * summary row.
     */
    private List<SubOrderListResponse.ResultBean.DataBean.SubGoodsBean> subGoods = new ArrayList<>();
    private StudentsResponse.Student student;
    /**
     * Holds the ids sent to submitOrder. Depending on subType these are package ids or goods ids,
     * or else the rows' own ids.
     */
    private List<String> subOrderList = new ArrayList<>();
    /**
     * Holds the payable total from the latest order-list response. It is shown in tv_real_cost,
     * sent to submitOrder and used to request discounts.
     */
    private String order_actual_price;
    private CouponSelectPop selectPop;//优惠券弹窗
    private DiscountSelectPop selectCountPop;//优惠弹窗
    /**
     * Both flags start true. Each goes false once its fill callback runs, so coupons and discounts
     * are requested only until the first result arrives.
     */
    private boolean isGetCoupon = true;
    private boolean isGetDisCount = true;
    private List<OrderCouponListResponse.ResultBean.DataBean> dataList;
    private List<OrderDiscountListResponse.DisCountBean> disCountList;
    /**
     * The field is static, so the signature is shared by every instance of this screen.
     * provideSignatrue sets it and onDestroy clears it.
     */
    public static Bitmap signatrueBitmap;
    /**
     * Copied into the summary row's coupon_money on each rebuild.
     */
    private float couponAmount = 0;
    /**
     * Holds the selected coupon ids sent with every order-list reload and with the submit.
     */
    private List<String> couponId = new ArrayList<>();
    /**
     * Because the summary row is created fresh on every rebuild, these two fields carry the coupon
     * state from one rebuild to the next.
     */
    private int coupon_count;
    private boolean haveCoupon;
    /**
     * Set to "1" when coupons are selected and to "2" when a selection is cleared. It is sent with
     * reloads and submits.
     */
    private String is_coupon;
    /**
     * Holds the chosen discount, or null when none is chosen. It is sent with reloads and submits.
     */
    private OrderDiscountListResponse.DisCountBean disCountBean;
    /**
     * Both are recreated on each order-list response. goods_ids collects the goods ids of type "3"
     * groups, and dataMap maps each such goods id to its old_mall_cost.
     */
    private List<String> goods_ids;
    private HashMap<String, String> dataMap;
    private boolean couponCheckedByDefault;//是否默认选中
    private boolean singleCheck;

    /**
     * The list is cast to Serializable for putExtra, so the caller's list must be serializable at
     * run time. initView reads all three extras back.
     */
    public static void startFrom(Activity fromAty, String parentId, List<String> shopCarIds, String type) {
        Intent intent = new Intent(fromAty, SubOrderActivity.class);
        intent.putExtra(SUBORDERTYPE, type);
        intent.putExtra("parentID", parentId);
        intent.putExtra(SHOPCARIDS, (Serializable) shopCarIds);
        ActivityNavigator.INSTANCE.start(fromAty, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_order;
    }

    @Override
    protected void onViewCreated() {
        // initView must run first, because setListener attaches listeners to the adapter that
        // initView creates.
        initView();
        setListener();
    }

    public void setListener() {
        // Clicks pass through the throttle transformer before reaching addOrder. A first submit
        // always uses the Verification code, while the retry dialogs pass other codes.
        addViewSubscription(RxView.clicks(tv_sub_order).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AppColors.VerifyCodes verification = AppColors.VerifyCodes.Verification;
                addOrder(verification);
            }
        }));
        adapter.setClickListener(new SubOrderAdapter.RemarkListener() {
            @Override
            public void onRemarkClick() {
                // The agreement page is loaded from the configured H5 base URL inside the
                // signature web screen.
                String signatureURL = ApiConfig.h5BaseUrl + "view/Argement/argement.html";
                SignatrueWebActivity.startFrom(getActivity(), signatureURL);
            }
        });
        adapter.setCouponListener(new SubOrderAdapter.CouponListener() {
            @Override
            public void onCouponClick() {
                showSelectPop();
            }

            @Override
            public void onDiscountClick() {
                showDisCountPop();
            }
        });
        adapter.setChildClickListener(new SubOrderAdapter.ChildClickListener() {

            @Override
            public void onChildClick() {
                // With no child yet, this opens the add-child screen. Otherwise it opens the child
                // picker with the current child preselected. Both results return through
                // onActivityResult.
                if (student == null) {
                    AddChildActivity.startForResultFrom(visitActivity());
                } else {
                    MyChildrenActivity.startForResultFrom(getActivity(), true, student);
                }
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Retrying from the error page restarts the whole chain from the student load.
                _presenter.loadStudents();
            }
        });
    }


    @Override
    public void provideSignatrue(Bitmap signatrueBitmap) {
        // The signature is written to the static field, so it outlives this instance until
        // onDestroy.
        this.signatrueBitmap = signatrueBitmap;
    }

    @Override
    protected SubOrderPresenter2 createPresenter() {
        return new SubOrderPresenter2();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child picker changes nothing.
        if (resultCode == Activity.RESULT_CANCELED)
            return;

        // Request code 5 with result code 6 triggers a reload of the student list, which in turn
        // reloads the order list.
        if (requestCode == 5 && resultCode == 6) {
            getChildDefault();
        } else {
            // Any other result must carry a SELECTED_CHILD extra. A null value leaves the current
            // child unchanged.
            StudentsResponse.Student s = (StudentsResponse.Student) data.getExtras().get(
                    "SELECTED_CHILD");
            if (s == null)
                return;

            student = s;
            // Index 0 is always the itemType 1 child row, so the picked child's fields are copied
            // straight into it.
            subGoods.get(0).birthday = student.birthday;
            subGoods.get(0).relation = student.relation;
            subGoods.get(0).child_name = student.name;
            subGoods.get(0).is_default = student.is_default;
            subGoods.get(0).avatar = student.avatar;
            subGoods.get(0).child_id = student.id;
            subGoods.get(0).sex = student.sex;
            subGoods.get(0).is_new_old_student = student.is_new_old_student;
            // The reload sends the new child's id, so the prices and rows are rebuilt for that
            // child.
            getOrderList();
        }
    }

    public void initView() {
        subType = getIntent().getStringExtra(SUBORDERTYPE);
        parentID = getIntent().getStringExtra("parentID");
        // This is an unchecked cast of the extra that startFrom wrote.
        shopCarIds = (List<String>) getIntent().getSerializableExtra(SHOPCARIDS);
        rcv_sub_order.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubOrderAdapter(this);
        rcv_sub_order.setAdapter(adapter);
        // Loading students starts the chain: student list, then order list, then discounts and
        // coupons.
        getChildDefault();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 优惠券弹窗
     */
    private void showSelectPop() {
        // The pop-up and its listener are created once. Later opens only swap in the latest coupon
        // list. couponCheckedByDefault is read only at creation.
        if (selectPop == null) {
            // dataList is whatever the last fillOrderCoupon stored, and it is null if no coupons
            // have arrived yet.
            selectPop = new CouponSelectPop(this, dataList, couponCheckedByDefault);
            selectPop.setOutsideTouchable(true);
            selectPop.setOnCouponSelectListener(new CouponSelectPop.OnCouponSelectListener() {
                @Override
                public void onCouponSelected(List<OrderCouponListResponse.ResultBean.DataBean> data) {
                    // Only the summary row (itemType 6) is updated. A null selection counts as
                    // zero coupons, but haveCoupon stays true either way.
                    if (subGoods == null || subGoods.size() <= 0) return;
                    for (SubOrderListResponse.ResultBean.DataBean.SubGoodsBean sub : subGoods) {
                        if (6 == sub.itemType) {
                            if (data != null) {
                                coupon_count = data.size();
                                sub.coupon_count = data.size();
                            } else {
                                coupon_count = 0;
                                sub.coupon_count = 0;
                            }
                            sub.haveCoupon = true;
                            haveCoupon = true;
                        }
                    }
                    // The selection replaces the earlier ids rather than adding to them. A
                    // non-null empty list still sets is_coupon to "1", with no ids.
                    couponId.clear();
                    if (data != null) {
                        is_coupon = "1";//选中
                        for (OrderCouponListResponse.ResultBean.DataBean b : data) {
                            couponId.add(b.coupon_id);
                        }
                    } else {
                        is_coupon = "2";//不选中
                    }
                    // The rows are refreshed at once, and then the order list is reloaded so the
                    // server prices the new coupon choice.
                    adapter.setSubGoods(subGoods);
                    getOrderList();
                }
            });
        } else {
            // Reopening the pop-up only swaps in the latest coupon list, and the existing listener
            // is kept.
            selectPop.setData(dataList);
        }
        // The pop-up is anchored at the bottom of the rl_container view.
        selectPop.showAtLocation((View) findViewById(R.id.rl_container), Gravity.BOTTOM, 0, 0);

    }

    /**
     * 折扣弹窗
     */
    private void showDisCountPop() {
        if (selectCountPop == null) {
            // As with coupons, this pop-up is created once with the current discount list and
            // refreshed on later opens.
            selectCountPop = new DiscountSelectPop(this, disCountList);
            selectCountPop.setOutsideTouchable(true);
            selectCountPop.setOnDiscountSelectListener(new DiscountSelectPop.OnDiscountSelectListener() {
                @Override
                public void onDiscountSelected(List<OrderDiscountListResponse.DisCountBean> data) {
                    if (subGoods == null || subGoods.size() <= 0) return;
                    for (SubOrderListResponse.ResultBean.DataBean.SubGoodsBean sub : subGoods) {
                        if (6 == sub.itemType) {
                            // An empty or null selection resets the adapter's discount state to 0
                            // and its label to blank. Otherwise the state is the number selected
                            // and the label is the first entry's name.
                            if (data == null || data.isEmpty()) {
                                adapter.discountState = 0;
                                adapter.discountLabel = "";
                            } else {
                                adapter.discountState = data.size();
                                adapter.discountLabel = data.get(0).name;
                            }
                            adapter.discountEnabled = true;
                        }
                    }
                    // The loop leaves disCountBean set to the last entry. For a selection [A, B]
                    // it ends as B.
                    if (data != null && !data.isEmpty()) {
                        for (OrderDiscountListResponse.DisCountBean b : data) {
                            disCountBean = b;
                        }
                    } else {
                        disCountBean = null;//不选中
                    }
                    adapter.setSubGoods(subGoods);
                    getOrderList();
                }
            });
        } else {
            selectCountPop.setData(disCountList);
        }
        selectCountPop.showAtLocation((View) findViewById(R.id.rl_container), Gravity.BOTTOM, 0, 0);

    }

    /**
     * The child id is sent only when a student is known. Every other field comes from the shared
     * state set by the pop-ups and the last rebuild.
     */
    public void getOrderList() {
        if (student != null) {
            _presenter.loadSubOrderList(shopCarIds, parentID, student.id, couponId, is_coupon, disCountBean, dataMap);
        } else {
            _presenter.loadSubOrderList(shopCarIds, parentID, null, couponId, is_coupon, disCountBean, dataMap);
        }
    }

    public void addOrder(AppColors.VerifyCodes verifyCodes) {
        // When signatures are enabled for the city, the agreement checks apply. Otherwise only a
        // child is required.
        if (CityNameFormatter.isSignatureEnabled()) {
            if (student == null) {
                toastMsg("请先添加您的孩子");
                return;
            }
            if (!adapter.isSignEnabled() && !adapter.isSignChecked()) {
                toastMsg("请签署购买协议,才能提交哦~");
                return;
            }
            // Because && binds tighter than ||, a null signature blocks the submit even when the
            // box is checked. For example, enabled=true, checked=true and bitmap=null still shows
            // the toast.
            if (adapter.isSignEnabled() && !adapter.isSignChecked() || signatrueBitmap == null) {
                toastMsg("请签署购买协议,才能提交哦~");
                return;
            }
            // The submit reuses the ids, price and discount state from the last rebuild, so it
            // reflects the last priced order list.
            _presenter.submitOrder(parentID, student.id, student.name, order_actual_price,
                    subOrderList, subType, verifyCodes, signatrueBitmap, is_coupon, couponId, disCountBean, dataMap);
        } else {
            if (student == null) {
                toastMsg("请先添加您的孩子");
                return;
            }
            _presenter.submitOrder(parentID, student.id, student.name, order_actual_price,
                    subOrderList, subType, verifyCodes, signatrueBitmap, is_coupon, couponId, disCountBean, dataMap);
        }
    }

    @Override
    public void provideSignatureConfig(boolean isDisplaySignatureCell) {
        // The flag comes from the campus signature config requested in refreshGoodsOrderList.
        adapter.setSignEnabled(isDisplaySignatureCell);
    }

    public void getChildDefault() {
        _presenter.loadStudents();
    }

    @Override
    public void addOrderErrorCode(String errorCode, final AddOrderResponse addOrderResponse) {
        // Each overdue course name is formatted with R.string.course_name and the fixed suffix is
        // added after it. With overdue_goods [a, b], the text is the two formatted names followed
        // by the suffix.
        if ("API_GOODS_431".equals(errorCode)) {
            List<String> goodIds = addOrderResponse.result.overdue_goods;
            StringBuilder builder = new StringBuilder();
            for (String s : goodIds) {
                builder.append(String.format(getString(R.string.course_name), s));
            }
            displayErrorStateDialog(builder.append("已失效，暂不能报名，请重新选择").toString());
        } else if ("API_GOODS_432".equals(errorCode)) {
            StringBuilder builder = new StringBuilder();
            builder.append(addOrderResponse.result.student_name + "已报过");
            List<String> goodIds = addOrderResponse.result.goods_ids;
            for (String s : goodIds) {
                builder.append(String.format(getString(R.string.course_name), s));
            }
            displayErrorStateDialog(builder.append("无需重新报名,请返回重新选择").toString());
        } else if ("API_GOODS_430".equals(errorCode)) {
            // The maximum course count comes from the response and is placed in the message.
            displayErrorStateDialog("亲爱的家长，孩子精力有限，一次性最多可给孩子报" + addOrderResponse.result.max_number + "门课程");
        } else if ("API_ORDER_417".equals(errorCode) || "API_ORDER_420".equals(errorCode)) {
            displayErrorStateDialog(addOrderResponse.result.msg);
        } else if ("API_ORDER_418".equals(errorCode)) {
            // Code 418 offers either paying the existing order or resubmitting without
            // verification.
            displayPayDialog(addOrderResponse);
        } else if ("API_ORDER_406".equals(errorCode)) {
            // For 406 the server's message is shown, and continuing resubmits with
            // AmountDiffUnValidate.
            displayDiffAmountPayDialog(addOrderResponse.result.msg);
        } else if ("API_GOODS_606".equals(errorCode)) {
            // For 606 the dialog can dial the returned telephone number.
            checkScoreDialog(addOrderResponse.result.msg, addOrderResponse.result.telephone);
        } else if ("API_ORDER_419".equals(errorCode)) {
            // Only 419 is shown as a toast; every unmatched code shows code_user_msg in a dialog.
            toastMsg(addOrderResponse.code_user_msg);
        } else {
            displayErrorStateDialog(addOrderResponse.code_user_msg);
        }

    }

    @Override
    public void refreshAddOrderState(AddOrderResponse response) {
        // On success the screen moves to the payment confirmation and closes itself. A false
        // status does nothing here.
        if (response.status) {
            PayOrderConfirmActivity.startFrom(getActivity(), response, true, "1");
            finish();
        }
    }

    @Override
    public void refreshGoodsOrderList(SubOrderListResponse resultsBean) {
        if (resultsBean.status) {
            //校区ID，用于获取签署配置
            String campus_id = resultsBean.result.data.get(0).sub_goods.get(0).campus_id;
            _presenter.loadSignatureConfig(campus_id);
            if (student == null) {
                toastMsg("您还没有绑定孩子");
            }
            // All per-response state is reset before the rows are rebuilt, so nothing from an
            // earlier response is left behind.
            dataMap = new HashMap<>();
            goods_ids = new ArrayList<>();
            subGoods.clear();
            subOrderList.clear();
            rcv_sub_order.setVisibility(View.VISIBLE);
            ll_sub_order_bottom.setVisibility(View.VISIBLE);
            // The total is formatted to two decimals inside the R.string.mall_cost template.
            order_actual_price = resultsBean.result.order_actual_price;
            tv_real_cost.setText(String.format(getString(R.string.mall_cost),
                    MoneyFormatter.format(order_actual_price, MoneyFormatter.DecimalScale.BIT_2)));

            // The child row is built as a placeholder when there is no student. Otherwise it
            // copies the student's fields, and onActivityResult later overwrites the same fields
            // in place.
            SubOrderListResponse.ResultBean.DataBean.SubGoodsBean childBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
            if (student == null) {
                childBean.itemType = 1;
                childBean.child_name = "添加孩子";
            } else {
                childBean.itemType = 1;
                childBean.child_id = student.id;
                childBean.avatar = student.avatar;
                childBean.child_name = student.name;
                childBean.is_default = student.is_default;
                childBean.sex = student.sex;
                childBean.birthday = student.birthday;
                childBean.relation = student.relation;
                childBean.is_new_old_student = student.is_new_old_student;
            }
            // This divider follows the child row. A type "1" group with two goods then gives:
            // child, divider, header, goods, goods, price, divider, summary, which is eight rows.
            SubOrderListResponse.ResultBean.DataBean.SubGoodsBean dividerBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
            dividerBean.itemType = 2;
            subGoods.add(childBean);
            subGoods.add(dividerBean);
            List<SubOrderListResponse.ResultBean.DataBean> data = resultsBean.result.data;
            List<String> list = new ArrayList<>();
            for (SubOrderListResponse.ResultBean.DataBean bean : data) {
                // Every group's old_mall_cost is collected here and sent with the coupon request.
                list.add(bean.old_mall_cost);
                //课程包
                if ("1".equals(bean.type)) {
                    // Course packages submit one id for the whole group, while the other group
                    // types submit one id per goods line.
                    if (subType.equals("2")) {

                        subOrderList.add(bean.package_id);
                    } else {
                        subOrderList.add(bean.id);
                    }
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean subCourseTypeBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    subCourseTypeBean.itemType = 3;
                    subCourseTypeBean.type = bean.type;
                    subCourseTypeBean.package_name = bean.package_name;
                    subGoods.add(subCourseTypeBean);
                    List<SubOrderListResponse.ResultBean.DataBean.SubGoodsBean> subGoodsBeanList = bean.sub_goods;
                    for (SubOrderListResponse.ResultBean.DataBean.SubGoodsBean subBean : subGoodsBeanList) {
                        subBean.itemType = 4;
                        subGoods.add(subBean);
                    }
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean priceBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    priceBean.itemType = 5;
                    priceBean.payment_price = bean.payment_price;
                    priceBean.discount_money = bean.discount_money;
                    subGoods.add(priceBean);
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean subDiv = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    subDiv.itemType = 2;
                    subGoods.add(subDiv);

                } else if ("2".equals(bean.type)) {
                    // Type "2" groups get a header, goods lines, a price row and a divider, like
                    // packages, but submit per-line ids.
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean subDiscountTypeBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    subDiscountTypeBean.itemType = 3;
                    subDiscountTypeBean.type = bean.type;
                    subDiscountTypeBean.discount_plans_name = bean.discount_plans_name;
                    subGoods.add(subDiscountTypeBean);

                    List<SubOrderListResponse.ResultBean.DataBean.SubGoodsBean> subGoodsBeanList = bean.sub_goods;
                    for (SubOrderListResponse.ResultBean.DataBean.SubGoodsBean subBean : subGoodsBeanList) {
                        if (subType.equals("2")) {

                            subOrderList.add(subBean.goods_id);
                        } else {
                            subOrderList.add(subBean.id);
                        }
                        subBean.itemType = 4;
                        subGoods.add(subBean);
                    }
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean priceBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    priceBean.itemType = 5;
                    priceBean.discount_money = bean.discount_money;
                    priceBean.payment_price = bean.payment_price;
                    subGoods.add(priceBean);
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean subDiv = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    subDiv.itemType = 2;
                    subGoods.add(subDiv);

                } else if ("3".equals(bean.type)) {
                    // Type "3" goods get no header or price row. They are the only ones added to
                    // goods_ids and dataMap, which feed the discount and coupon requests and the
                    // next reload.
                    List<SubOrderListResponse.ResultBean.DataBean.SubGoodsBean> subGoodsBeanList = bean.sub_goods;
                    for (SubOrderListResponse.ResultBean.DataBean.SubGoodsBean subBean : subGoodsBeanList) {
                        if (subType.equals("2")) {
                            subOrderList.add(subBean.goods_id);
                        } else {
                            subOrderList.add(subBean.id);
                        }
                        subBean.itemType = 4;
                        subGoods.add(subBean);
                        goods_ids.add(subBean.goods_id);
                        dataMap.put(subBean.goods_id, subBean.old_mall_cost);
                    }
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean subDiv = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    subDiv.itemType = 2;
                    subGoods.add(subDiv);
                }
            }
            //统计项
            SubOrderListResponse.ResultBean.DataBean.SubGoodsBean sum = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
            // The summary row takes its totals from the response, and its coupon fields from the
            // activity fields that outlive the rebuild.
            sum.itemType = 6;
            sum.order_original_price = resultsBean.result.order_original_price;
            sum.order_books_price = resultsBean.result.order_books_price;
            sum.order_discount_price = resultsBean.result.order_discount_price;
            sum.order_actual_price = resultsBean.result.order_actual_price;
            sum.coupon_money = couponAmount;
            sum.coupon_count = coupon_count;
            sum.haveCoupon = haveCoupon;
            subGoods.add(sum);

            // Discounts and coupons are requested only with a known child and only until their
            // first results arrive.
            if (student != null && isGetDisCount) {
                _presenter.loadOrderDiscounts(student.id, order_actual_price, goods_ids);
            }
            if (student != null && isGetCoupon) {
                _presenter.loadOrderCoupons(student.id, list, goods_ids);
            }

        }
        // This runs even when status is false, so the adapter is handed the current rows either
        // way.
        adapter.setSubGoods(subGoods);
    }

    public void checkScoreDialog(String msg, final String telephone) {
        new TipDialog.Builder()
                .setContext(visitActivity())
                .setMessage(msg)
                .setTitle("提示")
                .setLeftText("我知道了")
                .setRightText("电话咨询")
                .setCancelable(false)
                .setListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onRightClick(DialogInterface dialogInterface) {
                        // ACTION_DIAL with a tel: URI opens the dialer prefilled with the number.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();
    }

    public void displayDiffAmountPayDialog(String msg) {
        new TipDialog.Builder()
                .setContext(visitActivity())
                .setMessage(msg)
                .setTitle("提示")
                .setLeftText("返回重选")
                .setRightText("继续支付")
                .setCancelable(false)
                .setListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        // Choosing to go back and reselect closes this screen.
                        finish();
                    }

                    @Override
                    public void onRightClick(DialogInterface dialogInterface) {
                        // The retry skips the amount-difference check on the resubmit.
                        addOrder(AppColors.VerifyCodes.AmountDiffUnValidate);
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();

    }

    //待支付弹窗
    public void displayPayDialog(final AddOrderResponse addOrderResponse) {
        new TipDialog.Builder()
                .setContext(visitActivity())
                .setMessage(addOrderResponse.result.msg)
                .setTitle("提示")
                .setLeftText("支付原单")
                .setRightText("继续支付")
                .setCancelable(false)
                .setListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialogInterface) {
                        // Paying the original order opens the order list. This screen stays open.
                        MyOrdersActivity.startFrom(visitActivity(), 0, 0);
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onRightClick(DialogInterface dialogInterface) {
                        //不验证
                        addOrder(AppColors.VerifyCodes.NonVerification);
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build().show();
    }

    //错误弹窗
    public void displayErrorStateDialog(String tips) {
        // This is a single-button, non-cancelable dialog that only dismisses itself.
        new TipDialog.Builder()
                .setContext(visitActivity())
                .setMessage(tips)
                .setTitle("提示")
                .setRightText("我知道了")
                .setSingleButton(true)
                .setCancelable(false)
                .setListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialogInterface) {

                    }

                    @Override
                    public void onRightClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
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

    public Activity getActivity() {
        // Returns this activity for the anonymous listeners, where a bare this would point to the
        // listener.
        return SubOrderActivity.this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static signature is cleared so the next order screen starts without one.
        signatrueBitmap = null;
    }

    @Override
    public void courseRepeat(String code, SubOrderListResponse resultsBean) {
        // These codes come from the order-list load rather than the submit. 429 lists the repeated
        // courses, and the other codes mirror the submit handling.
        if ("API_GOODS_429".equals(code)) {
            List<String> list = resultsBean.result.repeat_course;
            StringBuilder builder = new StringBuilder();
            for (String s : list) {
                builder.append(String.format(getString(R.string.course_name), s));
            }
            displayErrorStateDialog(builder.append("选择重复，请重新选择").toString());
        } else if ("API_GOODS_431".equals(code)) {
            List<String> goodIds = resultsBean.result.overdue_goods;
            StringBuilder builder = new StringBuilder();
            for (String s : goodIds) {
                builder.append(String.format(getString(R.string.course_name), s));
            }
            displayErrorStateDialog(builder.append("已失效，暂不能报名，请重新选择").toString());
        } else if ("API_GOODS_430".equals(code)) {
            displayErrorStateDialog("亲爱的家长，孩子精力有限，一次性最多可给孩子报" + resultsBean.result.max_number + "门课程");
        } else {
            displayErrorStateDialog(resultsBean.code_user_msg);
        }
    }

    //优惠卷
    @Override
    public void fillOrderCoupon(List<OrderCouponListResponse.ResultBean.DataBean> data, boolean isDefaultChecked) {
        // The list and default flag are stored even if no rows exist yet, because showSelectPop
        // reads them later.
        dataList = data;
        isGetCoupon = false;
        couponCheckedByDefault = isDefaultChecked;
        if (subGoods == null || subGoods.size() <= 0) return;
            for (SubOrderListResponse.ResultBean.DataBean.SubGoodsBean sub : subGoods) {
            if (6 == sub.itemType) {
                if (data != null) {
                    sub.haveCoupon = true;
                    haveCoupon = true;
                    sub.coupon_money = 0f;
                    couponId.clear();
                    // With default checking on, the first coupon is selected with count 1 and the
                    // list is reloaded. The method then returns, skipping the adapter update
                    // because the reload rebuilds the rows.
                    if (isDefaultChecked) {
                        couponId.add(data.get(0).coupon_id);
                        coupon_count = 1;
                        is_coupon = "1";
                        getOrderList();
                        return;
                    }
                } else {
                    // A null list hides coupons on the summary row and drops any selected ids.
                    sub.haveCoupon = false;
                    haveCoupon = false;
                    sub.coupon_money = 0f;
                    couponId.clear();
                }
            }
        }
        adapter.setSubGoods(subGoods);
    }

    @Override
    public void fillOrderDisCount(List<OrderDiscountListResponse.DisCountBean> data) {
        disCountList = data;
        isGetDisCount = false;
        if (subGoods == null || subGoods.size() <= 0) return;
            for (SubOrderListResponse.ResultBean.DataBean.SubGoodsBean sub : subGoods) {
            if (6 == sub.itemType) {
                // Whether the list is null decides if the adapter shows the discount entry. The
                // summary discount is reset to 0 in both cases.
                if (data != null) {
                    adapter.discountEnabled = true;
                    sub.discount = 0f;
                } else {
                    adapter.discountEnabled = false;
                    sub.discount = 0f;
                }
            }
        }
        adapter.setSubGoods(subGoods);

    }


    @Override
    public void fillChildren(List<StudentsResponse.Student> list) {
        // The empty page is hidden and the first student becomes the child. The order list is
        // reloaded even with no students, in which case a null child id is sent.
        emptyPage.setVisibility(View.GONE);
        if (list != null && !list.isEmpty()) {
            student = list.get(0);
        }
        getOrderList();
    }

    @Override
    public void displayErrorPage() {
        // The error page replaces the list and bottom bar. Its refresh listener retries from the
        // student load.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();

        rcv_sub_order.setVisibility(View.GONE);
        ll_sub_order_bottom.setVisibility(View.GONE);
    }

}
