/*
 * Home page fragment on BaseMvpFragment that names fragment_homepage_assemable as its layout and
 * has one RecyclerView, swipe_target, bound through its generated ButterKnife binder. It also
 * implements the HomePageView callbacks listed here, which cover the app config, banners, slogans,
 * hot campuses, excellent teachers, student lessons, messages, discounts, page functions, articles
 * and teacher info.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.api.response.TeacherInfoResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.x.ui.homepage.view.HomePageView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;

import java.util.List;

public class HomePageAssembleFragment extends BaseMvpFragment<HomePageView, HomePagePresenter> implements HomePageView {


    /**
     * Set by HomePageAssembleFragment$$ViewBinder from R.id.swipe_target and set back to null by
     * its unbind, so it can only be used between those two calls.
     */
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;


    @Override
    protected int getLayoutId() {
        // Layout resource handed to the base class; it must contain a view with id swipe_target,
        // because the binder requires that view and fails without it.
        return R.layout.fragment_homepage_assemable;
    }


    @Override
    protected HomePagePresenter createPresenter() {
        return null;
    }

    @Override
    public void refreshAppConfig(boolean showMenu, boolean showSearch, boolean isForeground) {

    }

    @Override
    public void refreshCompleted() {

    }

    @Override
    public void mainNoCoupon() {

    }

    @Override
    public void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> banners, int width, int height) {

    }

    @Override
    public void fillSlogan(List<String> slogan) {

    }

    @Override
    public void displayHotCampus(HotCampusResponse hotCampusResponse) {

    }

    @Override
    public void displayExcellentTeacher(ExcellentTeacherResponse excellentTeacherResponse) {

    }

    @Override
    public void displayStudentLesson(List<StudentLessonResponse.ResultBean> result) {

    }

    @Override
    public void displayMessage(List<HomeMessageResponse.ResultBean> data) {

    }

    @Override
    public void hideTempleteView() {

    }

    @Override
    public void displayGrabDiscount(DiscountHotRecommendGoodsResponse.ResultBean result) {

    }

    @Override
    public void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> result) {

    }

    @Override
    public void provideArticleInfo(List<ArticleInfoResponse.ArticleInfo> result) {

    }

    @Override
    public void provideTeacherInfo(List<TeacherInfoResponse.ResultBean.TeacherBean> result) {

    }


}
