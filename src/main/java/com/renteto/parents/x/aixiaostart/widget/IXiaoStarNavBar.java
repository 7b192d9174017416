/*
 * Renders a bottom bar of tabs (home page, message, service, mine) and reports tab changes to an
 * OnNavBarActionListener. Each of the last three tabs has a container and an icon, and both route
 * through one click listener. That listener ignores a repeat tap on the current tab, unchecks
 * every icon, calls the listener, then checks the tapped tab's icon and recolours the icons
 * through changeStatus. While a finger is down on one container, the touch listener makes every
 * other container and every icon unclickable. The message tab may instead start a login screen on
 * mainActivity and leave the previous tab selected.
 */
package com.renteto.parents.x.aixiaostart.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.MessageCountEvent;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.activity.PwdLoginActivity;
import com.renteto.parents.x.ui.listener.OnNavBarActionListener;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;

/**
 * desc   : 底部 NavigationBar
 */
public class IXiaoStarNavBar extends LinearLayout {

    @Bind(R.id.message)
    LinearLayout message;
    @Bind(R.id.mine)
    LinearLayout mine;
    @Bind(R.id.service)
    LinearLayout service;
    @Bind(R.id.tv_message_count_ixiao)
    TextView tv_message_count_ixiao;
    @Bind(R.id.vectorCompatMessage)
    VectorCompatTextView vectorCompatMessage;
    @Bind(R.id.vectorCompatService)
    VectorCompatTextView vectorCompatService;
    @Bind(R.id.vectorCompatMine)
    VectorCompatTextView vectorCompatMine;

    /**
     * Set only through setOnNavBarActionListener, which also reports the home page at once.
     */
    private OnNavBarActionListener listener;
    /**
     * The initial id is the home page's tab, whose page the host shows first: a tap on it then
     * changes nothing, and the first tap on any other tab passes the repeat-tap check.
     */
    private int lastClickedId = R.id.homePage;//默认是首页
    /**
     * Used only as the starting context for the login screens opened from the message tab; it is
     * set through setMainActivity.
     */
    MainActivity mainActivity;

    public IXiaoStarNavBar(Context context) {
        super(context, null);
    }

