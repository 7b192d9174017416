/*
 * Maps each home-page entry to the screen it opens: every enum constant overrides
 * HomeEntryHandler.perform, so a caller picks a constant and calls perform with the current
 * Activity. Some entries first check UserSession.isLoggedIn(). When the user is logged out, they
 * open the login screen chosen by LoginConfig.loginType instead of their target. The rest open
 * their screen directly. The enum keeps no state of its own. Everything it reads lives in shared
 * static holders: UserSession, LoginConfig.loginType, ApiClientConfig's token holder and merchant
 * id, ApiConfig.baseUrl and CityNameFormatter's invoice type. So the same entry can behave
 * differently from one call to the next.
 */
package com.renteto.parents.x.ui.homepage.entity;

import android.app.Activity;
import android.content.Intent;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.common.utils.ActivityNavigator.ActivityRouter;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.aixiaostart.ui.activity.GrowUpBusinessActivity;
import com.renteto.parents.x.bus.event.MessageCountEvent;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.invoice.ui.InvoiceRecordsActivity;
import com.renteto.parents.x.invoice.ui.MyInvoicesActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.MyWalletWebActivity;
import com.renteto.parents.x.ui.classcircle.MonmentsActivity;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusSearchWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.LessonAndCommentWebActivity;
import com.renteto.parents.x.ui.homepage.activity.LiveStreamActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageWebActivity;
import com.renteto.parents.x.ui.homepage.activity.NewCouponActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.ui.homepage.activity.OtoSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherSearchWebActivity;
import com.renteto.parents.x.ui.mine.BonusMallWebActivity;
import com.renteto.parents.x.ui.mine.activity.AppSettingActivity;
import com.renteto.parents.x.ui.mine.activity.CustomerServiceActivity;
import com.renteto.parents.x.ui.mine.activity.MyAuditionsWebActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.SampleReelsActivity;
import com.renteto.parents.x.ui.mine.activity.SelectMerchatActivity;
import com.renteto.parents.x.ui.timetable.activity.FullTimeWebActivity;
import com.renteto.parents.x.ui.timetable.activity.ShopCarActivity;
import com.renteto.parents.x.ui.timetable.activity.TimeTableWebActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头部入口列表
 */
public enum HomeEntryAction implements HomeEntryHandler {

    /**
     * 搜索班级
     */
    SearchLessonAction {
        @Override
        public void perform(Activity activity) {
            // The five search entries differ only in the activity started and the
            // SearchFilter.Builder preset handed to it, so a new search entry needs both.
            CourseListWebViewActivity.startFrom(activity, new SearchFilter.Builder().forCourse());
        }
    },

    /**
     * oto vip
     */
    OtoVipAction {
        @Override
        public void perform(Activity activity) {
            OtoSearchWebActivity.startFrom(activity, new SearchFilter.Builder().forOneToOne());
        }
    },

    /**
     * 滚动班级搜索
     */
    RollingClassAction {
        @Override
        public void perform(Activity activity) {
            RollingSearchWebActivity.startFrom(activity, new SearchFilter.Builder().forRolling());
        }
    },

    /**
     * 门店服务搜索
     */
    ServiceCampusAction {
        @Override
        public void perform(Activity activity) {
            CampusSearchWebViewActivity.startFrom(activity, new SearchFilter.Builder().forCampus());
        }
    },

    /**
     * 教师搜索
     */
    SearchTeacherAction {
        @Override
        public void perform(Activity activity) {
            TeacherSearchWebActivity.startFrom(activity, new SearchFilter.Builder().forTeacher());
        }
    },

    /**
     * 课表
     */
    TimeTableAction {
        @Override
        public void perform(Activity activity) {
            TimeTableWebActivity.startFrom(activity);
        }
    },

    /**
     *  课堂评价
     */
    CommentAction {
        @Override
        public void perform(Activity activity) {
            // Opens the same activity as CommentReceiver, but with an empty string as its
            // argument, while CommentReceiver passes a JSON string; that argument is the only
            // thing separating the two entries.
            LessonAndCommentWebActivity.startFrom(activity,"");
        }
    },

