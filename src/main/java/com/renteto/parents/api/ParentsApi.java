/*
 * Gives callers one static method per server endpoint, each returning an rx Observable of a typed
 * response built from the caller's params object. Every method gets its service from
 * RetrofitClient through getDefaultApi(), getApi(2) or getApi(3), calls a single endpoint on it,
 * and ends with SchedulerTransformers.ioTransformer(). Five chains (login, loginV2, getCategories,
 * getCampusCities and getAppConfig) put a doOnNext result handler before that transformer, so the
 * handler sees each response before any subscriber does. Many methods share params or response
 * types, such as the confirm-payment, add-order and order-details groups, so callers can move
 * between related endpoints without new model classes.
 */
package com.renteto.parents.api;

import com.renteto.parents.api.rx.handler.AppConfigResultHandler;
import com.renteto.parents.api.rx.handler.CampusCityResultHandler;
import com.renteto.parents.api.rx.handler.CategoryResultHandler;
import com.renteto.parents.api.rx.handler.LoginResultHandler;
import com.renteto.parents.api.params.ActiveListParams;
import com.renteto.parents.api.params.AddFullTimeOrderParams;
import com.renteto.parents.api.params.AddOrderParams;
import com.renteto.parents.api.params.AddOtoOrderParams;
import com.renteto.parents.api.params.AddParentCommentParams;
import com.renteto.parents.api.params.AddRefundParams;
import com.renteto.parents.api.params.AddRollingOrderParams;
import com.renteto.parents.api.params.AddShopCarParams;
import com.renteto.parents.api.params.AddStatisticsParams;
import com.renteto.parents.api.params.AddStudentParams;
import com.renteto.parents.api.params.AdvertParams;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.ArticleInfoParams;
import com.renteto.parents.api.params.AttendanceDetailsParams;
import com.renteto.parents.api.params.AuditionParams;
import com.renteto.parents.api.params.CampusCityParams;
import com.renteto.parents.api.params.CampusDetailParams;
import com.renteto.parents.api.params.CampusListEasyParams;
import com.renteto.parents.api.params.CancelAuditionParams;
import com.renteto.parents.api.params.CancelOrderParams;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.params.CheckPayStatusParams;
import com.renteto.parents.api.params.ChildSchoolsParams;
import com.renteto.parents.api.params.ChildWorkParams;
import com.renteto.parents.api.params.CommentGoodsDetailParams;
import com.renteto.parents.api.params.ConfirmPaymentParams;
import com.renteto.parents.api.params.ConversationMessageParams;
import com.renteto.parents.api.params.CreateGroupParams;
import com.renteto.parents.api.params.DeleteOrderParams;
import com.renteto.parents.api.params.DiscountHotRecommendGoodsParams;
import com.renteto.parents.api.params.DissolveGroupParams;
import com.renteto.parents.api.params.EditApplyRefundParams;
import com.renteto.parents.api.params.EditMyAcquaintancesParams;
import com.renteto.parents.api.params.EditParentCommentParams;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.params.EditShopCarParams;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.params.ExcellentTeacherListParams;
import com.renteto.parents.api.params.FindParentPwdParams;
import com.renteto.parents.api.params.FindTeacherParams;
import com.renteto.parents.api.params.FinishLiveStreamParams;
import com.renteto.parents.api.params.FullTimeSubParams;
import com.renteto.parents.api.params.GetDiscountsListParams;
import com.renteto.parents.api.params.GetMessageListParams;
import com.renteto.parents.api.params.GetMyAcquaintancesParams;
import com.renteto.parents.api.params.GetMyCouponListParams;
import com.renteto.parents.api.params.GetOrderCouponListParams;
import com.renteto.parents.api.params.GetOrganizationParams;
import com.renteto.parents.api.params.GetOtoBaseDataParams;
import com.renteto.parents.api.params.GetOtoGoodsListParams;
import com.renteto.parents.api.params.GetRongTokenParams;
import com.renteto.parents.api.params.GetUserInfoParams;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.params.GoodsDetailParams;
import com.renteto.parents.api.params.GoodsImgVideoParams;
import com.renteto.parents.api.params.GoodsOrderListParams;
import com.renteto.parents.api.params.GoodsPackagesListParams;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.params.GoodsTeacherListParams;
import com.renteto.parents.api.params.GroupListParams;
import com.renteto.parents.api.params.HomeAdParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.HomeMessageParams;
import com.renteto.parents.api.params.HomeNoticeParams;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.HomeWorkDetailsParams;
import com.renteto.parents.api.params.HotCampusParams;
import com.renteto.parents.api.params.IXiaoCategoryParams;
import com.renteto.parents.api.params.InvoiceCourseFilterParams;
import com.renteto.parents.api.params.InvoiceCoursesParams;
import com.renteto.parents.api.params.InvoiceDetailParams;
import com.renteto.parents.api.params.InvoiceParams;
import com.renteto.parents.api.params.InvoiceRecordsParams;
import com.renteto.parents.api.params.LastInvoicedInformationParams;
import com.renteto.parents.api.params.ListBannerImgParams;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.LookCoursePlanParams;
import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.params.MerchantPayParams;
import com.renteto.parents.api.params.MyOrderDetailsParams;
import com.renteto.parents.api.params.OnLineLiveStreamParams;
import com.renteto.parents.api.params.OrderListVerificationParams;
import com.renteto.parents.api.params.OrderPaymentParams;
import com.renteto.parents.api.params.OrderRefundDetailsParams;
import com.renteto.parents.api.params.OrderRefundListParams;
import com.renteto.parents.api.params.OrderRefundRecordListParams;
import com.renteto.parents.api.params.OtoCampusParams;
import com.renteto.parents.api.params.OtoGoodsDetailsParams;
import com.renteto.parents.api.params.OtoOrderDetailsParams;
import com.renteto.parents.api.params.OtoSubmitListParams;
import com.renteto.parents.api.params.ParentAuditionsParams;
import com.renteto.parents.api.params.ParentCommentsParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.params.ParentOrdersParams;
import com.renteto.parents.api.params.QueryGroupUserParams;
import com.renteto.parents.api.params.QuitGroupParams;
import com.renteto.parents.api.params.RecommendGoodsParams;
import com.renteto.parents.api.params.RefundDetailsParams;
import com.renteto.parents.api.params.ReleaseVersionParams;
import com.renteto.parents.api.params.RollingCourseParams;
import com.renteto.parents.api.params.RollingDetailsParams;
import com.renteto.parents.api.params.RollingSubmitListParams;
import com.renteto.parents.api.params.SearchCampusParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.params.ShareSuccessParams;
import com.renteto.parents.api.params.ShopCarDetailParams;
import com.renteto.parents.api.params.SignatureConfigParams;
import com.renteto.parents.api.params.StudentCourseParams;
import com.renteto.parents.api.params.StudentLessonListParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.params.TeacherCommentsParams;
import com.renteto.parents.api.params.TeacherDetailParams;
import com.renteto.parents.api.params.TeachersParams;
import com.renteto.parents.api.params.TimeTableOpenDateParams;
import com.renteto.parents.api.params.TimeTableParams;
import com.renteto.parents.api.params.UpDateStatisticsParams;
import com.renteto.parents.api.params.UpMessageParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.params.VerifyInvoiceParams;
import com.renteto.parents.api.params.ZeroPayParams;
import com.renteto.parents.api.response.ActiveListResonse;
import com.renteto.parents.api.response.AddOrderRefundResponse;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.AddParentCommentResponse;
import com.renteto.parents.api.response.AddShopCarStateResponse;
import com.renteto.parents.api.response.AddStaticResponse;
import com.renteto.parents.api.response.AddStudentResponse;
import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.api.response.ApkReleaseResponse;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.AttendanceDetailsResponse;
import com.renteto.parents.api.response.AuditionResponse;
import com.renteto.parents.api.response.BaseResponse;
import com.renteto.parents.api.response.CampusCityResponse;
import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.CancelAuditionResponse;
import com.renteto.parents.api.response.CancelOrderResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.CheckPayStatusResponse;
import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.api.response.CreateGroupResponse;
import com.renteto.parents.api.response.DeleteOrderResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.DissolveGroupResponse;
import com.renteto.parents.api.response.EditApplyRefundResponse;
import com.renteto.parents.api.response.EditMyAcquaintancesResponse;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.api.response.EditShopCarStateResponse;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FindParentPwdResponse;
import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.api.response.FullTimeOrderDetailsResponse;
import com.renteto.parents.api.response.FullTimeSubResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.api.response.GetMyCouponListResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.api.response.GetPayMethodResponse;
import com.renteto.parents.api.response.GetRongTokenResponse;
import com.renteto.parents.api.response.GetUserInfoResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.api.response.GoodsImgVideoResponse;
import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.GroupListResponse;
import com.renteto.parents.api.response.HomeAdResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomeNoticeResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HomeWorkUploadResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.api.response.InvoiceCourseFilterResponse;
import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.api.response.InvoiceDetailResponse;
import com.renteto.parents.api.response.InvoiceRecordsResponse;
import com.renteto.parents.api.response.InvoiceResponse;
import com.renteto.parents.api.response.LastInvoicedInformationResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.MyAcquaintancesResponse;
import com.renteto.parents.api.response.MyOrderDetailsResponse;
import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.api.response.OrderCouponListResponse;
import com.renteto.parents.api.response.OrderDiscountListResponse;
import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.api.response.OrderVerificationResponse;
import com.renteto.parents.api.response.OrganizationResponse;
import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.api.response.OtoOrderDetailsResponse;
import com.renteto.parents.api.response.OtoSubmitResponse;
import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.QueryGroupUserResponse;
import com.renteto.parents.api.response.QuitGroupResponse;
import com.renteto.parents.api.response.RecommendLessonResponse;
import com.renteto.parents.api.response.RefundDetailsResponse;
import com.renteto.parents.api.response.RollingCourseListResponse;
import com.renteto.parents.api.response.RollingDetailResponse;
import com.renteto.parents.api.response.RollingDetailsResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.SendMessageResponse;
import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.renteto.parents.api.response.SignatureConfigResponse;
import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.api.response.TeacherInfoResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.api.response.TimeTableOpenDateResponse;
import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.api.response.UpMessageResponse;
import com.renteto.parents.api.response.UpdateMerchantResponse;
import com.renteto.parents.api.response.UpdateStaticResponse;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.api.response.VerifyInvoiceValidResponse;
import com.renteto.parents.api.response.ZeroPayResponse;

