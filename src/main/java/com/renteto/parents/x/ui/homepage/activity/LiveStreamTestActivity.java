/*
 * Collects room settings from eight text fields and opens a Gensee fast-SDK live room with them.
 * startFrom opens the screen directly for a logged-in user; otherwise it sends the user to a login
 * screen with a target that leads back here. After the layout is created, initViews attaches
 * handlers to the back and join buttons. On join, getInitParam checks and packs the input into an
 * InitParam, and joinBtnOnClick combines it with a GSFastConfig before calling
 * GenseeLive.startLive.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.presenter.LiveStreamPresenter;
import com.renteto.parents.x.ui.homepage.view.ILiveStreamView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.fastsdk.GenseeLive;
import com.gensee.fastsdk.core.GSFastConfig;

public class LiveStreamTestActivity extends BaseMvpActivity<ILiveStreamView, LiveStreamPresenter> implements ILiveStreamView {
    private static final String TAG = "LiveStreamTestActivity";
    @Bind(R.id.ivBack)
    ImageView ivBack;

    /**
     * For a logged-out user, the target's payload TAG and activityClass tell the login screen
     * where to go next. If LoginConfig.loginType matches neither case, nothing is launched.
     */
    public static void startFrom(Activity activity) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, LiveStreamTestActivity.class);
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = TAG;
            target.activityClass = LiveStreamTestActivity.class;
            switch (LoginConfig.loginType) {
                case login001: {
                    LoginActivity.startFrom(activity, target);
                    break;
                }
                case login002: {
                    Login002Activity.startFrom(activity, target);
                    break;
                }
            }
        }
    }

    @Override
    protected LiveStreamPresenter createPresenter() {
        return new LiveStreamPresenter();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that the ViewBinder looks up, or binding fails.
        return R.layout.activity_live_test_stream;
    }

    @Override
    protected void onViewCreated() {
        initViews();
    }

    private void initViews() {
        // Opens the private preference file named by SETTING_PREFERENCES_NAME.
        preferences = getSharedPreferences(SETTING_PREFERENCES_NAME, MODE_PRIVATE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gs_bnt_room_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinBtnOnClick();
            }
        });
    }


    /**
     * 加入按钮点击事件
     */
    protected void joinBtnOnClick() {
        // A null result means a toast has already shown the problem, so no room is started.
        InitParam initParam = getInitParam();
        if (initParam != null) {
            //------------gensee------------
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

            // startLive receives the activity returned by visitActivity() together with the config
            // and the parameters.
            GenseeLive.startLive(visitActivity(), gsFastConfig, initParam);
        }
    }

    /**
     * Only k and the user id are trimmed, so the other fields go through exactly as typed. For
     * example, a domain of " " is not equal to "" and passes the empty check below.
     */
    private InitParam getInitParam() {
        String sDomain = mEditDomain.getText().toString();
        String sNumber = mEditNumber.getText().toString();
        String sAccount = mEidtAccount.getText().toString();
        String sAccountPwd = mEidtAccountPwd.getText().toString();
        String sNickName = mEditNickName.getText().toString();
        String sJoinPwd = mEditJoinPwd.getText().toString();
        String sK = mEditK.getText().toString().trim();
        String sUserId = mEditUserId.getText().toString().trim();

        InitParam initParam = null;

        // Only the domain and the number are required; the account, passwords, nickname and k may
        // be empty.
        if ("".equals(sDomain) || "".equals(sNumber)) {
            toastMsg("域名和编号都不能为空");
        } else {
            long userId = 0;
            // Shorter ids are sent as 0, e.g. "123456789" gives 0 while "1234567890" gives
            // 1234567890. Ten or more characters that are not digits, or exceed the long range,
            // show a toast and return null.
            if (sUserId.length() >= 10) {
                try {
                    userId = Long.valueOf(sUserId);
                } catch (NumberFormatException e) {
                    toastMsg("用户ID格式不正确");
                    return null;
                }
            }
            initParam = new InitParam();
            initParam.setDomain(sDomain);
            initParam.setNumber(sNumber);
            initParam.setLoginAccount(sAccount);
            initParam.setLoginPwd(sAccountPwd);
            initParam.setNickName(sNickName);
            initParam.setJoinPwd(sJoinPwd);
            initParam.setK(sK);
            // Every InitParam built here uses the serviceType field, which is set to TRAINING.
            initParam.setServiceType(serviceType);

            initParam.setUserId(userId);
        }
        return initParam;
    }

    /**
     * ButterKnife fills these fields through the generated binder, so they must not be private.
     */
    @Bind(R.id.gs_bnt_room_join)
    Button gs_bnt_room_join;

    @Bind(R.id.gs_domin)
    EditText mEditDomain;
    @Bind(R.id.gs_numble)
    EditText mEditNumber;
    @Bind(R.id.gs_account)
    EditText mEidtAccount;
    @Bind(R.id.gs_account_psw)
    EditText mEidtAccountPwd;
    @Bind(R.id.gs_nickroom)
    EditText mEditNickName;
    @Bind(R.id.gs_nickname_psw)
    EditText mEditJoinPwd;
    @Bind(R.id.gs_k)
    EditText mEditK;
    @Bind(R.id.gs_userId)
    EditText mEditUserId;

    private SharedPreferences preferences;
    /**
     * Name of the private preference file that initViews opens.
     */
    public static final String SETTING_PREFERENCES_NAME = "SETTING_PREFERENCES_NAME";
    public static final String GS_DOC = "gs_doc";
    public static final String GS_CHAT = "gs_chat";
    public static final String GS_QA = "gs_qa";
    public static final String GS_INTRO = "gs_intro";
    public static final String GS_CLOSE_VIDEO = "gs_close_video";
    public static final String GS_RATE = "gs_rate";
    public static final String GS_PIP = "gs_PIP";
    public static final String GS_HAND = "gs_hand";
    public static final String GS_NET = "gs_net";
    public static final String GS_DANMU = "gs_danmu";
    public static final String GS_CHAPTER = "gs_chapter";
    public static final String GS_SKIN = "gs_skin";
    /**
     * Integer skin values, night 0 and day 1.
     */
    public static final int SKIN_TYPE_NIGHT = 0;
    public static final int SKIN_TYPE_DAY = 1;

    /** 硬件解码设置项 */
    public static final String GS_HARD_DECODE_VIDEO = "gs_hard_decode_video";
    /**
     * Replaced on each successful join click and kept after startLive has been called.
     */
    private GSFastConfig gsFastConfig;
    /**
     * The screen modes and quality start at 0 and are passed unchanged to the GSFastConfig setters
     * in joinBtnOnClick.
     */
    private int defPubScreenMode = 0;
    private int defWatchScreenMode = 0;
    // 编码的默认设置
    private boolean defPubHardEncode = true;

    private int defQuality = 0;

    /**
     * Applied to every InitParam that getInitParam creates.
     */
    private ServiceType serviceType = ServiceType.TRAINING;


}