    /**
     * 孩子
     */
    MyChildAction {
        @Override
        public void perform(Activity activity) {
            if (UserSession.isLoggedIn()) {
                activity.startActivity(new Intent(activity, MyChildrenActivity.class));
            } else {
                // Unlike the entries that pass null to the login screen, this one builds a Target
                // holding the caller's class name as payload and MyChildrenActivity as
                // activityClass, and hands it to whichever login screen is used.
                LoginActivity.Target target = new LoginActivity.Target();
                target.payload = activity.getClass().getName();
                target.activityClass = MyChildrenActivity.class;
                // Only login001 and login002 have a case, so if loginType holds any other value,
                // tapping this entry while logged out opens nothing.
                switch (LoginConfig.loginType) {
                    case login001:
                        LoginActivity.startFrom(activity, target);
                        break;
                    case login002:
                        Login002Activity.startFrom(activity,target);
                        break;
                }
            }
        }
    },

    /**
     * 作业
     */
    HomeWorkAction {
        @Override
        public void perform(Activity activity) {
            //进入第一个孩子的页面
            MyChildWorkActivity.startFrom(activity, 0);
        }
    },

    /**
     * 试听
     */
    AuditionAction {
        @Override
        public void perform(Activity activity) {
            MyAuditionsWebActivity.startFrom(activity, "");
        }
    },

    /**
     * 消息
     */
    MessagesAction {
        @Override
        public void perform(Activity activity) {
            // No login check and no message-count reset here, unlike GoAndLeaveSchool, which opens
            // the same MessageWebActivity.
            MessageWebActivity.startFrom(activity);
        }
    },

    /**
     * 购物车
     */
    ShopCarAction {
        @Override
        public void perform(Activity activity) {
            ShopCarActivity.startFrom(activity);
        }
    },

    /**
     * 发票
     */
    InvoiceAction {
        @Override
        public void perform(Activity activity) {
            if (UserSession.isLoggedIn()) {
                // Invoice type "1" opens invoice records; any other value opens my invoices with
                // the merchant phone. getInvoiceType() must not be null here, since equals is
                // called on it.
                if(CityNameFormatter.getInvoiceType().equals("1")){
                    InvoiceRecordsActivity.startFrom(activity);
                }else {
                    MyInvoicesActivity.startFrom(activity, AppConfigHelper.getMerchantPhone());
                }
            } else {
                // The logged-out branch passes null as the login target, so no destination class
                // or caller name goes with it.
                switch (LoginConfig.loginType) {
                    case login001:
                        LoginActivity.startFrom(activity, null);
                        break;
                    case login002:
                        Login002Activity.startFrom(activity,null);
                        break;
                }
            }
        }
    },

    /**
     * 设置
     */
    AppSettingAction {
        @Override
        public void perform(Activity activity) {
            // Goes through ActivityRouter with the class rather than a startFrom helper on the
            // activity itself.
            ActivityRouter.start(activity, AppSettingActivity.class);
        }
    },

