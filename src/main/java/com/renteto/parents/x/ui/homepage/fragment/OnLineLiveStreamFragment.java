/*
 * Lists the user's online live courses in a lazily set-up fragment with pull-to-refresh and
 * load-more, backed by OnLineLiveStreamPresenter. Setup waits for onViewCreatedLazily. The
 * presenter then fills the adapter through fillOnLineLiveStream, or shows the empty or error page.
 * Tapping a course's classroom button starts a live session: one with isp type 2 goes through
 * GenseeLive with an InitParam and a GSFastConfig, and any other type hands a parameter map to a
 * zalnotra object. The fragment also implements a_2 and b_2. Their callbacks below turn integer
 * codes and class events into dialogs or toasts.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.LookCoursePlanActivity;
import com.renteto.parents.x.ui.homepage.adapter.OnLineLiveStreamAdapter;
import com.renteto.parents.x.ui.homepage.presenter.OnLineLiveStreamPresenter;
import com.renteto.parents.x.ui.homepage.view.OnLineLiveStreamView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.zalnotra.c.a_2;
import com.zalnotra.c.b_2;
import com.zalnotra.d.h;
import com.zalnotra.tools.d;
import com.zalnotra.tools.g;
import com.zalnotra.tools.q;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.fastsdk.GenseeLive;
import com.gensee.fastsdk.core.GSFastConfig;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

public class OnLineLiveStreamFragment extends BaseMvpLazyFragment<OnLineLiveStreamView, OnLineLiveStreamPresenter> implements OnLineLiveStreamView, a_2,b_2 {

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    private OnLineLiveStreamAdapter onLineLiveStreamAdapter;
    /**
     * These defaults feed the publish and watch settings of every GSFastConfig that init263Live
     * builds.
     */
    private int defPubScreenMode = 0;
    private int defWatchScreenMode = 0;
    private boolean defPubHardEncode = true; // 是否硬编码
    private int defQuality = 0;

    /**
     * Replaced with a new config on each Gensee launch. Only the most recent one is kept.
     */
    private GSFastConfig gsFastConfig;

    public static OnLineLiveStreamFragment newInstance() {
        OnLineLiveStreamFragment fragment = new OnLineLiveStreamFragment();
        return fragment;
    }

    @Override
    protected OnLineLiveStreamPresenter createPresenter() {
        return new OnLineLiveStreamPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_on_line_live_stream;
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        initView();
        setListener();
        _presenter.loadFirstPage();

    }

    private void initView() {
        com.zalnotra.d.b_2.a().a(this,this);
        d.a().a(getContext(), com.zalnotra.a_2.d);
        // Sets up Bugly crash reporting for this context. The false argument turns its debug mode
        // off.
        CrashReport.initCrashReport(getContext(), "YOUR_BUGLY_APP_ID", false);
        g.a(getActivity(), 4);
        // A vertical, non-reversed list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        onLineLiveStreamAdapter = new OnLineLiveStreamAdapter();
        swipeTarget.setAdapter(onLineLiveStreamAdapter);
    }

    private void setListener() {

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.reload();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMore();
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                processingDialog();
                _presenter.reload();
            }
        });
        // setOnScrollListener replaces any listener set earlier this way, unlike
        // addOnScrollListener. At the end of the list it only switches the layout into
        // loading-more, which then calls the load-more listener above.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        onLineLiveStreamAdapter.setSeeCourseListener(new OnLineLiveStreamAdapter.SeeCourseListener() {
            @Override
            public void onSeeCourseClick(OnLineLiveStreamResponse.Result.Data data) {
                // Passes the course's server and login fields through as they are. Nothing is
                // checked here, unlike on the classroom path.
                LookCoursePlanActivity.startFrom(getActivity(),data.getGoods_id(),
                        data.getStudent_id(),data.getServername(),data.getUsertype(),data.getSerial(),
                        data.getUsername(),data.getDomain(),data.getUserpassword());
            }
        });
        onLineLiveStreamAdapter.setClassroomListener(new OnLineLiveStreamAdapter.ClassroomListener() {
            @Override
            public void onClassroomClick(OnLineLiveStreamResponse.Result.Data data) {
                // Only the exact string "1" counts as live. Any other status shows the not-started
                // toast.
                if (data.getLive_status().equals("1")) {
                    // Isp type 2 goes through the Gensee launch. Every other type uses the
                    // zalnotra room, which needs server name, user type, serial, user name and
                    // domain to be non-empty.
                    if(data.getIsp_type() == 2){
                        init263Live(data.getLive_goods_263_data());
                    }else{
                        if (!TextUtils.isEmpty(data.getServername()) && !TextUtils.isEmpty(data.getUsertype()) && !TextUtils.isEmpty(data.getSerial()) && !TextUtils.isEmpty(data.getUsername()) && !TextUtils.isEmpty(data.getDomain()) && !TextUtils.isEmpty(data.getDomain())) {

                            // 组装进入教室的参数
                            Map<String, Object> params = new HashMap<>();
                            // The map carries the room fields from the item, a host read from a
                            // static field of com.zalnotra.d.b_2, and a fixed port of 80.
                            params.put("servername", data.getServername());
                            params.put("userrole", data.getUsertype());
                            params.put("host", com.zalnotra.d.b_2.a);
                            params.put("port", 80);
                            params.put("serial", data.getSerial());
                            params.put("nickname", data.getUsername());
                            params.put("domain", data.getDomain());
                            params.put("password", data.getUserpassword());

                            com.zalnotra.d.b_2.a().a(getActivity(), params);
                        }else{
                            toastMsg("直播数据错误");
                        }
                    }

                }else{
                    toastMsg("直播课程暂未开始");
                }
            }
        });
    }

    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {

    }

    @Override
    public void fillOnLineLiveStream(OnLineLiveStreamResponse response, boolean isRefresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // isRefresh true replaces the adapter's list with the page's data. False appends it after
        // the items already shown.
        if (isRefresh) {
            onLineLiveStreamAdapter.refreshData(response.getResult().getData());
        } else {
            onLineLiveStreamAdapter.addData(response.getResult().getData());
        }
    }
    @Override
    public void callBack(final int code) {
        q.a();
        if (code == 0 || code == 100) {
            return;
        }
        if (code == 101) {
            errorTipDialog(getActivity(), R.string.checkmeeting_error_5005);
            return;
        }
        if (code == 4008 || code == 4110) {
            return;
        }
        if(code==4007){
            errorTipDialog(getActivity(), R.string.checkmeeting_error_4007);
            return;
        }
        if(code==3001){
            errorTipDialog(getActivity(),R.string.checkmeeting_error_3001);
            return;
        }
        if(code==3002){
            errorTipDialog(getActivity(),R.string.checkmeeting_error_3002);
            return;
        }
        if(code==3003){
            errorTipDialog(getActivity(),R.string.checkmeeting_error_3003);
            return;
        }
        if(code==4109){
            errorTipDialog(getActivity(), R.string.checkmeeting_error_4109);
            return;
        }
        if(code==4103){
            errorTipDialog(getActivity(), R.string.checkmeeting_error_4103);
            return;
        }
        if(code==5006||code==4012){
            return;
        }
        errorTipDialog(getActivity(), R.string.WaitingForNetwork);
    }

    public void errorTipDialog(Activity act, int msg) {
        // The dialog is shown only while the activity is alive. Showing one on a finishing or
        // destroyed activity makes Android throw a window token error.
        if (act != null && !act.isFinishing() && !act.isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            builder.setTitle(getString(R.string.link_tip));
            builder.setMessage(getString(msg));
            builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }
    @Override
    public void onKickOut(int code) {
        // Two separate checks: a code equal to neither h.d nor h.c shows nothing.
        if(code == h.d) {
            toastMsg(getString(R.string.kick_out_tip));
        }
        if(code == h.c){
            toastMsg(getString(R.string.chairman_kick_out));
        }
    }

    /**
     * Types 1 and 2 show the same permission toast. Every other type is ignored.
     */
    public void onWarning(int nType) {
        if (nType ==1) {
            toastMsg("视频打开失败请前往设置设置权限");
        }
        if(nType == 2){
            toastMsg("视频打开失败请前往设置设置权限");
        }
    }

    @Override
    public void onClassBegin() {
        toastMsg("已经上课了");
    }
    @Override
    public void onClassDismiss() {
        toastMsg("已经下课了");
    }
    /**
     * Nothing is launched when getInitParam returns null. The config turns on hard decoding and
     * the document, chat, Q&A, intro, picture-in-picture, hand, network, danmu and close-video
     * controls. It sets publishing off, so the session only watches.
     */
    public void init263Live(OnLineLiveStreamResponse.Result.Data.LiveGoods263DataBean liveGoods263DataBean) {
        InitParam initParams = getInitParam(liveGoods263DataBean);
        if (initParams != null) {
            gsFastConfig = new GSFastConfig();
            gsFastConfig.setHardDecode(true);
            gsFastConfig.setShowDoc(true);
            gsFastConfig.setShowChat(true);
            gsFastConfig.setShowQa(true);
            gsFastConfig.setShowIntro(true);
            gsFastConfig.setPublish(false);
            gsFastConfig.setPublishScreenMode(defPubScreenMode);
            gsFastConfig.setWatchScreenMode(defWatchScreenMode);
            gsFastConfig.setHardEncode(defPubHardEncode);
            gsFastConfig.setPubQuality(defQuality);
            gsFastConfig.setShowPIP(true);
            gsFastConfig.setShowHand(true);
            gsFastConfig.setShownetSwitch(true);
            gsFastConfig.setShowDanmuBtn(true);
            gsFastConfig.setShowCloseVideo(true);
            GenseeLive.startLive(visitActivity(),gsFastConfig,initParams);
        }
    }

    /**
     * 组装InitParam
     */
    private InitParam getInitParam(  OnLineLiveStreamResponse.Result.Data.LiveGoods263DataBean liveGoods263DataBean) {
        // The bean's title becomes the nickname, and its student client password becomes the join
        // password.
        String code = liveGoods263DataBean.getRoomId();
        String name = liveGoods263DataBean.getTitle();
        String joinPass = liveGoods263DataBean.getStudentClientPassword();
        InitParam initparam = null;
        if (!"".equals("classroom.example") && !TextUtils.isEmpty(code)) {
            initparam = new InitParam();
            // 域名
            initparam.setDomain("classroom.example");
            // 直播编号
            initparam.setLiveId(code);
            // 昵称
            initparam.setNickName(name);
            // 参会口令
            initparam.setJoinPwd(joinPass);
            // 服务类型
            initparam.setServiceType(ServiceType.TRAINING);
        } else {
            // With an empty room id, this toast is shown and null is returned, so init263Live
            // starts nothing.
            toastMsg("域名和编号都不能为空");
        }
        return initparam;
    }
}
