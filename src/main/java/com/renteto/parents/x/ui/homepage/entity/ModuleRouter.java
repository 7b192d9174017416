/*
 * Routes a home-page function entry either to a native screen or to a web page. A static table
 * maps numeric module codes to names of HomeEntryAction constants. openFunction uses that table
 * when the entry has no link URL. Otherwise it opens the URL in FrameWebActivity if a user is
 * logged in, or starts the login screen selected by LoginConfig.loginType. The table is filled
 * once, in a static block, when the class loads.
 */
package com.renteto.parents.x.ui.homepage.entity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.FrameWebActivity;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 模块管理
 */
public class ModuleRouter {

    /**
     * Keys are the module_num values carried by PageFunction items; values must be exact
     * HomeEntryAction constant names, because openFunction turns them back into constants with
     * valueOf, which throws IllegalArgumentException for an unknown name.
     */
    static Map<Integer, String> moduleActions = new HashMap<Integer, String>();

    static {
        // Codes are not contiguous: 15, 21 and 22, among others, are absent, and any code not
        // listed here falls through to the not-yet-open toast in openFunction.
        moduleActions.put(1, HomeEntryAction.SearchLessonAction.name());//搜索课程
        moduleActions.put(2, HomeEntryAction.OtoVipAction.name());//1对1VIP
        moduleActions.put(3, HomeEntryAction.RollingClassAction.name());//滚动班
        moduleActions.put(4, HomeEntryAction.ServiceCampusAction.name());//服务校区
        moduleActions.put(5, HomeEntryAction.SearchTeacherAction.name());//搜索老师
        moduleActions.put(6, HomeEntryAction.TimeTableAction.name());//课程表
        moduleActions.put(7, HomeEntryAction.CommentAction.name());//点评
        moduleActions.put(8, HomeEntryAction.MyChildAction.name());//我的小孩
        moduleActions.put(9, HomeEntryAction.HomeWorkAction.name());//作业
        moduleActions.put(10, HomeEntryAction.AuditionAction.name());//试听
        moduleActions.put(11, HomeEntryAction.MessagesAction.name());//消息
        moduleActions.put(12, HomeEntryAction.ShopCarAction.name());//购物车
        moduleActions.put(13, HomeEntryAction.InvoiceAction.name());//发票
        moduleActions.put(14, HomeEntryAction.AppSettingAction.name());//设置
        moduleActions.put(16, HomeEntryAction.WithDrawAction.name());//退费申请
        moduleActions.put(19, HomeEntryAction.NewsAction.name());//资讯
        moduleActions.put(20, HomeEntryAction.MyWalletAction.name());//我的钱包
        moduleActions.put(97, HomeEntryAction.SelectMerchantAction.name());//切换机构
        moduleActions.put(99, HomeEntryAction.WaitPayAction.name());//待支付
        moduleActions.put(98, HomeEntryAction.MyOrdersAction.name());// 全部订单
        moduleActions.put(23, HomeEntryAction.FullTimeClassAction.name());//全日制班
        moduleActions.put(24, HomeEntryAction.EnterCourse.name());
        moduleActions.put(25, HomeEntryAction.BonusMall.name());//奖励商城
        moduleActions.put(17, HomeEntryAction.LiveStreamAction.name());//视频直播
        moduleActions.put(94, HomeEntryAction.CommentReceiver.name());// 点评
        moduleActions.put(35, HomeEntryAction.GoAndLeaveSchool.name());// 到校离校
        moduleActions.put(37, HomeEntryAction.MyCoupon.name());// 我的优惠券
        moduleActions.put(38, HomeEntryAction.SampleReels.name());// 展示录像
        moduleActions.put(18, HomeEntryAction.ClassCircleAction.name());// 班级圈
    }

    public static void openFunction(Activity activity, FunctionSetResponse.ResultBean.PageFunction item) {
        // TextUtils.isEmpty treats a null and an empty link_url alike, and either one means a
        // native module; item itself must not be null.
        if (TextUtils.isEmpty(item.link_url)) {
            // module_num is boxed for the lookup. A code missing from the table shows a short
            // toast on the application context instead of navigating.
            if (moduleActions.get(item.module_num) == null) {
                Toast.makeText(ParentApplication.getInstance(), "此功能暂未开放，敬请期待", Toast.LENGTH_SHORT).show();
            } else {
                // Looks the name up again, converts it back to its enum constant and runs that
                // constant's perform with the calling activity.
                HomeEntryAction.valueOf(moduleActions.get(item.module_num)).perform(activity);
            }
        } else {
            // Web links require a login. When no user is logged in, this method only opens the
            // login screen and does not open the link.
            if (UserSession.isLoggedIn()) {
                FrameWebActivity.startFrom(activity, item.link_url);
            } else {
                // A loginType that matches neither case leaves the user on the current screen.
                switch (LoginConfig.loginType) {
                    case login001:
                        LoginActivity.startFrom(activity, null);
                        break;
                    case login002:
                        Login002Activity.startFrom(activity, null);
                        break;
                }
            }
        }
    }
}
