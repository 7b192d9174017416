/*
 * Drives a home page screen as the view half of a presenter pair. onViewCreated builds the list
 * adapter, attaches it to the RecyclerView, registers refresh and click listeners, and then asks
 * the presenter for a first load. The presenter answers through the view callbacks: function
 * entries are split into two groups for the adapter, banners go to the adapter, and teacher lists
 * open a bottom dialog that starts a private chat. The adapter's auto-play runs between onResume
 * and onStop. The teacher dialog and its adapter are built once and reused across calls.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.GroupMember;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.api.response.TeacherInfoResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.MessageCountEvent;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.callback.PageRedirectCallback;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomePageTemplete010Adapter;
import com.renteto.parents.x.ui.homepage.adapter.TeacherInfoAdapter;
import com.renteto.parents.x.ui.homepage.callback.HomePageImageCallback;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.x.ui.homepage.view.HomePageView;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.x.widget.dialog.AdapterDialog;
import com.renteto.parents.x.widget.dialog.DefaultDialogHolder;
import com.renteto.parents.x.widget.dialog.DialogHolder;
import com.renteto.parents.x.widget.dialog.OnDialogItemClickListener;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 首页
 */
public class HomePageTemplet010Fragment extends BaseMvpFragment<HomePageView, HomePagePresenter> implements HomePageView {