import com.renteto.parents.common.rx.SchedulerTransformers;

import okhttp3.MultipartBody;

import retrofit2.http.Body;

import rx.Observable;

/**
 * Static entry points for the server calls in this module. Each method picks a service from
 * RetrofitClient, calls one endpoint on it and applies SchedulerTransformers.ioTransformer() as the last
 * step. Callers therefore receive an Observable that already carries the module's threading and
 * only need to subscribe. The class keeps no state, and every call asks the service for a fresh
 * Observable, so one params object can be reused across calls.
 */
public class ParentsApi {
    /**
     * 获取验证码
     */
    public static Observable<VerificationCodeResponse> getVerificationCode(VerificationCodeParams params) {
        // Goes to getVerifyCode on the default service with no handler, so the subscriber alone
        // decides what the returned VerificationCodeResponse means, including any server-side
        // failure code inside it.
        return RetrofitClient.getDefaultApi().getVerifyCode(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 登录
     */
    public static Observable<LoginResponse> login(LoginParams params) {
        // The result handler sits before compose, so it sees each LoginResponse before any
        // subscriber does. Any thread switch that SchedulerTransformers.ioTransformer() adds happens after
        // the handler has run. If the handler throws, RxJava turns that into onError and the
        // subscriber never receives the response. loginV2 attaches the same handler, so both login
        // paths go through identical handling.
        return RetrofitClient.getDefaultApi().login(params)
                .doOnNext(new LoginResultHandler())
                .compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取分类
     */
    public static Observable<CategoryResponse> getCategories(CategoryParams params) {
        // CategoryResultHandler is the only local processing of the category list. Because it sits
        // inside doOnNext ahead of compose, it has finished with a CategoryResponse before the
        // subscriber's onNext starts, and an exception it throws arrives as onError instead of the
        // data.
        return RetrofitClient.getDefaultApi().getCategoriesList(params)
                .doOnNext(new CategoryResultHandler())
                .compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取校区所有城市
     */
    public static Observable<CampusCityResponse> getCampusCities(CampusCityParams params) {
        // The handler is placed the same way as the category handler. Moving doOnNext after
        // compose would make CampusCityResultHandler run after any scheduler switch the
        // transformer adds, on a different thread.
        return RetrofitClient.getDefaultApi().getCampusCity(params)
                .doOnNext(new CampusCityResultHandler())
                .compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取行政区列表
     */
    public static Observable<SearchRegionResponse> searchRegions(SearchRegionParams params) {
        // Calls getRegionCampusGoodsNumber yet returns SearchRegionResponse. getCampusListEasy
        // returns the same type, so a screen can read either result with one parser.
        return RetrofitClient.getDefaultApi().getRegionCampusGoodsNumber(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 搜索校区列表
     */
    public static Observable<SearchCampusResponse> searchCampuses(SearchCampusParams params) {
        // Hands SearchCampusParams to searchCampusList on the default service. Every search
        // criterion lives in the params object, because this method adds nothing to the request.
        return RetrofitClient.getDefaultApi().searchCampusList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 校区详情
     */
    public static Observable<CampusDetailResponse> getCampusDetail(CampusDetailParams params) {
        // Reads campus detail from getCampusDetails on the default service. The response goes
        // straight to the transformer with no result handler.
        return RetrofitClient.getDefaultApi().getCampusDetails(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取课程的评论
     */
    public static Observable<GoodsCommentsResponse> getGoodsComments(GoodsCommentsParams params) {
        // Calls getGoodsCommentList with GoodsCommentsParams. getParentComments and
        // getTeacherComments below reach different endpoints and return different response types,
        // so the three comment lists stay separate.
        return RetrofitClient.getDefaultApi().getGoodsCommentList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取课程列表
     */
    public static Observable<GoodsResponse> getGoods(GoodsParams params) {
        // Fetches the goods list through getGoodsList on the default service. Filtering and paging
        // come only from what the caller puts in GoodsParams.
        return RetrofitClient.getDefaultApi().getGoodsList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取课程的老师
     */
    public static Observable<TeachersResponse> getTeachers(TeachersParams params) {
        // Despite the method name, the request goes to getCampusTeacherList, and the reply is a
        // TeachersResponse. getGoodsTeacherList and findTeacher reach other teacher endpoints with
        // their own types.
        return RetrofitClient.getDefaultApi().getCampusTeacherList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取课程图片和视频
     */
    public static Observable<GoodsImgVideoResponse> getGoodsImgVideo(GoodsImgVideoParams params) {
        // Passes GoodsImgVideoParams through to the endpoint of the same name on the default
        // service. The media data comes back in one GoodsImgVideoResponse.
        return RetrofitClient.getDefaultApi().getGoodsImgVideo(params).compose(SchedulerTransformers.ioTransformer());
    }

    //==============我的=======================
    /**
     * 添加孩子
     */
    public static Observable<AddStudentResponse> addStudent(@Body AddStudentParams params) {
        // Adds a child through addStudent on the default service. The @Body mark on this plain
        // static method's parameter does not change the call; params go to the service exactly as
        // given.
        return RetrofitClient.getDefaultApi().addStudent(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 编辑孩子信息
     */
    public static Observable<EditStudentResponse> editStudent(@Body EditStudentParams params) {
        // Edits a child through editStudent. It is paired with addStudent: both use the default
        // service and emit their own response types with no local handling.
        return RetrofitClient.getDefaultApi().editStudent(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取孩子信息
     */
    public static Observable<StudentsResponse> getStudents(@Body StudentsParams params) {
        // Calls getStudentList. A caller that has just called addStudent or editStudent has to
        // call this again itself to see the changed list.
        return RetrofitClient.getDefaultApi().getStudentList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取孩子课表
     */
    public static Observable<TimeTableResponse> getTimeTable(TimeTableParams params) {
        // getTimeTable maps to getCourseList on the default service. The open dates for the same
        // timetable come from the separate getTimeTableOpenDate call.
        return RetrofitClient.getDefaultApi().getCourseList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取家长信息
     */
    public static Observable<ParentDetailResponse> getParentDetail(ParentDetailParams params) {
        // Reads the parent record through getParentDetail on the default service. editParent
        // writes it back through a separate endpoint.
        return RetrofitClient.getDefaultApi().getParentDetail(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 编辑家长信息
     */
    public static Observable<EditParentResponse> editParent(EditParentParams params) {
        // Emits EditParentResponse, the same type editParentComment emits, so one result handler
        // in the caller can serve both edit flows.
        return RetrofitClient.getDefaultApi().editParent(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 提交试听
     */
    public static Observable<AuditionResponse> submitAudition(AuditionParams params) {
        // Submitting an audition goes to addAudition on the default service. cancelAudition and
        // getParentAuditions below cover the rest of that lifecycle.
        return RetrofitClient.getDefaultApi().addAudition(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取课程详情
     */
    public static Observable<GoodsDetailResponse> getGoodsDetail(GoodsDetailParams params) {
        // Routed to getGoodsDetailInformation. The reply type GoodsDetailResponse is separate from
        // the comment-detail and one-to-one detail responses elsewhere in this class.
        return RetrofitClient.getDefaultApi().getGoodsDetailInformation(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取学生课程
     */
    public static Observable<StudentCourseResponse> getStudentCourse(StudentCourseParams params) {
        // Calls getStudentCourse on the default service. It differs from getTimeTable in both
        // endpoint and response type.
        return RetrofitClient.getDefaultApi().getStudentCourse(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 加入购物车
     */
    public static Observable<AddShopCarStateResponse> addShopCar(AddShopCarParams params) {
        // Adds to the cart through addParentShoppingCart. The emitted AddShopCarStateResponse is
        // separate from the EditShopCarStateResponse that editShopCar returns.
        return RetrofitClient.getDefaultApi().addParentShoppingCart(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取购物车详情
     */
    public static Observable<ShopCarDetailResponse> getShopCarDetail(ShopCarDetailParams params) {
        // Reads the cart through getParentShoppingCartList. Cart changes made with addShopCar or
        // editShopCar show up only when this is called again.
        return RetrofitClient.getDefaultApi().getParentShoppingCartList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取试听列表
     */
    public static Observable<ParentAuditionsResponse> getParentAuditions(ParentAuditionsParams params) {
        // Calls getParentAudition on the default service. The list reflects cancellations only
        // after the caller fetches it again following cancelAudition.
        return RetrofitClient.getDefaultApi().getParentAudition(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 取消试听
     */
    public static Observable<CancelAuditionResponse> cancelAudition(CancelAuditionParams params) {
        // Cancels through cancelAudition. The Observable signals only this endpoint's response,
        // and no cached audition list is touched here.
        return RetrofitClient.getDefaultApi().cancelAudition(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取老师详情
     */
    public static Observable<TeacherDetailResponse> getTeacherDetail(TeacherDetailParams params) {
        // Fetches one teacher through getTeacherDetail on the default service. getTeacherComments
        // fetches that teacher's comments in a separate request.
        return RetrofitClient.getDefaultApi().getTeacherDetail(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 修改购物车
     */
    public static Observable<EditShopCarStateResponse> editShopCar(EditShopCarParams params) {
        // Edits the cart through editParentShoppingCart. What the edit does, whether a quantity
        // change or a removal, is decided entirely by EditShopCarParams.
        return RetrofitClient.getDefaultApi().editParentShoppingCart(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取订单课程
     */
    public static Observable<SubOrderListResponse> getGoodsOrderList(GoodsOrderListParams params) {
        // Calls getGoodsOrderList but declares SubOrderListResponse as its result. Code reading
        // the reply must use that type, not a goods or order response.
        return RetrofitClient.getDefaultApi().getGoodsOrderList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取组合课程
     */
    public static Observable<GoodsPackagesListResponse> getGoodsPackagesList(GoodsPackagesListParams params) {
        // Fetches combined courses through getGoodsPackagesList on the default service, with no
        // post-processing.
        return RetrofitClient.getDefaultApi().getGoodsPackagesList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取家长订单
     */
    public static Observable<ParentOrdersResponse> getParentOrders(ParentOrdersParams params) {
        // Maps to getMyOrderList. getMyOrderDetails, getOtoOrderDetails and the rolling and
        // full-time order-detail calls fetch single orders, each with its own response type.
        return RetrofitClient.getDefaultApi().getMyOrderList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取家长评论
     */
    public static Observable<ParentCommentsResponse> getParentComments(ParentCommentsParams params) {
        // Parent comments come from getComment on the default service. editParentComment and
        // addParentComment write to endpoints in the same group.
        return RetrofitClient.getDefaultApi().getComment(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取老师评论
     */
    public static Observable<TeacherCommentsResponse> getTeacherComments(TeacherCommentsParams params) {
        // Calls getTeacherComments with TeacherCommentsParams. The response type is separate from
        // both GoodsCommentsResponse and ParentCommentsResponse.
        return RetrofitClient.getDefaultApi().getTeacherComments(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 添加订单
     */
    public static Observable<AddOrderResponse> addOrder(AddOrderParams params) {
        // Emits AddOrderResponse. addOtoOrder, addRollingOrder, addFullTimeOrder and all three
        // confirm-payment calls emit the same type, so one follow-up path can take any of their
        // results.
        return RetrofitClient.getDefaultApi().addOrder(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 取消订单
     */
    public static Observable<CancelOrderResponse> cancelOrder(CancelOrderParams params) {
        // Cancels through cancelOrder on the default service. deleteOrder is a different endpoint
        // with a different response type.
        return RetrofitClient.getDefaultApi().cancelOrder(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 删除订单
     */
    public static Observable<DeleteOrderResponse> deleteOrder(DeleteOrderParams params) {
        // Calls delOrder. The method name and the service name differ, but the params and response
        // types are tied to this call alone.
        return RetrofitClient.getDefaultApi().delOrder(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 编辑家长评价
     */
    public static Observable<EditParentResponse> editParentComment(EditParentCommentParams params) {
        // Routes to editComment but emits EditParentResponse, the type editParent also uses, not a
        // comment-specific response.
        return RetrofitClient.getDefaultApi().editComment(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 添加家长评论
     */
    public static Observable<AddParentCommentResponse> addParentComment(AddParentCommentParams params) {
        // Posts a new comment through addComment on the default service and emits
        // AddParentCommentResponse.
        return RetrofitClient.getDefaultApi().addComment(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取我的订单详情
     */
    public static Observable<MyOrderDetailsResponse> getMyOrderDetails(MyOrderDetailsParams params) {
        // Calls getMyOrderDetailsNew on the default service. The request and reply types are
        // MyOrderDetailsParams and MyOrderDetailsResponse, unlike the one-to-one, rolling and
        // full-time detail calls.
        return RetrofitClient.getDefaultApi().getMyOrderDetailsNew(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取课程评论详情
     */
    public static Observable<CommentGoodsDetailResponse> getCommentGoodsDetail(CommentGoodsDetailParams params) {
        // Maps to getParentGoodsCommunionShowContent, a name unrelated to the method's own, which
        // emits CommentGoodsDetailResponse.
        return RetrofitClient.getDefaultApi().getParentGoodsCommunionShowContent(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 确认支付
     */
    public static Observable<AddOrderResponse> confirmPayment(ConfirmPaymentParams params) {
        // First of three confirm calls that take ConfirmPaymentParams. This one uses
        // getMyOrderConfirmPayment on the default service, while confirmPaymentV2 and
        // confirmFullTimePayment use getApi(2).
        return RetrofitClient.getDefaultApi().getMyOrderConfirmPayment(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 提交订单支付
     */
    public static Observable<OrderPaymentResponse> submitOrderPayment(OrderPaymentParams params) {
        // Submits payment through orderPayment. It returns OrderPaymentResponse, not the
        // AddOrderResponse that the confirm calls return.
        return RetrofitClient.getDefaultApi().orderPayment(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 找回密码
     */
    public static Observable<FindParentPwdResponse> findParentPassword(FindParentPwdParams params) {
        // Password recovery through findParentPwd on the default service, with no login handler
        // attached, so this path does not go through LoginResultHandler.
        return RetrofitClient.getDefaultApi().findParentPwd(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 查看支付状态
     */
    public static Observable<CheckPayStatusResponse> checkPayStatus(CheckPayStatusParams params) {
        // Polls payment state through checkPayStatus. Each call creates a new request, so a caller
        // can subscribe again to poll.
        return RetrofitClient.getDefaultApi().checkPayStatus(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Companion to getTimeTable. Both use the default service, but this one calls
     * getCourseListOpenDate with its own params and response types.
     */
    public static Observable<TimeTableOpenDateResponse> getTimeTableOpenDate(TimeTableOpenDateParams params) {
        return RetrofitClient.getDefaultApi().getCourseListOpenDate(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 校验订单列表
     */
    public static Observable<OrderVerificationResponse> verifyOrderList(OrderListVerificationParams params) {
        // Calls getGoodsOrderListVerification and emits OrderVerificationResponse. It is separate
        // from getGoodsOrderList, which shares the endpoint-name prefix.
        return RetrofitClient.getDefaultApi().getGoodsOrderListVerification(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取广告
     */
    public static Observable<AdvertResponse> getAdverts(AdvertParams params) {
        // Unlike most calls in this block, this one goes through getApi(3). The argument is the
        // API version the request carries in its api_version header; changing it, or switching to
        // getDefaultApi() (version 1), sends the same getScreen request under that other version.
        return RetrofitClient.getApi(3).getScreen(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 零元支付提交
     */
    public static Observable<ZeroPayResponse> zeroPay(ZeroPayParams params) {
        // The zero-amount path calls orderFreePayment instead of orderPayment, so callers choose
        // between zeroPay and submitOrderPayment before sending anything.
        return RetrofitClient.getDefaultApi().orderFreePayment(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Fetches schools through getStudentSchools on the default service, with ChildSchoolsResponse
     * as the result type.
     */
    public static Observable<ChildSchoolsResponse> getChildSchools(ChildSchoolsParams params) {
        return RetrofitClient.getDefaultApi().getStudentSchools(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Reads attendance through getAttendanceStatusList on the default service, emitting
     * AttendanceDetailsResponse without local changes.
     */
    public static Observable<AttendanceDetailsResponse> getAttendanceDetails(AttendanceDetailsParams params) {
        return RetrofitClient.getDefaultApi().getAttendanceStatusList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取优惠热门推荐课程
     */
    public static Observable<DiscountHotRecommendGoodsResponse> getDiscountHotRecommendGoods(DiscountHotRecommendGoodsParams params) {
        // Calls getDiscountHotRecommendGoods on the default service. getRecommendLessons reaches a
        // different recommendation endpoint on getApi(2).
        return RetrofitClient.getDefaultApi().getDiscountHotRecommendGoods(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取推荐课程
     */
    public static Observable<RecommendLessonResponse> getRecommendLessons(RecommendGoodsParams params) {
        // Among the recommendation calls, this is the one on getApi(2). It sends
        // RecommendGoodsParams to getHomeRecommend and gets back RecommendLessonResponse.
        return RetrofitClient.getApi(2).getHomeRecommend(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 简单校区列表
     */
    public static Observable<SearchRegionResponse> getCampusListEasy(CampusListEasyParams params) {
        // Calls getCampusListEasy with its own params but emits SearchRegionResponse, the same
        // type as searchRegions.
        return RetrofitClient.getDefaultApi().getCampusListEasy(params).compose(SchedulerTransformers.ioTransformer());
    }


    /**
     * Uses getCampusGoodsTeacherList on the default service. findTeacher reaches
     * getGoodsTeacherList on getApi(2) and emits TeacherInfoResponse instead.
     */
    public static Observable<GoodsTeacherListResponse> getGoodsTeacherList(GoodsTeacherListParams params) {
        return RetrofitClient.getDefaultApi().getCampusGoodsTeacherList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Message list from getMessageList on the default service. upMessage below sends its updates
     * through a separate endpoint.
     */
    public static Observable<GetMessageListResponse> getMessageList(GetMessageListParams params) {
        return RetrofitClient.getDefaultApi().getMessageList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Calls upMessage on the default service. The caller has to call getMessageList again to see
     * any change it makes.
     */
    public static Observable<UpMessageResponse> upMessage(UpMessageParams params) {
        return RetrofitClient.getDefaultApi().upMessage(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 退款列表
     */
    public static Observable<OrderRefundListResponse> getOrderRefundList(OrderRefundListParams params) {
        // Refund list through getOrderRefundList. getOrderRefundRecordList uses another endpoint
        // with different params and response types.
        return RetrofitClient.getDefaultApi().getOrderRefundList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 退款详情
     */
    public static Observable<OrderRefundDetailsResponse> getOrderRefundDetails(OrderRefundDetailsParams params) {
        // Detail for one refund through getOrderRefundDetails. getRefundDetails below reaches
        // getRefundRecordsDetails instead.
        return RetrofitClient.getDefaultApi().getOrderRefundDetails(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 添加退款
     */
    public static Observable<AddOrderRefundResponse> addRefund(AddRefundParams params) {
        // Creates a refund through addOrderRefund and emits AddOrderRefundResponse, with no local
        // handling.
        return RetrofitClient.getDefaultApi().addOrderRefund(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 退款记录列表
     */
    public static Observable<OrderRefundRecordListResponse> getOrderRefundRecordList(OrderRefundRecordListParams params) {
        // Maps to getRefundRecordsList, the record-side counterpart of getOrderRefundList.
        return RetrofitClient.getDefaultApi().getRefundRecordsList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 退订详情
     */
    public static Observable<RefundDetailsResponse> getRefundDetails(RefundDetailsParams params) {
        // Calls getRefundRecordsDetails, so the detail it returns comes from the record endpoints,
        // not from getOrderRefundDetails.
        return RetrofitClient.getDefaultApi().getRefundRecordsDetails(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 编辑申请退款
     */
    public static Observable<EditApplyRefundResponse> editApplyRefund(EditApplyRefundParams params) {
        // Edits a refund application through editRefundRecords on the default service.
        return RetrofitClient.getDefaultApi().editRefundRecords(params).compose(SchedulerTransformers.ioTransformer());
    }


    /**
     * 提交一对一订单列表
     */
    public static Observable<OtoSubmitResponse> getOtoSubmitList(OtoSubmitListParams params) {
        // Calls getSubmitOtoGoodsList. Despite the method's get prefix, the response type is
        // OtoSubmitResponse.
        return RetrofitClient.getDefaultApi().getSubmitOtoGoodsList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 添加一对一订单
     */
    public static Observable<AddOrderResponse> addOtoOrder(AddOtoOrderParams params) {
        // Creates a one-to-one order through addOtoOrder and emits AddOrderResponse, like the
        // other add-order calls.
        return RetrofitClient.getDefaultApi().addOtoOrder(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取一对一商品
     */
    public static Observable<GetOtoGoodsListResponse> getOtoGoodsList(GetOtoGoodsListParams params) {
        // Goods list for the one-to-one flow through getOtoGoodsList on the default service.
        return RetrofitClient.getDefaultApi().getOtoGoodsList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取一对一基础数据
     */
    public static Observable<GetOtoBaseDataResponse> getOtoBaseData(GetOtoBaseDataParams params) {
        // Uses the default service's getOtoBaseData. fetchOtoBaseData reaches getGoodsGrade on
        // getApi(2) with the same params and response types.
        return RetrofitClient.getDefaultApi().getOtoBaseData(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取一对一商品详情
     */
    public static Observable<OtoGoodsDetailsResponse> getOtoGoodsDetails(OtoGoodsDetailsParams params) {
        // One-to-one goods detail through getOtoGoodsDetails, emitting OtoGoodsDetailsResponse.
        return RetrofitClient.getDefaultApi().getOtoGoodsDetails(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取一对一订单详情
     */
    public static Observable<OtoOrderDetailsResponse> getOtoOrderDetails(OtoOrderDetailsParams params) {
        // Sends OtoOrderDetailsParams to getMyOtoOrderDetails. The same params type also drives
        // getOtoOrderRollingDetails and getFullTimeOrderDetails on getApi(2).
        return RetrofitClient.getDefaultApi().getMyOtoOrderDetails(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 获取一对一校区
     */
    public static Observable<OtoCampusResponse> getOtoCampus(@Body OtoCampusParams params) {
        // Calls getOtoCampus on the default service. The @Body mark on this static method's
        // parameter has no effect on how params are passed.
        return RetrofitClient.getDefaultApi().getOtoCampus(params).compose(SchedulerTransformers.ioTransformer());
    }


//    ============发票=================

    /**
     * 上一次的发票信息
     */
    public static Observable<LastInvoicedInformationResponse> getLastInvoicedInformation(LastInvoicedInformationParams params) {
        // Reads the most recent invoice details through getLastInvoiceInfo, which a caller can use
        // to prefill a new request.
        return RetrofitClient.getDefaultApi().getLastInvoiceInfo(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 能够开发票的商品
     */
    public static Observable<InvoiceCoursesResponse> getInvoiceCourses(InvoiceCoursesParams params) {
        // Lists invoiceable goods through getInvoicingGoodsList. getInvoiceCourseFilter supplies
        // the filter conditions for that list.
        return RetrofitClient.getDefaultApi().getInvoicingGoodsList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 申请开发票
     */
    public static Observable<InvoiceResponse> getInvoice(InvoiceParams params) {
        // Despite its get prefix, this submits an invoice through submitInvoice on the default
        // service.
        return RetrofitClient.getDefaultApi().submitInvoice(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 发票详情
     */
    public static Observable<InvoiceDetailResponse> getInvoiceDetail(InvoiceDetailParams params) {
        // Invoice detail from getInvoiceInfo, returned as InvoiceDetailResponse.
        return RetrofitClient.getDefaultApi().getInvoiceInfo(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 开票记录
     */
    public static Observable<InvoiceRecordsResponse> getInvoiceRecords(InvoiceRecordsParams params) {
        // Invoice records come from getInvoicingMain on the default service.
        return RetrofitClient.getDefaultApi().getInvoicingMain(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 发票课程筛选
     */
    public static Observable<InvoiceCourseFilterResponse> getInvoiceCourseFilter(InvoiceCourseFilterParams params) {
        // Filter conditions come from getInvoicingConditions and are returned as
        // InvoiceCourseFilterResponse.
        return RetrofitClient.getDefaultApi().getInvoicingConditions(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 验证发票信息
     */
    public static Observable<VerifyInvoiceValidResponse> verifyInvoice(VerifyInvoiceParams params) {
        // Routed to sendInvoiceEmail on the default service, and the reply is typed as
        // VerifyInvoiceValidResponse.
        return RetrofitClient.getDefaultApi().sendInvoiceEmail(params).compose(SchedulerTransformers.ioTransformer());
    }


    /**
     * 获取首页广告
     */
    public static Observable<HomeAdResponse> getHomeAds(HomeAdParams params) {
        // Uses getApi(3) like getAdverts, but calls getPopup with HomeAdParams and emits
        // HomeAdResponse.
        return RetrofitClient.getApi(3).getPopup(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * 首页消息
     */
    public static Observable<HomeMessageResponse> getHomeMessages(HomeMessageParams params) {
        // Home messages come from getHomeMessage on getApi(2), not from the default-service
        // getMessageList.
        return RetrofitClient.getApi(2).getHomeMessage(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Lesson list on getApi(2) through getStudentLessonList. It is separate from getStudentCourse
     * on the default service.
     */
    public static Observable<StudentLessonResponse> getStudentLessonList(StudentLessonListParams params) {
        return RetrofitClient.getApi(2).getStudentLessonList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Banner images through getListBannerImg on getApi(2).
     */
    public static Observable<ListBannerResponse> getBannerImages(ListBannerImgParams params) {
        return RetrofitClient.getApi(2).getListBannerImg(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Homework list through getHomeworkList on getApi(2), emitting ChildWorkResponse.
     */
    public static Observable<ChildWorkResponse> getChildWork(ChildWorkParams params) {
        return RetrofitClient.getApi(2).getHomeworkList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Homework detail through getHomeworkInfo on getApi(2). Its response type,
     * ChildWorkDetailsResponse, pairs with getChildWork.
     */
    public static Observable<ChildWorkDetailsResponse> getHomeWorkDetails(HomeWorkDetailsParams params) {
        return RetrofitClient.getApi(2).getHomeworkInfo(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Unlike every other method here, it takes a ready-made MultipartBody instead of a params
     * object. The caller builds all parts before calling, and the body is passed to
     * updateHomeworkAnswer without changes.
     */
    public static Observable<HomeWorkUploadResponse> uploadHomeWork(MultipartBody body) {
        return RetrofitClient.getApi(2).updateHomeworkAnswer(body).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Takes the same GetOtoBaseDataParams and returns the same GetOtoBaseDataResponse as
     * getOtoBaseData. The difference is that it calls getGoodsGrade on getApi(2), whereas
     * getOtoBaseData calls the default service. Callers choose the service by choosing the method.
     */
    public static Observable<GetOtoBaseDataResponse> fetchOtoBaseData(GetOtoBaseDataParams params) {
        // The endpoint name getGoodsGrade differs from getOtoBaseData's, yet the declared return
        // type ties its reply to the same GetOtoBaseDataResponse class.
        return RetrofitClient.getApi(2).getGoodsGrade(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Calls getTeacherList on getApi(2) for the excellent-teacher list, returned as
     * ExcellentTeacherResponse.
     */
    public static Observable<ExcellentTeacherResponse> getExcellentTeachers(ExcellentTeacherListParams params) {
        return RetrofitClient.getApi(2).getTeacherList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Hot campuses through getHotCampusList on getApi(2).
     */
    public static Observable<HotCampusResponse> getHotCampuses(HotCampusParams params) {
        return RetrofitClient.getApi(2).getHotCampusList(params).compose(SchedulerTransformers.ioTransformer());
    }

    public static Observable<HomePageImgResponse> getHomeImages(@Body HomeImgParams params) {
        return RetrofitClient.getApi(2).getHomeImg(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Notices come from getNotice on getApi(2) and are returned as HomeNoticeResponse.
     */
    public static Observable<HomeNoticeResponse> getHomeNotices(@Body HomeNoticeParams params) {
        return RetrofitClient.getApi(2).getNotice(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Rolling-course list through getCourseRollList. The next three methods cover detail, purchase
     * list and order creation for the same flow on getApi(2).
     */
    public static Observable<RollingCourseListResponse> getRollingCourses(RollingCourseParams params) {
        return RetrofitClient.getApi(2).getCourseRollList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Calls getCourseRollDetails and emits RollingDetailResponse. Note the singular name, which
     * differs from the RollingDetailsResponse that getOtoOrderRollingDetails emits.
     */
    public static Observable<RollingDetailResponse> getRollingDetail(RollingDetailsParams params) {
        return RetrofitClient.getApi(2).getCourseRollDetails(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Returns the purchase view through getCourseRollPurchaseDetails, typed as
     * RollingSubmitResponse.
     */
    public static Observable<RollingSubmitResponse> getRollingSubmitList(RollingSubmitListParams params) {
        return RetrofitClient.getApi(2).getCourseRollPurchaseDetails(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Creates a rolling order through addRollingOrder on getApi(2) and emits AddOrderResponse like
     * the other order creators.
     */
    public static Observable<AddOrderResponse> addRollingOrder(AddRollingOrderParams params) {
        return RetrofitClient.getApi(2).addRollingOrder(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Second confirm call on ConfirmPaymentParams. It reaches getRollingConfirmPayment on
     * getApi(2), so a rolling order is confirmed through this method, not confirmPayment.
     */
    public static Observable<AddOrderResponse> confirmPaymentV2(ConfirmPaymentParams params) {
        return RetrofitClient.getApi(2).getRollingConfirmPayment(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Takes OtoOrderDetailsParams but calls getCourseRollOrderDetails and emits
     * RollingDetailsResponse, so the params type alone does not select the flow.
     */
    public static Observable<RollingDetailsResponse> getOtoOrderRollingDetails(OtoOrderDetailsParams params) {
        return RetrofitClient.getApi(2).getCourseRollOrderDetails(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * AppConfigResultHandler runs in doOnNext before the transformer. It therefore handles each
     * AppConfigResponse before subscribers do, and an exception it throws reaches them as onError.
     */
    public static Observable<AppConfigResponse> getAppConfig(AppConfigParams params) {
        return RetrofitClient.getApi(2).getConfigure(params)
                .doOnNext(new AppConfigResultHandler())
                .compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Module list through getMerchantModuleList on getApi(2), returned as FunctionSetResponse.
     */
    public static Observable<FunctionSetResponse> getHomePageConfig(HomePageConfigParams params) {
        return RetrofitClient.getApi(2).getMerchantModuleList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Article info comes from getNewArticleList on getApi(2).
     */
    public static Observable<ArticleInfoResponse> getArticleInfo(ArticleInfoParams params) {
        return RetrofitClient.getApi(2).getNewArticleList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Passes IXiaoCategoryParams to getMerchantShareAppCategory on getApi(2), emitting
     * IXiaoCategoryResponse.
     */
    public static Observable<IXiaoCategoryResponse> getMerchantShareAppCategory(IXiaoCategoryParams params) {
        return RetrofitClient.getApi(2).getMerchantShareAppCategory(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Reads the merchant through getParentMerchant on getApi(2). updateMerchant takes the same
     * MerchantParams type.
     */
    public static Observable<MerchantResponse> getMerchant(MerchantParams params) {
        return RetrofitClient.getApi(2).getParentMerchant(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Shares MerchantParams with getMerchant but calls updateDefaultMerchant and emits
     * UpdateMerchantResponse.
     */
    public static Observable<UpdateMerchantResponse> updateMerchant(MerchantParams params) {
        return RetrofitClient.getApi(2).updateDefaultMerchant(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Token request through getRongToken on getApi(3), the service the conversation and group
     * calls below also use.
     */
    public static Observable<GetRongTokenResponse> getRongToken(GetRongTokenParams params) {
        return RetrofitClient.getApi(3).getRongToken(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Sends ConversationMessageParams to publishPrivate on getApi(3) and emits
     * SendMessageResponse.
     */
    public static Observable<SendMessageResponse> sendConversationMessage(ConversationMessageParams params) {
        return RetrofitClient.getApi(3).publishPrivate(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Same params and response types as sendConversationMessage, but calls publishGroupMessage, so
     * the caller picks the endpoint by picking the method.
     */
    public static Observable<SendMessageResponse> sendConversationMessageV2(ConversationMessageParams params) {
        return RetrofitClient.getApi(3).publishGroupMessage(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Acquaintance list through getMyAcquaintances on getApi(3).
     */
    public static Observable<MyAcquaintancesResponse> getMyAcquaintances(GetMyAcquaintancesParams params) {
        return RetrofitClient.getApi(3).getMyAcquaintances(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Edits acquaintances through editMyAcquaintances on getApi(3). The list updates only when
     * getMyAcquaintances is called again.
     */
    public static Observable<EditMyAcquaintancesResponse> editMyAcquaintances(EditMyAcquaintancesParams params) {
        return RetrofitClient.getApi(3).editMyAcquaintances(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Group list through getGroupList on getApi(3), emitting GroupListResponse.
     */
    public static Observable<GroupListResponse> getGroupList(GroupListParams params) {
        return RetrofitClient.getApi(3).getGroupList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Group members through queryGroupUser on getApi(3).
     */
    public static Observable<QueryGroupUserResponse> queryGroupUsers(QueryGroupUserParams params) {
        return RetrofitClient.getApi(3).queryGroupUser(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Calls getOrganizationalStructure on getApi(3) and emits OrganizationResponse.
     */
    public static Observable<OrganizationResponse> getOrganization(GetOrganizationParams params) {
        return RetrofitClient.getApi(3).getOrganizationalStructure(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Creates a group through createGroup on getApi(3). dissolveGroup and quitGroup reach separate
     * endpoints on the same service.
     */
    public static Observable<CreateGroupResponse> createGroup(CreateGroupParams params) {
        return RetrofitClient.getApi(3).createGroup(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Calls dismissGroup on getApi(3) even though the method is named dissolveGroup.
     */
    public static Observable<DissolveGroupResponse> dissolveGroup(DissolveGroupParams params) {
        return RetrofitClient.getApi(3).dismissGroup(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Leaves a group through quitGroup on getApi(3), emitting QuitGroupResponse.
     */
    public static Observable<QuitGroupResponse> quitGroup(QuitGroupParams params) {
        return RetrofitClient.getApi(3).quitGroup(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * User info through getUserInfo on getApi(3), independent of the parent detail from
     * getParentDetail on the default service.
     */
    public static Observable<GetUserInfoResponse> getUserInfo(GetUserInfoParams params) {
        return RetrofitClient.getApi(3).getUserInfo(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Live streams through getOnlineLiveStreams on getApi(2).
     */
    public static Observable<OnLineLiveStreamResponse> getOnLineLiveStream(OnLineLiveStreamParams params) {
        return RetrofitClient.getApi(2).getOnlineLiveStreams(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Calls getFinishedLiveStreams on getApi(2) and emits FinishLiveStreamResponse, so the result
     * is a fetched list of finished streams.
     */
    public static Observable<FinishLiveStreamResponse> finishLiveStream(FinishLiveStreamParams params) {
        return RetrofitClient.getApi(2).getFinishedLiveStreams(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Course plan through getLiveGoodsLessonList on getApi(2).
     */
    public static Observable<LookCoursePlanResponse> getLookCoursePlan(LookCoursePlanParams params) {
        return RetrofitClient.getApi(2).getLiveGoodsLessonList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * One of the few later methods on the default service: it calls getReleaseRecords and emits
     * ApkReleaseResponse.
     */
    public static Observable<ApkReleaseResponse> getReleaseVersion(ReleaseVersionParams params) {
        return RetrofitClient.getDefaultApi().getReleaseRecords(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Statistics are created through addStatistics on getApi(2). updateStatistics sends its
     * changes through a separate endpoint.
     */
    public static Observable<AddStaticResponse> addStatistics(AddStatisticsParams params) {
        return RetrofitClient.getApi(2).addStatistics(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Calls updateStatistics on getApi(2) with UpDateStatisticsParams and emits
     * UpdateStaticResponse.
     */
    public static Observable<UpdateStaticResponse> updateStatistics(UpDateStatisticsParams params) {
        return RetrofitClient.getApi(2).updateStatistics(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Pay methods through getMerchantPayMode on getApi(2), returned as GetPayMethodResponse.
     */
    public static Observable<GetPayMethodResponse> getMerchantPayMethods(MerchantPayParams params) {
        return RetrofitClient.getApi(2).getMerchantPayMode(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Takes the same params, returns the same response type and attaches the same
     * LoginResultHandler as login, but calls loginParents on getApi(2) instead of the default
     * service.
     * The handler has to stay on this chain too. Without it, a login made through this path would
     * skip whatever LoginResultHandler does with the response.
     */
    public static Observable<LoginResponse> loginV2(LoginParams params) {
        // The chain has the same order as login: the handler in doOnNext, then compose. If either
        // login chain changes, keep the two in step.
        return RetrofitClient.getApi(2).loginParents(params)
                .doOnNext(new LoginResultHandler())
                .compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Full-time list through getFullTimeSubList on getApi(2). The next three methods cover order
     * creation, detail and confirmation for this flow.
     */
    public static Observable<FullTimeSubResponse> getFullTimeSub(FullTimeSubParams params) {
        return RetrofitClient.getApi(2).getFullTimeSubList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Creates a full-time order through addFullTimeOrder and emits AddOrderResponse.
     */
    public static Observable<AddOrderResponse> addFullTimeOrder(AddFullTimeOrderParams params) {
        return RetrofitClient.getApi(2).addFullTimeOrder(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Another consumer of OtoOrderDetailsParams. Here it calls getFullTimeOrderDetails and emits
     * FullTimeOrderDetailsResponse.
     */
    public static Observable<FullTimeOrderDetailsResponse> getFullTimeOrderDetails(OtoOrderDetailsParams params) {
        return RetrofitClient.getApi(2).getFullTimeOrderDetails(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * The third confirm call on ConfirmPaymentParams. It reaches getApi(2) like confirmPaymentV2,
     * but calls getFullTimeConfirmPayment there.
     */
    public static Observable<AddOrderResponse> confirmFullTimePayment(ConfirmPaymentParams params) {
        // All three confirm calls emit AddOrderResponse, the same type the add-order methods emit,
        // so one result path can follow any of them.
        return RetrofitClient.getApi(2).getFullTimeConfirmPayment(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Signature configuration through getSignatureConfig on getApi(2).
     */
    public static Observable<SignatureConfigResponse> getSignatureConfig(SignatureConfigParams params) {
        return RetrofitClient.getApi(2).getSignatureConfig(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Same chain as getHomePageConfig: same params, same getApi(2) service, same
     * getMerchantModuleList call and the same FunctionSetResponse.
     */
    public static Observable<FunctionSetResponse> getHomePageConfigV2(HomePageConfigParams params) {
        return RetrofitClient.getApi(2).getMerchantModuleList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Calls getGoodsTeacherList on getApi(2) and emits TeacherInfoResponse, unlike the
     * default-service getGoodsTeacherList method in this class.
     */
    public static Observable<TeacherInfoResponse> findTeacher(FindTeacherParams params) {
        return RetrofitClient.getApi(2).getGoodsTeacherList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Coupon list through getCouponList on getApi(2).
     */
    public static Observable<GetMyCouponListResponse> getMyCouponList(GetMyCouponListParams params) {
        return RetrofitClient.getApi(2).getCouponList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Coupons for an order through getOrderCouponNewList on getApi(2), returned as
     * OrderCouponListResponse.
     */
    public static Observable<OrderCouponListResponse> getOrderCouponList(GetOrderCouponListParams params) {
        return RetrofitClient.getApi(2).getOrderCouponNewList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Calls getCouponNewList on getApi(2) and emits ActiveListResonse, the type name as declared.
     */
    public static Observable<ActiveListResonse> getActiveList(ActiveListParams params) {
        return RetrofitClient.getApi(2).getCouponNewList(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Reports a share through shareSuccess on getApi(2). It is typed only as BaseResponse, so
     * callers get no endpoint-specific fields.
     */
    public static Observable<BaseResponse> reportShareSuccess(ShareSuccessParams params) {
        return RetrofitClient.getApi(2).shareSuccess(params).compose(SchedulerTransformers.ioTransformer());
    }

    /**
     * Discount list through getDiscountList on getApi(2), emitting OrderDiscountListResponse.
     */
    public static Observable<OrderDiscountListResponse> getDiscountsList(GetDiscountsListParams params) {
        return RetrofitClient.getApi(2).getDiscountList(params).compose(SchedulerTransformers.ioTransformer());
    }
}
