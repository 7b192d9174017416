/*
 * Hosts one fragment per MainTab in R.id.main_tab_content, each made on first use by
 * createFragment and then hidden or shown by to(). Every tab change goes through to(): bar clicks,
 * the MAIN_TAB extra at start and in onNewIntent, and the IXiaoStar bar's callbacks. fragments is
 * indexed by MainTab ordinal and currentTab names the shown tab, so to() and onBackPressed depend
 * on both staying in step. When isAlliedSchool is true, the IXiaoStar bar replaces the hidden
 * default bar, and message-count events mark its message tab.
 */
package com.renteto.parents.x.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.fragment.GrowUpInteractionFragment;
import com.renteto.parents.x.aixiaostart.ui.fragment.IXiaoStarDiscoverFragment;
import com.renteto.parents.x.aixiaostart.ui.fragment.IXiaoStarHomeFragment;
import com.renteto.parents.x.aixiaostart.ui.fragment.IXiaoStarPersonalFragment;
import com.renteto.parents.x.aixiaostart.widget.IXiaoStarNavBar;
import com.renteto.parents.x.bus.event.MessageCountEvent;
import com.renteto.parents.x.config.AppSetup;
import com.renteto.parents.x.im.ui.fragment.MessageCenterFragment;
import com.renteto.parents.x.im.utils.RongCloudHelper;
import com.renteto.parents.x.ui.base.BackInterceptor;
import com.renteto.parents.x.ui.base.Navigable;
import com.renteto.parents.x.ui.callback.PageRedirectCallback;
import com.renteto.parents.x.ui.category.fragment.CategoryFragment;
import com.renteto.parents.x.ui.enter.activity.FiringActivity;
import com.renteto.parents.x.ui.listener.OnNavBarActionListener;
import com.renteto.parents.x.ui.homepage.fragment.HomePageNewFragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet006Fragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet007Fragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet008Fragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet009Fragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet010Fragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTempletFragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTempleteFourthFragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTempleteSecondFragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTempleteThirdFragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTempleteWebViewFragment;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTempletefifthFragment;
import com.renteto.parents.x.ui.mall.fragment.MallFragment;
import com.renteto.parents.x.ui.mine.fragment.MineFragment;
import com.renteto.parents.x.ui.mine.fragment.MineTemplete002Fragment;
import com.renteto.parents.x.ui.mine.fragment.MineTemplete007Fragment;
import com.renteto.parents.x.ui.mine.fragment.MineTempleteFifthFragment;
import com.renteto.parents.x.ui.mine.fragment.MineTempleteFirstFragment;
import com.renteto.parents.x.ui.mine.fragment.MineTempleteFourthFragment;
import com.renteto.parents.x.ui.timetable.fragment.TimeTableFragment;
import com.renteto.parents.x.widget.activedialog.ActiveDialog;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import rx.functions.Action1;

/**
 * The main screen: a bottom bar of tabs (home, category, timetable, mall, message, mine). The home and
 * mine pages are the fragments of the templates AppSetup names. Each tab's fragment is made on
 * first use and kept; the back key first goes back inside a Navigable page. The allied-school
 * build shows the IXiaoStar bar instead: its home page (IXiaoStarHomeFragment, shown first),
 * service (discover), message (the grow-up interaction page) and mine.
 */
public class MainActivity extends BaseMvpActivity<BaseView, BasePresenter<BaseView>> implements BaseView, PageRedirectCallback, OnNavBarActionListener {

    /**
     * Extra holding the MainTab to open, stored as the Serializable enum itself.
     */
    private static final String KEY_TAB = "MAIN_TAB";
    /**
     * A key_home_action extra equal to this makes protectApp relaunch from FiringActivity.
     */
    private static final int KEY_HOME_ACTION_RESTART = 9;

    /**
     * Ordered like the first six MainTab values: index i is MainTab.values()[i], which
     * onViewCreated and to() rely on. SERVICE, the seventh value, has no view here.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_category, R.id.main_tab_timetable,
            R.id.main_tab_mall, R.id.main_tab_message, R.id.main_tab_mine};

    /**
     * One slot per MainTab ordinal, null until that tab is first shown. A slot is only filled
     * while null, so a made fragment is kept and never replaced.
     */
    private final Fragment[] fragments = new Fragment[MainTab.values().length];
    /**
     * Null until the first to(), so that first call never returns early.
     */
    private MainTab currentTab;