    private static final String TAG = "HomePageTemplet010Fragment";
    /**
     * Ends its refreshing state in refreshCompleted; a pull on it triggers a full reload.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;


    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    /**
     * Null until onViewCreated, so every use before that point must be guarded, as in onResume and
     * onStop.
     */
    private HomePageTemplete010Adapter templeteAdapter;
    private HomePageImageCallback pageTempleteClickListener = new HomePageImageCallback() {

        @Override
        public void openBannerLink(HomePageImgResponse.ResultBean.BannerBean bannerBean) {
            // TextUtils.isEmpty is true for null or "", so a banner without a link opens nothing.
            if (!TextUtils.isEmpty(bannerBean.link)) {
                WebClientKotActivity.Companion.openFromFragment(HomePageTemplet010Fragment.this, bannerBean.title, bannerBean.link, false);
            }
        }

        @Override
        public void openAttendanceDetails(String title, String studentId, String goodsId) {
            AppConfigHelper.openAttendanceDetails(getActivity(), title, studentId, goodsId);
        }

        @Override
        public void openCourseDetail(String goodsId) {
            AppConfigHelper.openCourseDetail(getActivity(), goodsId);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a MainActivity, otherwise this cast throws ClassCastException
        // during attach.
        pageRedirectCallback = (MainActivity) context;
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_templete_010;
    }

    /**
     * 下拉刷新
     */
    public void setListener() {
        // Reads templeteAdapter, so this must run after the adapter is created in onViewCreated,
        // or it throws NullPointerException.
        templeteAdapter.setHomeListener(pageTempleteClickListener);
        // Both subscriptions are handed to the presenter, which holds them. A RefreshEvent and a
        // pull-to-refresh lead to the same reloadAll(true, true) call.
        _presenter.addSubscription(RxBus.observe(RefreshEvent.class).subscribe(new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent refreshEvent) {
                _presenter.reloadAll(true, true);
            }
        }));
        _presenter.addSubscription(RxBus.observe(MessageCountEvent.class).subscribe(new Action1<MessageCountEvent>() {
            @Override
            public void call(MessageCountEvent messageCount) {
                setNum();
            }
        }));
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.reloadAll(true, true);
            }
        });
    }

    public void setNum() {
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: create the adapter, give it the module listener, attach it, register
        // listeners, and only then request data. That way the presenter's first results find an
        // adapter and a refresh layout ready.
        templeteAdapter = new HomePageTemplete010Adapter(getActivity());
        templeteAdapter.setModuleListener(new HomePageTemplete010Adapter.ModuleClickListener() {
            @Override
            public void onModuleClick(int num) {
                // Any module click reloads teacher info whatever num is; the answer arrives in
                // provideTeacherInfo.
                _presenter.loadTeacherInfo();
            }
        });
        swipe_target.setLayoutManager(new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false));
        swipe_target.setAdapter(templeteAdapter);
        setListener();
        // The first load is requested only after every listener is in place.
        _presenter.refreshIfReady(true, true, false);
    }

    @Override
    public void refreshAppConfig(boolean showMenu, boolean showSearch, boolean cityNameEnabled) {
    }

    /**
     * Both lists are reused: they are cleared on each call and the same instances are handed to
     * the adapter again.
     */
    List<FunctionSetResponse.ResultBean.PageFunction> headFunctions = new ArrayList<>();
    List<FunctionSetResponse.ResultBean.PageFunction> footFunctions = new ArrayList<>();
    /**
     * Sorts the functions by module_num. 9 and 17 get the label "在线学习", and 3 and 21 get "业务办理";
     * these go to the foot list, while all other numbers go to the head list. For example, numbers
     * [9, 5, 3] put 9 and 3 into the foot list in that order and 5 into the head list. A null list
     * throws NullPointerException in the loop.
     */
    @Override
    public void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        headFunctions.clear();
        footFunctions.clear();
        for (FunctionSetResponse.ResultBean.PageFunction pageFunction : functions) {
            switch (pageFunction.module_num) {
                case 9:
                    // des is overwritten on the shared entry object itself, not on a copy.
                    pageFunction.des = "在线学习";
                    footFunctions.add(pageFunction);
                    break;
                case 17:
                    pageFunction.des = "在线学习";
                    footFunctions.add(pageFunction);
                    break;
                case 3:
                    pageFunction.des = "业务办理";
                    footFunctions.add(pageFunction);
                    break;
                case 21:
                    pageFunction.des = "业务办理";
                    footFunctions.add(pageFunction);
                    break;
                default:
                    headFunctions.add(pageFunction);
                    break;
            }
        }
        templeteAdapter.setFeaturedFunctions(headFunctions);
        templeteAdapter.setFunctions(footFunctions);
    }

    @Override
    public void mainNoCoupon() {
        _presenter.loadSecondaryFunctions();
    }

    private DialogHolder holder;
    private TeacherInfoAdapter adapter;
    private AdapterDialog dialog;
    private List<TeacherInfoResponse.ResultBean.TeacherBean> dialogTeachers;

    @Override
    public void provideTeacherInfo(final List<TeacherInfoResponse.ResultBean.TeacherBean> teachers) {
        // Holder and adapter are created lazily on the first call and kept for later calls.
        if (adapter == null || holder == null) {
            holder = new DefaultDialogHolder();
            adapter = new TeacherInfoAdapter(getActivity());
        }
        // An empty result shows a toast instead of the dialog; a non-empty one first replaces the
        // adapter's data.
        if (ListUtils.size(teachers) > 0) {
            adapter.setData(teachers);
            showLessonOrderDialog(holder, Gravity.BOTTOM, adapter, teachers);
        } else {
            toastMsg("暂无相关课程老师");
        }
    }

    private void showLessonOrderDialog(DialogHolder holder, int gravity, BaseAdapter htListAdapter, final List<TeacherInfoResponse.ResultBean.TeacherBean> teachers) {
        // The dialog is built only on the first call. Later calls just show it again, keeping the
        // holder, gravity and adapter they were first given; the list is taken from the latest call.
        dialogTeachers = teachers;
        if (dialog == null) {
            // The header is inflated with no parent; its close button is wired below, only when
            // the dialog is first built.
            View head = View.inflate(getActivity(),R.layout.leave_dialog_head,null);
            // The height is half the screen height, e.g. a 1920 px screen gives a 960 px dialog.
            dialog = AdapterDialog.create(getActivity())
                    .setHolder(holder)
                    .setHeader(head)
                    .setCancelable(true)
                    .setGravity(gravity)
                    .setAdapter(htListAdapter)
                    .setHeight(ScreenUtils2.getScreenHeight(getActivity()) / 2)
                    .setOnItemClickListener(new OnDialogItemClickListener() {
                        @Override
                        public void onItemClick(AdapterDialog adapterDialog, Object o, View view, int position) {
                            // A position of -1 is ignored. Any other position indexes
                            // dialogTeachers, so positions must line up with the list given to the
                            // adapter.
                            if (position == -1) {
                                return;
                            } else {
                                // Reads dialogTeachers rather than the teachers parameter, because
                                // this listener is created only once and must see the list from
                                // the latest call.
                                TeacherInfoResponse.ResultBean.TeacherBean teacherBean = dialogTeachers.get(position);
                                // Maps the teacher's name, merchant, photo and member id onto a
                                // GroupMember; the Friend built from it supplies the conversation
                                // id and title.
                                GroupMember member = new GroupMember();
                                member.user_name = teacherBean.realname;
                                member.merchant_id = teacherBean.merchant_id;
                                member.user_avatar = teacherBean.photo;
                                member.user_id = teacherBean.member_id;
                                Friend friend = new Friend(member);
                                Bundle bundle = new Bundle();
                                // The same Friend is also passed along in the bundle under the key
                                // "FRIEND".
                                bundle.putParcelable("FRIEND", friend);
                                RongIM.getInstance().startConversation(visitActivity(),
                                        Conversation.ConversationType.PRIVATE,
                                        friend.getId(),
                                        friend.getName(),
                                        bundle);
                                // The dialog is dismissed only after a real item click has started
                                // the conversation.
                                adapterDialog.dismiss();
                            }
                        }
                    })
                    .setCanceledOnTouchOutside(true)
                    .build();
            head.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the dialog field, which the builder call above has already set before
                    // this listener can run.
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void displayMessage(List<HomeMessageResponse.ResultBean> messages) {

    }

    @Override
    public void hideTempleteView() {

    }

    @Override
    public void displayGrabDiscount(DiscountHotRecommendGoodsResponse.ResultBean resultBean) {

    }

    @Override
    public void displayStudentLesson(List<StudentLessonResponse.ResultBean> resultBeen) {

    }

    @Override
    public void displayExcellentTeacher(ExcellentTeacherResponse excellentTeacherResponse) {

    }

    @Override
    public void displayHotCampus(HotCampusResponse hotCampusResponse) {
    }

    @Override
    public void fillSlogan(List<String> slogans) {

    }


    @Override
    public void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> bannerList, int width, int height) {
        //banner
        templeteAdapter.setBanners(bannerList, width, height);
    }

    @Override
    public void provideArticleInfo(List<ArticleInfoResponse.ArticleInfo> articleInfoList) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 1 together with resultCode 2 triggers a reload; every other result is
        // ignored.
        if (requestCode == 1 && resultCode == 2) {
            _presenter.refreshIfCityChanged(true, true);
        }
    }

    @Override
    public void refreshCompleted() {
        // Stops the pull-to-refresh indicator once the presenter reports that loading has
        // finished.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A static release on FeaturedGoodsAdapter, run each time this fragment's view is
        // destroyed.
        FeaturedGoodsAdapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        //恢复轮播图
        if (templeteAdapter != null) {
            // Paired with stopAutoPlay in onStop, so banners rotate only while the fragment is
            // resumed.
            templeteAdapter.startAutoPlay();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (templeteAdapter != null) {
            templeteAdapter.stopAutoPlay();
        }
    }

    private PageRedirectCallback pageRedirectCallback;
    /**
     * Turns true the first time the fragment becomes visible while it has a view, and is never
     * reset.
     */
    private boolean isInited = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists; getView() is then null and nothing changes.
        if (getView()!=null){
            // GONE rather than INVISIBLE, so a hidden page takes no layout space.
            getView().setVisibility(isVisibleToUser?View.VISIBLE:View.GONE);
            if (isVisibleToUser&&!isInited){
                isInited = true;
            }
        }
    }
}
