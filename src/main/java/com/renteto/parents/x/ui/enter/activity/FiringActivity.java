package com.renteto.parents.x.ui.enter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.api.response.AdvertResponse.ResultBean.DataBean;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.login.SplashAdvertLoader;
import com.renteto.parents.x.ui.enter.login.SplashPresenter;
import com.renteto.parents.x.ui.enter.view.FiringView;
import com.renteto.parents.utils.SdkInitializer;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.utils.xml.AdvertParser;
import com.renteto.parents.x.utils.xml.AdvertXmlParser;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.request.RequestOptions;
import com.coding.qzy.baselibrary.utils.permission.PermissionConstants.PermissionGroup;
import com.coding.qzy.baselibrary.utils.permission.PermissionDispatcher;
import com.coding.qzy.baselibrary.utils.permission.PermissionRequester;
import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionDenied;
import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionGranted;
import com.coding.qzy.baselibrary.utils.status.AppStatusChecker;
import com.zalnotra.c.a_2;
import com.zalnotra.c.b_2;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.fastsdk.GenseeLive;
import com.gensee.fastsdk.core.GSFastConfig;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 引入页
 */
public class FiringActivity extends BaseMvpActivity<FiringView, SplashPresenter> implements FiringView, a_2, b_2 {

    //设置界面
    @Bind(R.id.welcomePage)
    ImageView welcomePage;
    private GSFastConfig gsFastConfig;
    private ObjectAnimator objectAnimator;
    private AdvertParser parser;
    private List<AdvertResponse.ResultBean.DataBean> splashAdvList = new ArrayList<>();
    private DataBean splashAdvShowEntity;


    private int defPubScreenMode = 0;
    private Uri uri;
    private int defWatchScreenMode = 0;
    private boolean defPubHardEncode = true;
    private int defQuality = 0;

    /**
     * @return 返回布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_firing;
    }

    /**
     * 创建presenter
     *
     * @return 返回Presenter
     */
    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void stepToAdvert(DataBean splashAdvEntity) {
        SplashAdvActivity.start(visitActivity(), splashAdvEntity);
        FiringActivity.this.finish();
    }

    @Override
    public DataBean provideAdvinfo() {
        return splashAdvShowEntity;
    }