    public void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }

    public IXiaoStarNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout's children to this bar, so they exist
        // when onFinishInflate binds them by id.
        LayoutInflater.from(context).inflate(R.layout.widget_navbar_ixiaostar, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Before any listener is set, the service icon is the one shown checked.
        unCheckAllButtons();
        vectorCompatService.setChecked(true);
        changeStatus();

        vectorCompatMessage.setDrawableTopCompat(R.drawable.navbar_message_button_selector);
        vectorCompatService.setDrawableTopCompat(R.drawable.navbar_discover_button_selector);
        vectorCompatMine.setDrawableTopCompat(R.drawable.navbar_mine_button_selector);

        // Containers and icons share clickListener, which maps an icon to its container through
        // tabId. The home page view is found by id because it has no bound field.
        findViewById(R.id.homePage).setOnClickListener(clickListener);
        message.setOnClickListener(clickListener);
        mine.setOnClickListener(clickListener);
        service.setOnClickListener(clickListener);
        vectorCompatMessage.setOnClickListener(clickListener);
        vectorCompatService.setOnClickListener(clickListener);
        vectorCompatMine.setOnClickListener(clickListener);

        // Only touches on the three containers start or end a hold; touches on the icons and the
        // home page view never do.
        message.setOnTouchListener(touchListener);
        service.setOnTouchListener(touchListener);
        mine.setOnTouchListener(touchListener);
    }


    public void showMessRedIXiao() {
        // The badge reads the shared static MessageCountEvent.count. Null, zero or negative hides
        // it, 1 to 9 shows the number, and anything above 9 shows "9+"; for example, 12 gives "9+"
        // and 5 gives "5".
        if (MessageCountEvent.count != null) {
            if (MessageCountEvent.count > 0) {
                if (MessageCountEvent.count > 9) {
                    tv_message_count_ixiao.setText("9+");
                } else {
                    tv_message_count_ixiao.setText(MessageCountEvent.count + "");
                }
                tv_message_count_ixiao.setVisibility(View.VISIBLE);
            } else {
                tv_message_count_ixiao.setVisibility(View.GONE);
            }
        } else {
            tv_message_count_ixiao.setVisibility(View.GONE);
        }
    }


    //一旦touch不松手，要将其他的按钮全部禁用掉
    private boolean isStillKeep = false;

    //click会在touch之后执行
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!isStillKeep) {
                        isStillKeep = true;
                        // Only the first ACTION_DOWN while no hold is active disables the other
                        // views; v keeps its own clickability through the id passed in.
                        setButtonsClickableStatus(v.getId(), false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (isStillKeep) {
                        isStillKeep = false;
                        // View.NO_ID matches no case below, so every button is clickable again.
                        setButtonsClickableStatus(View.NO_ID, true);
                    }
                    break;
            }
            // Returning false leaves the event to the view's own handling, which is what later
            // produces the click.
            return false;
        }
    };

    //设置所有按钮的状态
    private void setButtonsClickableStatus(int currentViewId, boolean clickable) {
        // Every bound tab view gets the same value first, then the container named by
        // currentViewId is forced clickable again. For example, a down on service leaves only
        // service clickable among these six. The home page view is never changed here.
        message.setClickable(clickable);
        mine.setClickable(clickable);
        service.setClickable(clickable);
        vectorCompatMessage.setClickable(clickable);
        vectorCompatService.setClickable(clickable);
        vectorCompatMine.setClickable(clickable);
        switch (currentViewId) {
            case R.id.message:
                message.setClickable(true);
                break;
            case R.id.service:
                service.setClickable(true);
                break;
            case R.id.mine:
                mine.setClickable(true);
                break;
        }
    }


    //始终保持点击的颜色
    public void changeStatus() {
        // Each icon is coloured on its own from its checked state: themeColor when checked,
        // color_d6d6d6 otherwise. Calling this after any check change keeps the colours in step.
        if (vectorCompatMessage.isChecked()) {
            vectorCompatMessage.setTextColor(ContextCompat.getColor(ParentApplication.getContext(), R.color.themeColor));
        } else {
            vectorCompatMessage.setTextColor(ContextCompat.getColor(ParentApplication.getContext(), R.color.color_d6d6d6));
        }
        if (vectorCompatService.isChecked()) {
            vectorCompatService.setTextColor(ContextCompat.getColor(ParentApplication.getContext(), R.color.themeColor));
        } else {
            vectorCompatService.setTextColor(ContextCompat.getColor(ParentApplication.getContext(), R.color.color_d6d6d6));
        }

        if (vectorCompatMine.isChecked()) {
            vectorCompatMine.setTextColor(ContextCompat.getColor(ParentApplication.getContext(), R.color.themeColor));
        } else {
            vectorCompatMine.setTextColor(ContextCompat.getColor(ParentApplication.getContext(), R.color.color_d6d6d6));
        }
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set. A tap on the same tab as the previous
            // one does nothing, whether on its container or its icon.
            if (listener == null)
                return;
            if (lastClickedId == tabId(v.getId())) {
                return;
            }
            // All icons are cleared before the switch so that, after checkButton, at most one icon
            // is checked.
            unCheckAllButtons();

            switch (v.getId()) {
                // The home page has no icon here. checkButton ignores its id, so every icon is
                // left unchecked and lastClickedId becomes homePage.
                case R.id.homePage:
                    listener.onHomePageClick();
                    break;
                case R.id.service:
                case R.id.vectorCompatService:
                    listener.onServiceClick();
                    break;
                case R.id.mine:
                case R.id.vectorCompatMine:
                    listener.onMineClick();
                    break;
                case R.id.message:
                case R.id.vectorCompatMessage:
                    // When login is required and the user is logged out, login type "1" opens
                    // LoginActivity, "3" opens PwdLoginActivity, and any other type opens nothing.
                    // The previous tab then stays checked and recorded.
                    if (AppConfig.isLoginRequired() && !UserSession.isLogin()) {
                        if ("1".equals(LoginConfig.getLoginType())) {
                            LoginActivity.startFrom(mainActivity, null);
                        } else if ("3".equals(LoginConfig.getLoginType())) {
                            PwdLoginActivity.startFrom(mainActivity, null);
                        }
                        checkButton(lastClickedId);
                        changeStatus();
                        return;
                    } else {
                        listener.onMessageClick();
                    }
                    break;
            }
            // Checked state, colours and lastClickedId are updated after the listener runs.
            checkButton(v.getId());
            changeStatus();
            lastClickedId = tabId(v.getId());
        }
    };

    private void unCheckAllButtons() {
        vectorCompatMessage.setChecked(false);
        vectorCompatService.setChecked(false);
        vectorCompatMine.setChecked(false);

    }

    private static int tabId(int id) {
        // Maps an icon id to its container id so both count as the same tab. For example,
        // vectorCompatMine becomes mine, while container and home page ids come back unchanged.
        if (id == R.id.vectorCompatMessage) return R.id.message;
        if (id == R.id.vectorCompatService) return R.id.service;
        if (id == R.id.vectorCompatMine) return R.id.mine;
        return id;
    }

    private void checkButton(int id) {
        // A container id and its icon id check the same icon; the home page or any other id checks
        // nothing.
        switch (id) {
            case R.id.message:
                vectorCompatMessage.setChecked(true);
                break;
            case R.id.vectorCompatMessage:
                vectorCompatMessage.setChecked(true);
                break;
            case R.id.service:
                vectorCompatService.setChecked(true);
                break;
            case R.id.vectorCompatService:
                vectorCompatService.setChecked(true);
                break;
            case R.id.mine:
                vectorCompatMine.setChecked(true);
                break;
            case R.id.vectorCompatMine:
                vectorCompatMine.setChecked(true);
                break;
        }
    }

    /**
     * 设置导航栏监听器,设置后立即回调首页
     */
    public void setOnNavBarActionListener(OnNavBarActionListener listener) {
        // Passing null stores null, so later taps are ignored and no home page callback is made.
        this.listener = listener;
        autoPostHomePageActionAfterListenerAttached();
    }

    /**
     * Private and called only from setOnNavBarActionListener, so each non-null listener set
     * triggers one home page callback.
     */
    private void autoPostHomePageActionAfterListenerAttached() {
        if (listener != null) {
            // the home page shows first (lastClickedId): the service tab checked in onFinishInflate
            // is cleared
            unCheckAllButtons();
            changeStatus();
            listener.onHomePageClick();
        }
    }
}