    /**
     * 提现
     */
    WithDrawAction {
        @Override
        public void perform(Activity activity) {
            // Same login guard as MyChildAction, including a Target that names
            // CustomerServiceActivity, so the destination is sent along with the login request.
            if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity,CustomerServiceActivity.class));
            } else {
                LoginActivity.Target target = new LoginActivity.Target();
                target.payload = activity.getClass().getName();
                target.activityClass = CustomerServiceActivity.class;
                switch (LoginConfig.loginType) {
                    case login001:
                        LoginActivity.startFrom(activity, target);
                        break;
                    case login002:
                        Login002Activity.startFrom(activity,target);
                        break;
                }
            }
        }
    },

    /**
     * 直播列表
     */
    LiveStreamAction {
        @Override
        public void perform(Activity activity) {
            LiveStreamActivity.startFrom(activity, 0);
        }
    },

    /**
     * 班级圈
     */
    ClassCircleAction {
        @Override
        public void perform(Activity activity) {
            MonmentsActivity.startFrom(activity);
        }
    },

    /**
     * 资讯
     */
    NewsAction {
        @Override
        public void perform(Activity activity) {
            // The login state is read once so that both token fields come from the same check;
            // when logged out, the token holder is not touched at all.
            boolean logedIn = UserSession.isLoggedIn();
            String token_key = logedIn ? ApiClientConfig.tokenHolder.getTokenKey() : "";
            String token_val = logedIn ? ApiClientConfig.tokenHolder.getTokenValue() : "";
            // The query is built by plain string concatenation. For example, when logged out with
            // merchant id 12, the URL ends in
            // articleList.html?token_key=&token_val=&merchant_id=12, so both token parameters go
            // out empty.
            NewsListActivity.startFrom(activity, ApiConfig.baseUrl + "view/Article/articleList.html?token_key=" + token_key + "&token_val=" + token_val + "&merchant_id=" + ApiClientConfig.getMerchantId());
        }
    },

    /**
     * 我的钱包
     */
    MyWalletAction {
        @Override
        public void perform(Activity activity) {
            // Same logged-out handling as InvoiceAction: the login screen is opened with a null
            // target.
            if (UserSession.isLoggedIn()) {
                MyWalletWebActivity.startFrom(activity);
            } else {
                switch (LoginConfig.loginType) {
                    case login001:
                        LoginActivity.startFrom(activity, null);
                        break;
                    case login002:
                        Login002Activity.startFrom(activity,null);
                        break;
                }
            }
        }
    },

    /**
     * 切换商户
     */
    SelectMerchantAction {
        @Override
        public void perform(Activity activity) {
            SelectMerchatActivity.startFrom(activity);
        }
    },

    /**
     * 待支付
     */
    WaitPayAction {
        @Override
        public void perform(Activity activity) {
            // Opens the same orders screen as MyOrdersAction; the two int arguments (1,1 here, 0,0
            // there) are all that separates the two entries.
            MyOrdersActivity.startFrom(activity,1,1);
        }
    },

    /**
     * 我的订单
     */
    MyOrdersAction {
        @Override
        public void perform(Activity activity) {
            MyOrdersActivity.startFrom(activity,0,0);
        }
    },

    /**
     * 全日制
     */
    FullTimeClassAction {
        @Override
        public void perform(Activity activity) {
            FullTimeWebActivity.startFrom(activity);
        }
    },

    /**
     * 进入小课程的入口
     */
    EnterCourse{
        @Override
        public void perform(Activity activity) {
            GrowUpBusinessActivity.startFrom(activity);
        }
    },

    /**
     * 积分商城
     */
    BonusMall{
        @Override
        public void perform(Activity activity) {
            // Logged-out users are sent to login with a null target, as in MyWalletAction.
            if (UserSession.isLoggedIn()) {
                BonusMallWebActivity.startFrom(activity);
            } else {
                switch (LoginConfig.loginType){
                    case login001:
                        LoginActivity.startFrom(activity, null);
                        break;
                    case login002:
                        Login002Activity.startFrom(activity,null);
                        break;
                }
            }
        }
    },

    /**
     * 课堂评价签收
     */
    CommentReceiver{
        @Override
        public void perform(Activity activity) {
            try {
                // The JSON payload is the only difference from CommentAction; put on a fresh
                // object with a string value, it serialises to {"type":"ClassPingReceive"}.
                JSONObject object=new JSONObject();
                    object.put("type","ClassPingReceive");
                LessonAndCommentWebActivity.startFrom(activity,object.toString());
            } catch (JSONException e) {
                // The catch only prints the stack trace, so if building the payload fails, no
                // screen is opened and the caller is not told.
                e.printStackTrace();
            }
        }
    },

    /**
     * 考勤签到和签到消息
     */
    GoAndLeaveSchool {
        @Override
        public void perform(Activity activity) {
            if (UserSession.isLoggedIn()) {
                // The screen is started before the count is touched. The event is posted only
                // after reset, so anything reacting to MessageCountEvent on RxBus runs after the
                // clear. Logged-out users skip both steps.
                MessageWebActivity.startFrom(activity);
                //清空消息提醒
                MessageCountEvent.reset();
                RxBus.post(new MessageCountEvent());
            } else {
                switch (LoginConfig.loginType) {
                    case login001:
                        LoginActivity.startFrom(activity, null);
                        break;
                    case login002:
                        Login002Activity.startFrom(activity,null);
                        break;
                }
            }
        }
    },

    /**
     * 我的优惠券
     */
    MyCoupon{
        @Override
        public void perform(Activity activity) {
            if (UserSession.isLoggedIn()) {
                // MyCoupon and SampleReels share the guard used by BonusMall: open the screen when
                // logged in, otherwise open login with a null target.
                NewCouponActivity.startFrom(activity);
            } else {
                switch (LoginConfig.loginType) {
                    case login001:
                        LoginActivity.startFrom(activity, null);
                        break;
                    case login002:
                        Login002Activity.startFrom(activity,null);
                        break;
                }
            }
        }
    },

    /**
     * 优秀课样
     */
    SampleReels{
        @Override
        public void perform(Activity activity) {
            if (UserSession.isLoggedIn()) {
                SampleReelsActivity.startFrom(activity);
            } else {
                switch (LoginConfig.loginType) {
                    case login001:
                        LoginActivity.startFrom(activity, null);
                        break;
                    case login002:
                        Login002Activity.startFrom(activity,null);
                        break;
                }
            }
        }
    },
    ;
}
