/*
 * Shows one one-to-one course and turns the user's choices into an order. onViewCreated reads the
 * course id from the launching Intent, sets up views and listeners, and asks OneToOnePresenter to
 * load the details. The presenter calls back into the show methods with the details, teaching
 * modes, class-hour options and computed prices. A custom class-hour count, diyInt, can be typed
 * or stepped with left and right and is kept within 1 to 999, and every change asks the presenter
 * to recalculate the price. Scrolling fades in the header bar, and a layout listener watches the
 * soft keyboard until onDestroy removes it.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.api.response.OtoSubmitResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.timetable.adapter.OneToOneSelectAdapter;
import com.renteto.parents.x.ui.timetable.adapter.TeachingModeAdapter;
import com.renteto.parents.x.ui.timetable.presenter.OneToOnePresenter;
import com.renteto.parents.x.ui.timetable.view.OneToOneDetailsView;
import com.renteto.parents.utils.OrderInputValidator;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.GradationScrollView;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.math.BigDecimal;
import java.util.List;

public class OneToOneDetailsActivity extends BaseMvpActivity<OneToOneDetailsView, OneToOnePresenter> implements OneToOneDetailsView, GradationScrollView.ScrollViewListener {
    /**
     * Intent extra key under which startFrom stores the course id and initView reads it back.
     */
    public static final String ONETOONEID = "oneToOneId";
    @Bind(R.id.iv_head_img)
    ImageView iv_head_img;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.oFlowLayout)
    FlowLayout oFlowLayout;
    @Bind(R.id.goumai)
    TextView goumai;
    @Bind(R.id.jie)
    TextView jie;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.enter)
    TextView enter;
    @Bind(R.id.showKeModel)
    RecyclerView showKeModel;
    @Bind(R.id.selectKeShi)
    RecyclerView selectKeShi;
    @Bind(R.id.rl_head_menu)
    RelativeLayout rl_head_menu;
    @Bind(R.id.sv_course_detail)
    GradationScrollView sv_course_detail;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.zidingyi)
    View zidingyi;
    @Bind(R.id.jiajian)
    LinearLayout jiajian;
    @Bind(R.id.left)
    View left;
    @Bind(R.id.right)
    View right;
    @Bind(R.id.num)
    EditText num;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.tv_course_title)
    TextView tv_course_title;
    TeachingModeAdapter shouKeModelAdapter;
    OneToOneSelectAdapter selectKeShiAdapter;
    String oneToOneId;
    /**
     * Text view inside the zidingyi view, looked up in initView; it is null before that, so
     * setListener has to run after initView.
     */
    TextView zdy;
    /**
     * Custom class-hour count; setNum and the text watcher keep it between 1 and 999.
     */
    int diyInt = 1;
    /**
     * mClassHours and mTotalPrice are filled by showCalculate, and mStudentNum and subId by
     * setChosenPriceSub. All stay null until then, and OrderInputValidator checks them before an order is
     * sent.
     */
    BigDecimal mClassHours = null;
    String mTotalPrice = null;
    String mStudentNum = null;
    String subId = null;
    /**
     * Scroll distance in pixels over which the header bar goes from transparent to opaque, set in
     * initView from the screen width.
     */
    private int height;//滑动距离
    /**
     * Created on first use by getHandler.
     */
    private Handler handler;
    /**
     * Kept so onDestroy can remove the same listener; lastKeyboardShown holds the keyboard state seen
     * on the previous layout pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = null;
    private boolean lastKeyboardShown = false;

    /**
     * Carries only the course id; everything else is loaded by the presenter once the activity is
     * created.
     */
    public static void startFrom(Activity activity, String oneToOneId) {
        Intent intent = new Intent(activity, OneToOneDetailsActivity.class);
        intent.putExtra(ONETOONEID, oneToOneId);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    public static void startFrom(Fragment fragment, String oneToOneId) {
        // The fragment's context is cast straight to Activity, so the fragment must be attached to
        // an activity when this is called.
        Activity activity = (Activity) fragment.getContext();
        startFrom(activity, oneToOneId);
    }

    @Override
    protected void onViewCreated() {
        // initView has to come first: it reads oneToOneId and creates zdy and the adapters that
        // setListener and the presenter call rely on.
        initView();
        setListener();
        _presenter.loadOneToOneDetails(oneToOneId);
    }

    private void setListener() {
        sv_course_detail.setScrollViewListener(this);
        // Choosing the custom option switches to a typed count, starting at 1, and clears any
        // preset class-hour option in the grid.
        zdy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDIY(true);
                selectKeShiAdapter.clearSelection();
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count may briefly drop to 0 here; setNum clamps it back to 1 before anything
                // is shown or priced.
                diyInt--;
                setNum();
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diyInt++;
                setNum();
            }
        });

        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString();
                // An empty field counts as 1 for pricing, but the text is left empty so the user
                // can keep typing; the keyboard listener writes "1" back once the keyboard closes.
                if (inputText == null || inputText.isEmpty()) {
                    diyInt = 1;
                    _presenter.calculatePrice(diyInt);
                } else {
                    // The text is clamped to 0..1000 and truncated: "2.7" gives 2, "1500" gives
                    // 1000, "-5" gives 0.
                    int aNum = new BigDecimal(inputText).min(new BigDecimal(1000)).max(BigDecimal.ZERO).intValue();
                    if (aNum > 0 && aNum <= 999) {
                        diyInt = aNum;
                        _presenter.calculatePrice(diyInt);
                    } else if (aNum > 999) {
                        diyInt = 999;
                        setNum();
                    } else {
                        // A zero count is replaced by 1 in the field instead of being priced.
                        diyInt = 1;
                        setNum();
                    }
                }
            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        ViewGroup.LayoutParams lp = iv_head_img.getLayoutParams();
        lp.width = ScreenUtils2.getScreenWidth(visitActivity());
        // Height keeps a 751:450 ratio to the screen width, e.g. 1080 px wide gives 1080 * 450 /
        // 751 = 647 px.
        lp.height = (lp.width * 450) / 751;
        iv_head_img.setLayoutParams(lp);

        // For a 1080 px wide screen the fade distance is 1080 * 280 / 750 = 403 px.
        height = (lp.width * 280) / 750;
        oneToOneId = getIntent().getStringExtra(ONETOONEID);
        // mutate gives this bar its own drawable state, so setting alpha 0 does not change other
        // views sharing the same background.
        rl_head_menu.getBackground().mutate().setAlpha(0);
        selectKeShiAdapter = new OneToOneSelectAdapter(_presenter, visitActivity());
        // Both option grids lay their items out in four columns.
        selectKeShi.setLayoutManager(new GridLayoutManager(visitActivity(), 4));
        selectKeShi.setHasFixedSize(true);
        selectKeShi.setAdapter(selectKeShiAdapter);
        shouKeModelAdapter = new TeachingModeAdapter(_presenter, visitActivity());
        showKeModel.setLayoutManager(new GridLayoutManager(visitActivity(), 4));
        showKeModel.setHasFixedSize(true);
        showKeModel.setAdapter(shouKeModelAdapter);
        zdy = (TextView) zidingyi.findViewById(R.id.itemOneToOne);
        zdy.setText("自定义");
        // Registers the keyboard listener that onDestroy later removes.
        checkKeyboard();
    }

    /**
     * Switches the custom-count mode on or off; either way the count goes back to 1 and a price
     * for 1 is requested through setNum.
     */
    private void setDIY(boolean isChecked) {
        if (isChecked) {
            jiajian.setBackgroundResource(R.mipmap.jiajian_ok);
            zdy.setSelected(isChecked);
            jiajian.setVisibility(View.VISIBLE);
        } else {
            zdy.setSelected(isChecked);
            jiajian.setVisibility(View.GONE);
        }
        diyInt = 1;
        setNum();
    }

    private void setNum() {
        //        改变显示数量和价格
        if (diyInt <= 1) {
            diyInt = 1;
        }
        if (diyInt >= 999) {
            diyInt = 999;
        }

        if (diyInt <= 1) {
            // The background image shows that the count is already at its minimum of 1.
            jiajian.setBackgroundResource(R.mipmap.jiajian_left_error);
        } else {
            jiajian.setBackgroundResource(R.mipmap.jiajian_ok);
        }

        //        设置课时
        String num_s = String.valueOf(diyInt);
        // setText fires the text watcher; because diyInt is already in range the watcher only
        // recalculates, so it does not loop back here.
        num.setText(num_s);
        // Keeps the cursor after the last digit so further typing appends.
        num.setSelection(num_s.length());
        _presenter.calculatePrice(diyInt);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_to_one_details;
    }

    @Override
    protected OneToOnePresenter createPresenter() {
        return new OneToOnePresenter();
    }

    @Override
    public void showDetails(final OtoGoodsDetailsResponse.Result result) {
        // The same image serves as placeholder while loading and as the fallback on error.
        ImageLoader.display(ParentApplication.getInstance(), result.oto_photo, iv_head_img, new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.one_to_one_big_pic).error(R.mipmap.one_to_one_big_pic));
        title.setText(result.oto_name);
        tv_course_title.setText(result.oto_name);
        String[] array = result.lable.toArray(new String[result.lable.size()]);
        // Old tags are removed first, so showing details again does not duplicate them.
        oFlowLayout.removeAllViews();
        for (String text : array) {
            TextView tagTv = (TextView) View.inflate(visitActivity(), R.layout.refund_reason_text_one, null);
            tagTv.setText(text);
            LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gaps of 5 dp to the right and 6 dp below each tag separate the tags in the flow
            // layout.
            flp.rightMargin = ScreenUtils2.dp2px(visitActivity(), 5f);
            flp.bottomMargin = ScreenUtils2.dp2px(visitActivity(), 6f);
            tagTv.setLayoutParams(flp);
            oFlowLayout.addView(tagTv);
        }
        // The listener is set here because it needs result.oto_id from the loaded details.
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on tap until a class-hour option and a computed price have both
                // been stored.
                if (OrderInputValidator.isValid(subId, mStudentNum, mClassHours, mTotalPrice)) {
                    if (UserSession.isLoggedIn()) {
                        _presenter.submitOrder(result.oto_id, subId, mStudentNum, mClassHours.toString(), mTotalPrice);
                    } else {
                        // When not logged in, the order is not sent; the user goes to login and
                        // must tap again afterwards.
                        LoginActivity.startFrom(OneToOneDetailsActivity.this, null);
                    }
                }
            }
        });
    }

    @Override
    public void showShouKeModel(List<OtoGoodsDetailsResponse.Result.PriceSystem> pss) {
        shouKeModelAdapter.setItems(pss);
    }

    @Override
    public void showKeShi(List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> pss) {
//        清除价格和计算信息
        setDIY(false);
        bottom.setVisibility(View.VISIBLE);
        selectKeShiAdapter.setItems(pss);
    }

    @Override
    public void clearDIY() {
        setDIY(false);
    }

    @Override
    public void showCalculate(String unitPrice, String classHours) {
        // A null value leaves the previous price and class hours in place.
        if (unitPrice == null || classHours == null) return;
        try {
            BigDecimal bigDecimal1 = new BigDecimal(unitPrice);
            BigDecimal bigDecimal2 = new BigDecimal(classHours);
            // The total is rounded half-up to two places, e.g. "19.995" times "1" gives 20.00, and
            // "12.5" times "3" gives 37.50.
            BigDecimal result = bigDecimal1.multiply(bigDecimal2).setScale(2, BigDecimal.ROUND_HALF_UP);
            mClassHours = bigDecimal2;
            mTotalPrice = result.toString();
            count.setText("¥" + result.toString());
            jie.setText(unitPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setChosenPriceSub(String mStudentNum, String subId) {
        this.mStudentNum = mStudentNum;
        this.subId = subId;
    }

    /**
     * 一对一导航栏颜色变换
     *
     * @param view
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    @Override
    public void onScrollChanged(GradationScrollView view, int x, int y, int oldx, int oldy) {
        // Three bands: at the top the bar is transparent with the light back icon; within height
        // it fades in; past height it is opaque, shows the course title and uses the red back
        // icon.
        if (y <= 0) {
            rl_head_menu.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tv_course_title.setVisibility(View.GONE);
            iv_back.setImageResource(R.mipmap.org_back);
        } else if (y > 0 && y <= height) {
            // Alpha grows linearly with scroll, e.g. y = 200 with height = 403 gives 200 / 403 *
            // 255, cast to 126.
            float scale = (float) y / height;
            float alpha = (255 * scale);
            rl_head_menu.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tv_course_title.setVisibility(View.GONE);
            iv_back.setImageResource(R.mipmap.org_back);
        } else {
            rl_head_menu.setBackgroundColor(Color.argb(255, 255, 255, 255));
            iv_back.setImageResource(R.mipmap.back_red);
            tv_course_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the activity itself.
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * The back image's click listener from the view binder calls this method.
     */
    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showSubmitOrder(OtoSubmitResponse.ResultBean result) {
        // Opens the order screen with the submitted order's result.
        OtoSubOrderActivity.startFrom(visitActivity(), result);
    }


    /**
     * scrollView 随着键盘滚动
     */
    public void checkKeyboard() {

        // The decor view covers the whole window, so comparing it with the visible frame shows how
        // much the keyboard hides.
        final View decorView = getWindow().getDecorView();

        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            //获取当前窗口实际的可见区域
            Rect r = new Rect();

            @Override
            public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(r);
                // Ratio of visible height to window height, e.g. a 1152 px visible frame over a
                // 1920 px decor view gives 0.6.
                double visionScale = (double) (r.bottom - r.top) / (double) decorView.getHeight();
                // Below 0.8 the keyboard is taken as open; the code below acts only when this
                // differs from the state seen on the previous layout pass.
                boolean isOpen = visionScale < 0.8 ? true : false;
                //减少重复计算
                if (isOpen != lastKeyboardShown) {
//                    当由键盘转为不显示键盘时
                    if (!isOpen && (num.getText().toString() == null || num.getText().toString().equals(""))) {
                        // When the keyboard closes on an empty count field, the field is reset to
                        // 1 and repriced.
                        diyInt = 1;
                        setNum();
                    }

                    if (isOpen) {
                        // Posting waits until the current layout pass is done, then scrolls to the
                        // bottom and focuses the count field so it stays visible above the
                        // keyboard.
                        OneToOneDetailsActivity.this.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                sv_course_detail.fullScroll(View.FOCUS_DOWN);
                                num.requestFocus();
                            }
                        });
                    }
                }
                // Stored on every pass, so the next pass compares against the newest state.
                lastKeyboardShown = isOpen;
            }
        };

        //绑定监听
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    @Override
    public void showCodeError(String errorCode) {
        // Only this one error code is handled here; any other code leaves the screen as it is.
        if (TextUtils.equals("API_GOODS_456", errorCode)) {
            displayErrorDialog();
        }
    }

    public void displayErrorDialog() {
        // The dialog can be cancelled with back but not by touching outside it; only the positive
        // button closes the screen.
        TipDialog tipDialog =
                new TipDialog.Builder()
                        .setContext(visitActivity())
                        .setContent("课程有误请返回重新选择!")
                        .setTitle("提示")
                        .setPositiveButton("确定")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .setListener(new TipDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                dialog.dismiss();
                                // Confirming also finishes the activity, returning the user to
                                // choose another course.
                                finish();
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        }).build();
        tipDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁页面即销毁我的监听
        if (keyboardLayoutListener != null) {
            View decorView = getWindow().getDecorView();
            // removeOnGlobalLayoutListener exists from API 16; older devices use the older method
            // name for the same removal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            } else {
                //noinspection deprecation
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
            }
        }
    }

    protected final Handler getHandler() {
        if (handler == null) {
            // Created lazily on the main looper, so posted runnables run on the UI thread.
            handler = new Handler(getMainLooper());
        }
        return handler;
    }
}
