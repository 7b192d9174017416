/*
 * Shows a student's course plan as a pull-to-refresh list and, when a row is tapped, either joins
 * a class in progress or plays a recording by handing a map of options to an outside call. The
 * presenter loads by the GOODS_ID and STUDENT_ID extras and answers through fillCoursePlanData,
 * displayEmptyPage, displayErrorPage and refreshCompleted, which swap between the list and the
 * empty page. The six live-class values come only from the longer startFrom; onViewCreated copies
 * them into fields, and they are read when a live row is tapped. A row with several recordings
 * opens a bottom dialog that is built once and reused, and that dialog shares the course field
 * with its click listener.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.LeaveClassAdapter;
import com.renteto.parents.x.ui.homepage.adapter.LookCoursePlanAdapter;
import com.renteto.parents.x.ui.homepage.presenter.LookCoursePlanPresenter;
import com.renteto.parents.x.ui.homepage.view.LookCoursePlanView;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.x.widget.dialog.AdapterDialog;
import com.renteto.parents.x.widget.dialog.DefaultDialogHolder;
import com.renteto.parents.x.widget.dialog.DialogHolder;
import com.renteto.parents.x.widget.dialog.OnDialogItemClickListener;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.zalnotra.c.a_2;
import com.zalnotra.c.b_2;
import com.zalnotra.d.h;
import com.zalnotra.tools.d;
import com.zalnotra.tools.g;
import com.zalnotra.tools.q;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookCoursePlanActivity extends BaseMvpActivity<LookCoursePlanView, LookCoursePlanPresenter>
        implements LookCoursePlanView, a_2, b_2 {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Created in initViews; setListener attaches the playback listener to it, so initViews has to
     * run first.
     */
    LookCoursePlanAdapter lookCoursePlanAdapter;
    String serverName;
    String userType;//用户类型
    String serial;//课堂号
    String userName;//用户昵称/课堂中显示
    String domain;
    String userPassword;//加入房间口令

    /**
     * Built on the first askLeave and reused afterward, so its holder, gravity and adapter are
     * fixed by that first call.
     */
    private AdapterDialog dialog;
    private DialogHolder holder;
    private LeaveClassAdapter adapter;
    /**
     * The recording list most recently passed to askLeave; the dialog's click listener reads it at
     * click time to turn a row position into a recording.
     */
    private List<LookCoursePlanResponse.Result.RecordlistBean> course;

    /**
     * Opens the page with only the course and student IDs; the live-class fields stay null, so
     * tapping a class in progress shows the live data error toast instead of joining.
     */
    public static void startFrom(Activity activity, String goods_id, String student_id) {
        Intent intent = new Intent(activity, LookCoursePlanActivity.class);
        intent.putExtra("GOODS_ID", goods_id);
        intent.putExtra("STUDENT_ID", student_id);
        activity.startActivity(intent);
    }

    /**
     * Also passes the six values needed to join a class in progress; if any of them is empty,
     * joining is still blocked with the same toast.
     */
    public static void startFrom(Activity activity, String goods_id, String student_id, String serverName, String userType, String serial, String userName, String domain, String userPassword) {
        Intent intent = new Intent(activity, LookCoursePlanActivity.class);
        intent.putExtra("GOODS_ID", goods_id);
        intent.putExtra("STUDENT_ID", student_id);
        intent.putExtra("serverName", serverName);
        intent.putExtra("userType", userType);
        intent.putExtra("serial", serial);
        intent.putExtra("userName", userName);
        intent.putExtra("domain", domain);
        intent.putExtra("userPassword", userPassword);
        activity.startActivity(intent);
    }


    @Override
    protected LookCoursePlanPresenter createPresenter() {
        return new LookCoursePlanPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_course_plan;
    }

    /**
     * initViews must come before setListener because the playback listener is set on the adapter
     * that initViews creates. The load starts before the live-class extras are read, which works
     * because those fields are only used on a later tap.
     */
    @Override
    protected void onViewCreated() {
        initViews();
        setListener();
        _presenter.loadCoursePlans(getIntent().getStringExtra("GOODS_ID"), getIntent().getStringExtra("STUDENT_ID"));
        serverName = getIntent().getStringExtra("serverName");
        userType = getIntent().getStringExtra("userType");
        serial = getIntent().getStringExtra("serial");
        userName = getIntent().getStringExtra("userName");
        domain = getIntent().getStringExtra("domain");
        userPassword = getIntent().getStringExtra("userPassword");
    }


    private void initViews() {
        com.zalnotra.d.b_2.a().a(this, this);
        d.a().a(this, com.zalnotra.a_2.d);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        g.a(this, 4);
        // Vertical and not reversed, so rows appear in the order the adapter holds them.
        LinearLayoutManager manager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(manager);
        lookCoursePlanAdapter = new LookCoursePlanAdapter();
        swipeTarget.setAdapter(lookCoursePlanAdapter);
        //返回键
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setListener() {
        //刷新监听
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refreshCoursePlans();

            }
        });

        //加载监听
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // No further page is ever requested, so the indicator shown by the bottom-scroll
            // listener is cleared here.
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        //空页面重试
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Calls processingDialog before reloading; while the empty page shows, the swipe
                // layout is hidden, so its own spinner is not visible.
                processingDialog();
                _presenter.refreshCoursePlans();
            }
        });

        //滚到最底部,加载更多
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        lookCoursePlanAdapter.setPlaybackListener(new LookCoursePlanAdapter.PlaybackListener() {
            @Override
            public void onPlayback(LookCoursePlanResponse.Result result) {
                // A null row falls through to the not-started toast at the end.
                if (result != null) {
                    // Status "3" plays a recording; both the serial and the record path must be
                    // present, even when the row also carries a list of segments.
                    if ("3".equals(result.getLive_status())) {//回放
                        if (TextUtils.isEmpty(result.getSerial()) || TextUtils.isEmpty(result.getRecordpath())) {
                            toastMsg("暂无课程回放视频，请稍后再试");
                            return;
                        }

                        // With one or more segments the user picks one in the bottom dialog;
                        // otherwise the row's own serial and path are played.
                        if ((ListUtils.size(result.getRecordlist()) > 0)) {//多段回放, 弹窗选择
                            askLeave(result.getRecordlist(), result.getLive_category());
                        } else {
                            // Single-recording playback options: the row's serial, and the row's
                            // record path appended to a fixed base address; a segment picked in
                            // the dialog gets the same keys built from the segment instead.
                            Map<String, Object> options = new HashMap<>();
                            options.put("host", com.zalnotra.d.b_2.a);
                            options.put("serial", result.getSerial());
                            options.put("clientType", "2");
                            options.put("type", "3");
                            options.put("path", "http://global.talk-cloud.net:8081" + result.getRecordpath());
                            com.zalnotra.d.b_2.a().c(LookCoursePlanActivity.this, options);
                        }

                    } else if ("1".equals(result.getLive_status())) {//上课中
                        // All six values come from the extras of the eight-argument startFrom; if
                        // any one is null or empty, the join stops with a toast.
                        if (TextUtils.isEmpty(serverName) || TextUtils.isEmpty(userType) || TextUtils.isEmpty(serial) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(userPassword)) {
                            toastMsg("直播数据错误");
                            return;
                        }
                        // The room values are taken from this activity's fields, not from the
                        // tapped row, and the port is fixed at 80.
                        Map<String, Object> options = new HashMap<>();
                        options.put("servername", serverName);
                        options.put("userrole", userType);
                        options.put("host", com.zalnotra.d.b_2.a);
                        options.put("port", 80);
                        options.put("serial", serial);
                        options.put("nickname", userName);
                        options.put("domain", domain);
                        options.put("password", userPassword);
                        com.zalnotra.d.b_2.a().a(LookCoursePlanActivity.this, options);
                    } else if ("4".equals(result.getLive_status())) {//已退费
                        toastMsg("您的课程已退费,无法查看");
                    } else {
                        toastMsg("课程暂未开始");
                    }
                } else {
                    toastMsg("课程暂未开始");
                }

            }
        });
    }

    /**
     * Clears both spinners, since either a pull refresh or the bottom-scroll load may be showing.
     */
    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Hides the whole swipe layout, list included, so the empty page takes its place;
     * fillCoursePlanData reverses this.
     */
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

    /**
     * The list is made visible first, undoing the empty or error page. Then, on refresh, the
     * adapter's rows are replaced with the result; otherwise the result is appended.
     */
    @Override
    public void fillCoursePlanData(LookCoursePlanResponse response, boolean isRefresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        if (isRefresh) {
            lookCoursePlanAdapter.setData(response.getResult());
            return;
        }
        lookCoursePlanAdapter.addData(response.getResult());
    }

    /**
     * Maps a status code to an error dialog after q.a() runs. The codes 0, 100, 4008, 4110, 5006
     * and 4012 show nothing, and the seven other listed codes each show their own message
     * resource. Any unlisted code, for example 200, matches no branch and shows the
     * WaitingForNetwork text.
     */
    @Override
    public void callBack(int status) {
        q.a();
        if (status == 0 || status == 100) {
            // 无需提示
        } else if (status == 101) {
            errorTipDialog(this, R.string.checkmeeting_error_5005);
        } else if (status == 4008 || status == 4110) {
            // 无需提示
        } else if (status == 4007) {
            errorTipDialog(this, R.string.checkmeeting_error_4007);
        } else if (status == 3001) {
            errorTipDialog(this, R.string.checkmeeting_error_3001);
        } else if (status == 3002) {
            errorTipDialog(this, R.string.checkmeeting_error_3002);
        } else if (status == 3003) {
            errorTipDialog(this, R.string.checkmeeting_error_3003);
        } else if (status == 4109) {
            errorTipDialog(this, R.string.checkmeeting_error_4109);
        } else if (status == 4103) {
            errorTipDialog(this, R.string.checkmeeting_error_4103);
        } else if (status == 5006 || status == 4012) {
            // 无需提示
        } else {// 其余状态提示等待网络
            errorTipDialog(this, R.string.WaitingForNetwork);
        }
    }

    /**
     * Shows a one-button alert titled link_tip with the given string resource, but only while
     * context is non-null and neither finishing nor destroyed. Otherwise it does nothing, so a
     * status that arrives after the page has closed is dropped; the OK button only dismisses the
     * alert.
     */
    public void errorTipDialog(Activity context, int tip) {
        boolean canShowDialog = false;
        if (context != null
                && !context.isFinishing()
                && !context.isDestroyed()) {
            canShowDialog = true;
        }
        if (canShowDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getString(R.string.link_tip));
            builder.setMessage(getString(tip));
            builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Each of the two compared reasons gets its own toast; any other reason is ignored.
     */
    @Override
    public void onKickOut(int reason) {
        if (reason == h.d) {
            toastMsg(getString(R.string.kick_out_tip));
        }
        if (reason == h.c) {
            toastMsg(getString(R.string.chairman_kick_out));
        }
    }

    /**
     * Reasons 1 and 2 show the same permission hint; other reasons show nothing.
     */
    public void onWarning(int reason) {
        if (reason == 1) {
            toastMsg("视频打开失败请前往设置设置权限");
        }
        if (reason == 2) {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android delivers empty arrays when the request interaction is interrupted, so that case
        // returns early.
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }
        boolean readWritePermission = false;

        for (int i = 0; i < permissions.length; i++) {

            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                readWritePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            }

            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                readWritePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            }
        }
    }


    //回放选择dialog
    private void askLeave(List<LookCoursePlanResponse.Result.RecordlistBean> course, String live_category) {
        // The holder and adapter are created together on first use. After that the adapter is
        // refreshed in place with updateData, so the reused dialog shows the new list.
        if (adapter == null || holder == null) {
            holder = new DefaultDialogHolder();
            adapter = new LeaveClassAdapter(visitActivity());
        }
        // Stored before the dialog shows, because the item click listener reads this field rather
        // than the argument.
        this.course = course;
        adapter.updateData(course, live_category);
        showLessonOrderDialog(holder, Gravity.BOTTOM, adapter);
    }


    /**
     * Builds the dialog on the first call only; later calls just show it again. The holder,
     * gravity and adapter passed on later calls are therefore ignored, and the adapter must be the
     * same instance that askLeave keeps.
     */
    private void showLessonOrderDialog(DialogHolder dialogHolder, int gravity, BaseAdapter adapter) {
        if (dialog == null) {
            View headView = View.inflate(visitActivity(), R.layout.live_dialog_head, null);
            // The dialog's height is half the screen height, e.g. 960 px on a 1920 px tall screen.
            dialog =
                    AdapterDialog
                            .create(visitActivity())
                            .setHolder(dialogHolder)
                            .setHeader(headView)
                            .setCancelable(true)
                            .setGravity(gravity)
                            .setAdapter(adapter)
                            .setHeight(ScreenUtils2.getScreenHeight(visitActivity()) / 2)
                            .setOnItemClickListener(new OnDialogItemClickListener() {
                                @Override
                                public void onItemClick(AdapterDialog dialog, Object object, View view, int position) {
                                    // A position of -1 is ignored; any other position indexes
                                    // course directly, so the adapter's rows must be in the same
                                    // order as that list.
                                    if (position != -1) {
                                        LookCoursePlanResponse.Result.RecordlistBean recordBean = course.get(position);
                                        dialog.dismiss();
                                        Map<String, Object> options = new HashMap<>();
                                        options.put("host", com.zalnotra.d.b_2.a);
                                        options.put("serial", recordBean.getSerial());
                                        options.put("clientType", "2");
                                        options.put("type", "3");
                                        // Same playback options as a single recording, but taken
                                        // from the chosen segment.
                                        options.put("path", "http://global.talk-cloud.net:8081" + recordBean.getRecordpath());
                                        com.zalnotra.d.b_2.a().c(LookCoursePlanActivity.this, options);

                                    }
                                }
                            })
                            .setExpanded(true)
                            .build();
            // The header's close view dismisses the dialog; this listener is set once, together
            // with the dialog itself.
            headView.findViewById(R.id.close).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
        }
        dialog.show();
    }
}