    public static void startFrom(Activity activity, MainTab tab) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(KEY_TAB, tab);
        activity.startActivity(intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // An empty anonymous presenter; here it only holds subscriptions.
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_tabs;
    }

    @Override
    protected boolean butterKnifeEnabled() {
        // Views are looked up with findViewById instead of ButterKnife binding.
        return false;
    }

    @Override
    protected void onViewCreated() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Captured by the listener, so each view opens its own tab, e.g. index 2 opens
            // TIMETABLE.
            final MainTab tab = MainTab.values()[i];
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    to(tab);
                }
            });
        }
        // Null when the intent has no tab extra.
        MainTab tab = (MainTab) getIntent().getSerializableExtra(KEY_TAB);
        if (AppHomeConfigUtils.isAlliedSchool()) {
            // the allied-school (IXiaoStar) build has its own bar: home page, service, message and mine
            findViewById(R.id.main_tab_bar).setVisibility(View.GONE);
            final IXiaoStarNavBar navBar = (IXiaoStarNavBar) findViewById(R.id.main_ixiaostar_bar);
            navBar.setVisibility(View.VISIBLE);
            // Gives the bar this activity and routes its clicks to the four callbacks near the end
            // of this class.
            navBar.setMainActivity(this);
            navBar.setOnNavBarActionListener(this);
            // the message tab shows the chat's unread count as it changes
            _presenter.addSubscription(RxBus.observe(MessageCountEvent.class).subscribe(new Action1<MessageCountEvent>() {
                @Override
                public void call(MessageCountEvent event) {
                    navBar.showMessRedIXiao();
                }
            }));
        }
        // Without an extra, the tab comes from AppNavigator.startTab, which reset() sets to HOME.
        to(tab != null ? tab : AppNavigator.startTab);
        // A kept session goes online in the chat here; a new login does so on LoginSuccessEvent.
        RongCloudHelper.connect();
        // the home page's pop-up advert, when the server has one
        _presenter.addSubscription(ActiveDialog.showHomeAd(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current, so later reads such as protectApp see the new extras.
        setIntent(intent);
        MainTab tab = (MainTab) intent.getSerializableExtra(KEY_TAB);
        // A new intent without a tab leaves the shown tab as it is.
        if (tab != null) {
            to(tab);
        }
    }

    /**
     * The app was restored without its start-up: go through the launcher again.
     */
    @Override
    protected void protectApp() {
        // A missing extra reads as 0, so only an explicit 9 relaunches; any other value takes the
        // base path.
        if (getIntent().getIntExtra("key_home_action", 0) == KEY_HOME_ACTION_RESTART) {
            Intent intent = new Intent(this, FiringActivity.class);
            // NEW_TASK with CLEAR_TASK removes the task's activities, so FiringActivity starts in
            // a fresh task before this one finishes.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.protectApp();
        }
    }

    @Override
    public void to(MainTab tab) {
        // Choosing the shown tab again does nothing, so its fragment is neither rebuilt nor shown
        // again.
        if (tab == currentTab) return;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The visible-hint flag is cleared as well, since hide() on its own leaves it untouched.
        if (currentTab != null && fragments[currentTab.ordinal()] != null) {
            transaction.hide(fragments[currentTab.ordinal()]);
            fragments[currentTab.ordinal()].setUserVisibleHint(false);
        }
        Fragment fragment = fragments[tab.ordinal()];
        if (fragment == null) {
            fragment = createFragment(tab);
            fragments[tab.ordinal()] = fragment;
            // Tagged with the enum's name, e.g. "MINE".
            transaction.add(R.id.main_tab_content, fragment, tab.name());
        } else {
            transaction.show(fragment);
        }
        // Commits at once, so the fragment is attached before its visible hint is set below.
        // Allowing state loss lets a switch after onSaveInstanceState go through instead of
        // throwing.
        transaction.commitNowAllowingStateLoss();
        fragment.setUserVisibleHint(true);
        currentTab = tab;
        // Only six bar views exist, so showing SERVICE, ordinal 6, leaves all six grey.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(i == tab.ordinal() ? Color.rgb(202, 39, 41) : Color.GRAY);
        }
        // the allied bar checks its other tabs itself; its home tab looks selected while its page shows
        findViewById(R.id.homePage).setSelected(tab == MainTab.HOME);
        // Called each time the tab is shown, not only when its fragment is created.
        if (fragment instanceof BackInterceptor) {
            ((BackInterceptor) fragment).toDarkMode();
        }
    }

    private Fragment createFragment(MainTab tab) {
        // Every MainTab but HOME has a case, so only HOME reaches default.
        switch (tab) {
            case CATEGORY:
                return new CategoryFragment();
            case TIMETABLE:
                return new TimeTableFragment();
            case MALL:
                return new MallFragment();
            case SERVICE:
                return new IXiaoStarDiscoverFragment();
            case MESSAGE:
                return AppHomeConfigUtils.isAlliedSchool() ? new GrowUpInteractionFragment() : new MessageCenterFragment();
            case MINE:
                Fragment mine = AppHomeConfigUtils.isAlliedSchool() ? new IXiaoStarPersonalFragment() : createMineFragment();
                Bundle arguments = new Bundle();
                // The default bar's height, read once when the mine fragment is made and passed as
                // the navBarHeight argument.
                arguments.putInt("navBarHeight", findViewById(R.id.main_tab_bar).getHeight());
                mine.setArguments(arguments);
                return mine;
            default:
                return createHomeFragment();
        }
    }

    private Fragment createHomeFragment() {
        // In the allied case, AppSetup.homeTemplate is not consulted.
        if (AppHomeConfigUtils.isAlliedSchool()) {
            return new IXiaoStarHomeFragment();
        }
        switch (AppSetup.homeTemplate) {
            case templet001:
                return new HomePageTempletFragment();
            case templet002:
                return new HomePageTempleteSecondFragment();
            case templet003:
                return new HomePageTempleteThirdFragment();
            case templet004:
                return new HomePageTempleteFourthFragment();
            case templet005:
                return new HomePageTempletefifthFragment();
            case templet007:
                return new HomePageTemplet007Fragment();
            case templet008:
                return new HomePageTemplet008Fragment();
            case templet009:
                return new HomePageTemplet009Fragment();
            case templet010:
                return new HomePageTemplet010Fragment();
            case templetNew:
                return new HomePageNewFragment();
            case templetWeb:
                return new HomePageTempleteWebViewFragment();
            // Any template without its own case gets the 006 page.
            default:
                return new HomePageTemplet006Fragment();
        }
    }

    private Fragment createMineFragment() {
        switch (AppSetup.personalCenterTemplate) {
            case personalCenter001:
                return new MineTempleteFirstFragment();
            case personalCenter002:
                return new MineTemplete002Fragment();
            case personalCenter004:
                return new MineTempleteFourthFragment();
            case personalCenter005:
                return new MineTempleteFifthFragment();
            case personalCenterFixed:
                return new MineFragment();
            // Any personal-centre template without its own case gets the 007 page.
            default:
                return new MineTemplete007Fragment();
        }
    }

    /**
     * This callback and the three below come from the IXiaoStar bar and switch tabs through to(),
     * like the bar clicks.
     */
    @Override
    public void onHomePageClick() {
        to(MainTab.HOME);
    }

    @Override
    public void onServiceClick() {
        to(MainTab.SERVICE);
    }

    @Override
    public void onMessageClick() {
        to(MainTab.MESSAGE);
    }

    @Override
    public void onMineClick() {
        to(MainTab.MINE);
    }

    /**
     * Lets a home page draw under the status bar (transparent) or below it.
     */
    public void setTransparent(boolean transparent) {
        if (transparent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onBackPressed() {
        // With no tab shown yet there is no fragment, and back goes straight to the activity.
        Fragment fragment = currentTab == null ? null : fragments[currentTab.ordinal()];
        // The page keeps the back press only while it reports shouldBack; otherwise the activity
        // handles it.
        if (fragment instanceof Navigable && ((Navigable) fragment).shouldBack()) {
            ((Navigable) fragment).goBack();
        } else {
            super.onBackPressed();
        }
    }
}
