package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.api.response.TeacherInfoResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

/**
 * Main home page view; each section arrives through its own call.
 */
public interface HomePageView extends BaseView {

    /**
     * Receives the banner images' width and height with the banners (750 x 410 when there are
     * none), so the implementer can size the banner to that ratio.
     */
    void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> result, int width, int height);

    void provideTeacherInfo(List<TeacherInfoResponse.ResultBean.TeacherBean> result);

    /**
     * Takes whole response objects here, unlike the list-based calls around it.
     */
    void displayExcellentTeacher(ExcellentTeacherResponse excellentTeacherResponse);

    void displayHotCampus(HotCampusResponse hotCampusResponse);

    void displayMessage(List<HomeMessageResponse.ResultBean> result);

    void displayStudentLesson(List<StudentLessonResponse.ResultBean> result);

    void displayGrabDiscount(DiscountHotRecommendGoodsResponse.ResultBean result);

    void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions);

    void refreshCompleted();

    void provideArticleInfo(List<ArticleInfoResponse.ArticleInfo> articleInfos);

    void fillSlogan(List<String> sloganInfo);

    void hideTempleteView();

    void mainNoCoupon();

    /**
     * showMenu shows the category menu button (on templates that have one), showSearch the search
     * bar; no template reads sloganOpen.
     */
    void refreshAppConfig(boolean showMenu, boolean showSearch, boolean sloganOpen);
}