    /**
     * 在setContentView之前执行的操作
     */
    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected boolean lightStatusBarMode() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppStatusChecker.getInstance().setStatus(2);
        super.onCreate(savedInstanceState);
        ImageLoader.load(ParentApplication.getContext(), R.mipmap.firing_page, welcomePage, new RequestOptions());
    }




    private void requestLocationPermissions() {
        PermissionRequester.getInstance().with(this)
                .permission(PermissionGroup.LOCATION)
                .requestCode(7)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionDispatcher.dispatch(this, requestCode, permissions, grantResults);
    }

    public void initLive(){
        String type = uri.getQueryParameter("live_type");
        if ("2".equals(type)) {
            String domain = uri.getQueryParameter("talk_domain");
            String ipAddress = uri.getQueryParameter("talk_servername");
            String userrole = uri.getQueryParameter("talk_userrole");
            String uid = uri.getQueryParameter("talk_serial");
            String username = uri.getQueryParameter("talk_nickname");
            String password = uri.getQueryParameter("talk_password");
            Map<String, Object> classRoomInfo = new HashMap<>();
            classRoomInfo.put("servername", ipAddress);
            classRoomInfo.put("userrole", userrole);
            classRoomInfo.put("host", com.zalnotra.d.b_2.a);
            classRoomInfo.put("port", 80);
            classRoomInfo.put("serial", uid);
            classRoomInfo.put("nickname", username);
            classRoomInfo.put("domain",domain);
            classRoomInfo.put("password", password);
            com.zalnotra.d.b_2.a().a(visitActivity(),classRoomInfo);
            FiringActivity.this.finish();
        } else {
            String domain = uri.getQueryParameter("domain");
            String roomId = uri.getQueryParameter("id");
            String nick_name = uri.getQueryParameter("nickname");
            String pwd = uri.getQueryParameter("pwd");
            String userId = uri.getQueryParameter("uid");
            init263Live(domain, roomId, nick_name, pwd,userId);
            FiringActivity.this.finish();
        }
    }

    @PermissionGranted(requestCode = 7)
    public void onLocationPermissionGranted() {
      initLive();
    }

    @PermissionDenied(requestCode = 7)
    public void onLocationPermissionDenied(String permissions) {
        initLive();
    }

    @Override
    protected void onViewCreated() {
        //获取当前Intent
        Intent intent = getIntent();
        String action = intent.getAction();
        objectAnimator = ObjectAnimator.ofFloat(welcomePage, "alpha", 0f, 1f).setDuration(2500);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SdkInitializer.initLazySdks(ParentApplication.getContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (uri == null) {
                    _presenter.checkSession();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        uri = intent.getData();
        if (uri == null) {
            checkAdvert();
            SplashAdvertLoader.refresh(getApplicationContext());
            objectAnimator.start();
        } else {
            com.zalnotra.d.b_2.a().a(this, this);
            SdkInitializer.initLazySdks(ParentApplication.getContext());
            requestLocationPermissions();
        }

    }


    public void checkAdvert() {
        FileInputStream stream = null;
        try {
            stream = openFileInput("splashAdv.xml" );
            parser = new AdvertXmlParser();
            splashAdvList = parser.parse(stream);
            if(!splashAdvList.isEmpty()) {
                for(int i = 0;i<splashAdvList.size();i++) {
                    DataBean dataBean = splashAdvList.get(i);
                    if(!"1".equals(dataBean.status)
                            || TextUtils.isEmpty(dataBean.filePath)) {
                        splashAdvList.remove(dataBean);
                        i--;
                    }
                }
            }

            if(!splashAdvList.isEmpty()){
                int currentPos = new Random().nextInt(splashAdvList.size());
                splashAdvShowEntity = splashAdvList.get(currentPos);
            }

        } catch (Exception e) {

        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (objectAnimator != null && objectAnimator.isRunning())
            objectAnimator.cancel();
    }


    public void init263Live(String domain, String roomId, String nickName, String pwd,String userId) {
        Log.d("zhiboParam", "domain=" + domain + ",roomid=" + roomId + ",nick_name=" + nickName + ",userId="+userId);
        InitParam param = getInitParam(domain, roomId, nickName, pwd,userId);
        if (param == null) {
            return;
        }

        // 配置界面
        gsFastConfig = new GSFastConfig();
        gsFastConfig.setHardDecode(true); // 视频解码方式 true:硬件解码, false:软件解码

        gsFastConfig.setShowDoc(true);    // 显示文档
        gsFastConfig.setShowChat(true);   // 显示聊天
        gsFastConfig.setShowQa(true);     // 显示问答
        gsFastConfig.setShowIntro(true);  // 介绍

        gsFastConfig.setPublish(false);     //是否发布
        gsFastConfig.setPublishScreenMode(defPubScreenMode);//设置发布页面显示模式(竖屏或横屏)
        gsFastConfig.setWatchScreenMode(defWatchScreenMode);// 观看页面显示模式
        gsFastConfig.setHardEncode(defPubHardEncode); //是否硬编码
        gsFastConfig.setPubQuality(defQuality);//publish quality

        gsFastConfig.setShowPIP(true);  // 是否显示画中画
        gsFastConfig.setShowHand(true); //举手
        gsFastConfig.setShownetSwitch(true); // 流量切换
        gsFastConfig.setShowDanmuBtn(true);//弹幕
        gsFastConfig.setShowCloseVideo(true);//关闭视频

        GenseeLive.startLive(visitActivity(), gsFastConfig, param);


    }

    private InitParam getInitParam(String domain, String roomId, String nickName, String pwd, String userId) {
        InitParam param = null;
        if (!TextUtils.isEmpty(domain) && !TextUtils.isEmpty(roomId)) {
            param = new InitParam();
            if (null != userId && !TextUtils.isEmpty(userId)) {
                try {
                    param.setUserId(Long.valueOf(userId));
                } catch (NumberFormatException ignored) {
                }
            }

            param.setDomain(domain);
            param.setLiveId(roomId);
            param.setLoginPwd(pwd);
            param.setNickName(nickName);
            param.setJoinPwd(pwd);
            param.setServiceType(ServiceType.TRAINING);

        } else {
            toastMsg("域名和编号都不能为空");
        }
        return param;
    }

    @Override
    public void onKickOut(int id) {

    }

    @Override
    public void callBack(int id) {

    }

    public void onWarning(int id) {

    }

    @Override
    public void onClassBegin() {

    }

    @Override
    public void onClassDismiss() {

    }
}
