/*
 * Shows one rolling course that the presenter loads by id, and lets the user choose how many
 * lessons to buy, then prices and submits the order. The lesson count lives in diyInt, which is
 * shared by four inputs: the preset tags, the custom stepper's minus and plus buttons, the number
 * field's watcher and the keyboard listener. Each change goes through setNum or showCalculate to
 * refresh the total. showDetails fills unit_price and lessons, so no price is shown before it
 * runs. Submitting calls the presenter, which answers with showRollingOrder or showCodeError.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

import com.renteto.parents.api.response.RollingDetailResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.presenter.RollingDetailPresenter;
import com.renteto.parents.x.ui.homepage.view.RollingDetailView;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.GradationScrollView;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;
import com.renteto.parents.x.widget.flowlayout.TagAdapter;
import com.renteto.parents.x.widget.flowlayout.TagFlowLayout;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

public class RollingCourseDetailsActivity extends BaseMvpActivity<RollingDetailView, RollingDetailPresenter> implements RollingDetailView, GradationScrollView.ScrollViewListener {

    @Bind(R.id.iv_head_img)
    ImageView iv_head_img;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rl_head_menu)
    RelativeLayout rl_head_menu;
    @Bind(R.id.sv_course_detail)
    GradationScrollView sv_course_detail;
    @Bind(R.id.zidingyi)
    View zidingyi;
    @Bind(R.id.num)
    EditText num;
    @Bind(R.id.tv_course_title)
    TextView tv_course_title;
    @Bind(R.id.jie)
    TextView jie;
    @Bind(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.jiajian)
    LinearLayout jiajian;
    @Bind(R.id.left)
    View left;
    @Bind(R.id.right)
    View right;
    @Bind(R.id.enter)
    TextView enter;
    @Bind(R.id.bottom)
    LinearLayout bottom;

    /**
     * This is the intent extra key that startFrom writes and initView reads back into rollingId.
     */
    public static final String ROLLINGID = "RollingId";
    private String rollingId;
    private String courseID;
    private int height;
    /**
     * Holds the last total that showCalculate formatted, as a plain decimal string without the
     * currency sign.
     */
    private String result;

    public static void startFrom(Activity activity, String rollingId) {
        Intent intent = new Intent(activity, RollingCourseDetailsActivity.class);
        intent.putExtra(ROLLINGID, rollingId);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    @Override
    protected RollingDetailPresenter createPresenter() {
        return new RollingDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rolling_course_details;
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    /**
     * initView has to run first, because it reads rollingId and sets up zdy, which both setDIY and
     * setListener use. setDIY(false) then starts the screen in preset mode with a count of 1, and
     * the details are requested last.
     */
    @Override
    protected void onViewCreated() {
        initView();
        setDIY(false);
        setListener();
        _presenter.loadRollingDetails(rollingId);
    }

    /**
     * lessons and unit_price stay null until showDetails arrives. Until then showCalculate returns
     * early and no total is shown.
     */
    public List<String> lessons;
    public String unit_price;
    TextView zdy;

    public void setListener() {
        addViewSubscription(RxView.clicks(enter).compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Only a positive count is submitted, sent as its decimal string; the
                        // onSelected callback sets diyInt to 0 when every tag has been deselected.
                        if (UserSession.isLoggedIn()) {
                            if (diyInt > 0) {
                                _presenter.submitRollingList(courseID, diyInt + "");
                            } else {
                                toastMsg("请您先选择要购买的课时");
                            }
                        } else {
                            LoginActivity.startFrom(visitActivity(), null);
                        }
                    }
                }));
        // 点击选中某一项的回调
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // setDIY(false) hides the stepper and briefly sets the count to 1, then the tag's
                // own value replaces it. For example, a tag of "10" with unit price "20" sets
                // diyInt to 10 and shows ¥200.00. Each lesson entry must parse as an int.
                setDIY(false);
                diyInt = Integer.parseInt(lessons.get(position));
                showCalculate(unit_price, lessons.get(position));
                return true;
            }
        });
        // 选中过后的项的回调
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.isEmpty()) {
                    diyInt = 0;
                }
            }
        });
        // Switching to the custom count shows the stepper starting at 1, and rebuilds the tag
        // adapter so no preset tag stays highlighted.
        zdy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDIY(true);
                cleanCheck();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count may fall to 0 here for a moment, but setNum at once clamps it back to
                // 1.
                diyInt = diyInt - 1;
                setNum();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diyInt = diyInt + 1;
                setNum();
            }
        });
        // setNum writes into this field, so each setNum call passes through the watcher again; a
        // clamped value then lands in the first branch and only recomputes the price.
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                if(str!=null&&!str.isEmpty())
                {
                    // BigDecimal keeps long input from overflowing an int, and min/max hold it
                    // within 0..1000 before intValue drops any fraction. For example, "1500"
                    // becomes 1000, which takes the >999 branch and rewrites the field to "999",
                    // and "0" is rewritten to "1".
                    int number = new BigDecimal(str).min(new BigDecimal(1000)).max(BigDecimal.ZERO).intValue();
                    if(number>0&&number<=999){
                        diyInt = number;
                        showCalculate(unit_price, diyInt + "");
                    }else if(number>999){
                        diyInt=999;
                        setNum();
                    }else {
                        diyInt=1;
                        setNum();
                    }
                }else {
                    // An emptied field prices as 1 but is left blank so that typing can continue;
                    // the keyboard listener writes "1" back when the keyboard closes.
                    diyInt=1;
                    showCalculate(unit_price, diyInt + "");
                }
            }
        });
    }


    /**
     * Builds the adapter without an isSelected override, so unlike showDetails no tag starts
     * selected. diyInt is left as setDIY set it.
     */
    private void cleanCheck() {
        flowLayout.setAdapter(new TagAdapter<String>(lessons) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(visitActivity()).inflate(R.layout.tag_textview, flowLayout, false);
                tv.setText(s + "课时");
                return tv;
            }
        });
    }

    /**
     * Both modes reset the count to 1 and call setNum to refresh the text and the price. At a
     * count of 1, setNum replaces the jiajian_ok background set here with the left-error image.
     */
    private void setDIY(boolean select) {
        if (select) {
            jiajian.setBackgroundResource(R.mipmap.jiajian_ok);
            zdy.setSelected(select);
            jiajian.setVisibility(View.VISIBLE);
        } else {
            zdy.setSelected(select);
            jiajian.setVisibility(View.GONE);
        }
        diyInt=1;
        setNum();
    }

    /**
     * The header image spans the screen width at a 751:450 ratio. For example, a width of 1080
     * gives 1080*450/751 = 647 after integer division, and height becomes 1080*280/750 = 403.
     */
    private void initView() {
        //动态设置图片的高
        ViewGroup.LayoutParams lp = iv_head_img.getLayoutParams();
        lp.width = ScreenUtils2.getScreenWidth(visitActivity());
        lp.height = lp.width * 450 / 751;
        iv_head_img.setLayoutParams(lp);
        height = lp.width * 280 / 750;
        rollingId = getIntent().getStringExtra(ROLLINGID);
        // mutate gives this view its own copy of the background drawable, so setting alpha to 0,
        // which makes the header bar fully transparent, does not change other views that share
        // that drawable.
        rl_head_menu.getBackground().mutate().setAlpha(0);
        // The custom tag is a TextView named itemOneToOne inside the zidingyi view, and it is
        // labelled here rather than in the layout.
        zdy = (TextView) zidingyi.findViewById(R.id.itemOneToOne);
        zdy.setText("自定义");
        checkKeyboard();
    }

    /**
     * Back closes the screen. Menu opens the dialer with the service phone filled in; ACTION_DIAL
     * does not place the call itself.
     */
    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConfig.getServicePhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = null;

    private boolean lastKeyboardShown = false;

    /**
     * The keyboard is treated as shown when the visible window height is below 80% of the decor
     * view height. For example, 1100 visible out of 1920 gives 0.57, so it counts as shown.
     * lastKeyboardShown makes the body run only when that state flips, not on every layout pass.
     */
    public void checkKeyboard() {
        final View decorView = getWindow().getDecorView();
        keyboardLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        double value = (double) (rect.bottom - rect.top) / decorView.getHeight();
                        boolean show;
                        if (value < 0.8) {
                            show = true;
                        } else {
                            show = false;
                        }
                        if (show != lastKeyboardShown) {
                            if (!show) {
                                // When the keyboard closes with the field blank, the count is
                                // written back as 1 so that the field matches the price already
                                // shown.
                                if (num.getText().toString() == null || num.getText().toString().equals("")) {
                                    diyInt = 1;
                                    setNum();
                                }
                            }
                            // The scroll is posted so that it runs after the current layout pass,
                            // once the view has been resized to fit above the keyboard. Focus then
                            // stays on the number field.
                            if (show)
                                getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        sv_course_detail.fullScroll(View.FOCUS_DOWN);
                                        num.requestFocus();
                                    }
                                });
                            lastKeyboardShown = show;
                        }
                    }
                };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    /**
     * The number of lessons chosen. It is 0 only after every tag is deselected; setNum always
     * leaves it within 1..999.
     */
    int diyInt = 1;

    /**
     * The count is clamped to 1..999. At 1 the stepper shows its left-error image because it
     * cannot decrease further. Moving the cursor to the end keeps typing appended after the text
     * is rewritten.
     */
    private void setNum() {
        if (diyInt <= 1) {
            diyInt = 1;
        }
        if (diyInt >= 999) {
            diyInt = 999;
        }
        if (diyInt <= 1) {
            jiajian.setBackgroundResource(R.mipmap.jiajian_left_error);
        } else {
            jiajian.setBackgroundResource(R.mipmap.jiajian_ok);
        }
        String numText = String.valueOf(diyInt);
        num.setText(numText);
        num.setSelection(numText.length());
        showCalculate(unit_price, diyInt + "");
    }

    private Handler handler;

    /**
     * Created lazily on the main looper, so posted work runs on the UI thread.
     */
    protected final Handler getHandler() {
        if (handler == null)
            handler = new Handler(getMainLooper());
        return handler;
    }


    /**
     * The first tag is reported as selected, and reporting it also sets diyInt to that tag's value
     * and shows its price. So the screen opens with the first lesson package chosen, and each
     * lesson string must parse as an int.
     */
    @Override
    public void showDetails(RollingDetailResponse.RollingDetail data) {
        ImageLoader.load(ParentApplication.getContext(), data.course_imgs, iv_head_img,
                new RequestOptions().placeholder(R.mipmap.one_to_one_big_pic).error(R.mipmap.one_to_one_big_pic));
        courseID = data.course_id;
        title.setText(data.course_name);
        tv_course_title.setText(data.course_name);
        unit_price = data.unit_price;
        jie.setText(data.unit_price);
        lessons = data.lessons;
        bottom.setVisibility(View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<String>(lessons) {
            @Override
            public boolean isSelected(int position, String s) {
                if (position == 0) {
                    diyInt = Integer.parseInt(s);
                    showCalculate(unit_price, s);
                }
                return position == 0;
            }

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(visitActivity()).inflate(R.layout.tag_textview, flowLayout, false);
                tv.setText(s + "课时");
                return tv;
            }
        });
    }

    /**
     * Multiplies price by count and rounds half-up to 2 decimals. For example, "12.5" × "3" gives
     * 37.50, shown as "¥37.50". Text that is not a number only logs, and the previous total stays
     * on screen. The local count shadows the field, which is why the view is reached through
     * this.count.
     */
    public void showCalculate(String unitPrice, String num) {
        if (unitPrice == null || num == null) return;
        try {
            BigDecimal price = new BigDecimal(unitPrice);
            BigDecimal count = new BigDecimal(num);
            result = price.multiply(count).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            this.count.setText("¥" + result);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRollingOrder(RollingSubmitResponse.RollingOrder result) {
        RollingSubOrderActivity.startFrom(visitActivity(), result);
    }

    /**
     * Only the API_GOODS_456 code gets a response, a blocking dialog; any other code is ignored
     * here.
     */
    @Override
    public void showCodeError(String errorCode) {
        if (TextUtils.equals("API_GOODS_456", errorCode)) {
            displayErrorDialog();
        }
    }

    /**
     * The dialog cannot be cancelled and has a single button, so confirming is the only way out;
     * it closes both the dialog and this screen.
     */
    public void displayErrorDialog() {
        new TipDialog.Builder()
                .with(visitActivity())
                .setMessage("课程有误请返回重新选择!")
                .setTitle("提示")
                .setConfirmText("确定")
                .setSingleButton(true)
                .setCancelable(false)
                .setListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }

                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();
    }

}
