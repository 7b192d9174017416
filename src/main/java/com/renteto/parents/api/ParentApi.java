/*
 * Declares the client's HTTP endpoints as a Retrofit service. Each method is one POST: its
 * relative path is resolved against the Retrofit base URL, its single @Body argument is serialized
 * by the configured converter, and the reply is parsed into the declared response type. Retrofit
 * builds the implementation at runtime, and the rx.Observable return type needs an RxJava 1 call
 * adapter registered on that Retrofit instance. Nothing is sent until an Observable is subscribed,
 * and each new subscription sends a new request. Paths come in two forms, bare Controller/action
 * and app/module/Controller/action, and many params and response classes are shared by several
 * methods, so changing one class changes more than one request.
 */
package com.renteto.parents.api;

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
import com.renteto.parents.api.params.IXiaoNewWorkParams;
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
import com.renteto.parents.api.response.IXiaoWorkResponse;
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

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Holds no state and no default methods, so every behaviour comes from the annotations. A non-2xx
 * status reaches onError as an HttpException rather than being emitted. A reply the converter
 * cannot bind to the response class also ends in onError, so callers handle failures there and not
 * in onNext. The thread the request runs on depends on how the call adapter and subscribeOn are
 * set up by the caller.
 */
public interface ParentApi {
    /**
     * Posts LoginParams to the bare ParentsLogin/login route. login below takes the same params
     * and response types but posts under the app/login prefix, so the method a caller picks
     * decides which server route receives the credentials.
     */
    @POST("ParentsLogin/login")
    Observable<LoginResponse> loginParents(@Body LoginParams params);

    /**
     * MerchantParams is also the body for getParentMerchant and getParentSubordinateMerchantList.
     * A field added to that class for one call is serialized into all three request bodies.
     */
    @POST("ParentMerchant/upParentDefaultMerchant")
    Observable<UpdateMerchantResponse> updateDefaultMerchant(@Body MerchantParams merchantParams);

    /**
     * addStatistics and updateStatistics are separate Observables with no ordering between them. A
     * caller that needs the add to finish before the update must subscribe to the second only
     * after the first emits.
     */
    @POST("Statistics/addStatistics")
    Observable<AddStaticResponse> addStatistics(@Body AddStatisticsParams addStatisticsParams);

    @POST("Statistics/updateStatistics")
    Observable<UpdateStaticResponse> updateStatistics(@Body UpDateStatisticsParams params);

    /**
     * Because each subscription posts again, keeping this Observable and subscribing to it later
     * requests a new token every time. Only the emitted GetRongTokenResponse holds a result that
     * can be reused.
     */
    @POST("Im/getToken")
    Observable<GetRongTokenResponse> getRongToken(@Body GetRongTokenParams params);

    /**
     * Shares the bare Im/ prefix with the group, messaging and acquaintance calls further down.
     * The base URL alone decides which host serves all of them.
     */
    @POST("Im/getUserInfo")
    Observable<GetUserInfoResponse> getUserInfo(@Body GetUserInfoParams params);

    /**
     * An empty home message list arrives as a normal emission. A failed request arrives only
     * through onError, so both cases need their own handling.
     */
    @POST("Message/getHomeMessage")
    Observable<HomeMessageResponse> getHomeMessage(@Body HomeMessageParams homeMessageParams);

    /**
     * Uses the path segment Model4/ exactly as written. Retrofit matches no route by method name,
     * so the string must equal the server route.
     */
    @POST("Model4/getNotice")
    Observable<HomeNoticeResponse> getNotice(@Body HomeNoticeParams params);

    /**
     * getScreen and getPopup hit the same Image/ controller but use separate params and response
     * classes. Neither call depends on the other, so they can be run in parallel and merged.
     */
    @POST("Image/getScreen")
    Observable<AdvertResponse> getScreen(@Body AdvertParams advertParams);

    @POST("Image/getPopup")
    Observable<HomeAdResponse> getPopup(@Body HomeAdParams homeAdParams);

    /**
     * ImgExhibition/ also serves getListBannerImg further down. That call uses different params
     * and response classes, so the two replies are not interchangeable.
     */
    @POST("ImgExhibition/getHomeImg")
    Observable<HomePageImgResponse> getHomeImg(@Body HomeImgParams homeImgParams);

    /**
     * Takes HomePageConfigParams and returns FunctionSetResponse. These types, not the method
     * name, decide what JSON is sent and how the reply is bound.
     */
    @POST("Configure/getMerchantModulelList")
    Observable<FunctionSetResponse> getMerchantModuleList(@Body HomePageConfigParams params);

    /**
     * Homework/ also serves getHomeworkList, getHomeworkInfo and updateHomeworkAnswer. This call
     * binds to IXiaoWorkResponse, a different type from the ChildWorkResponse returned by
     * getHomeworkList.
     */
    @POST("Homework/getNewHomeworkList")
    Observable<IXiaoWorkResponse> getNewHomeworkList(@Body IXiaoNewWorkParams iXiaoNewWorkParams);

    /**
     * Posts under the app/goods/Campus controller and binds the reply to GoodsImgVideoResponse.
     */
    @POST("app/goods/Campus/getGoodsImgVideo")
    Observable<GoodsImgVideoResponse> getGoodsImgVideo(@Body GoodsImgVideoParams params);

    @POST("Im/getGroupList")
    Observable<GroupListResponse> getGroupList(@Body GroupListParams params);

    /**
     * Coupon/ has three list calls in this interface: this one, getOrderCouponNewList and
     * getCouponNewList. Each has its own params and response class, so they cannot be substituted
     * for one another.
     */
    @POST("Coupon/getCouponList")
    Observable<GetMyCouponListResponse> getCouponList(@Body GetMyCouponListParams params);

    /**
     * Returns MerchantResponse, the same type getParentSubordinateMerchantList uses. Code that
     * reads one reply can read the other.
     */
    @POST("ParentMerchant/getParentMerchant")
    Observable<MerchantResponse> getParentMerchant(@Body MerchantParams params);

    @POST("Configure/getConfigure")
    Observable<AppConfigResponse> getConfigure(@Body AppConfigParams params);

    /**
     * The same action name also exists under app/goods/Campus as getCampusGoodsTeacherList. The
     * two differ in path prefix, params class and response class.
     */
    @POST("Goods/getGoodsTeacherList")
    Observable<TeacherInfoResponse> getGoodsTeacherList(@Body FindTeacherParams params);

    @POST("CategoryMerchant/getMerchantShareAppCategory")
    Observable<IXiaoCategoryResponse> getMerchantShareAppCategory(@Body IXiaoCategoryParams params);

    /**
     * GetPayMethodResponse is not a parameter of orderPayment or orderFreePayment. Any link
     * between the pay mode returned here and the payment calls has to be made by the caller.
     */
    @POST("Configure/getMerchantPayMode")
    Observable<GetPayMethodResponse> getMerchantPayMode(@Body MerchantPayParams merchantPayParams);

    /**
     * Seven calls in this interface post to app/finance/Invoice. Each is an independent request,
     * and nothing here enforces an order among them.
     */
    @POST("app/finance/Invoice/getInvoicingConditions")
    Observable<InvoiceCourseFilterResponse> getInvoicingConditions(@Body InvoiceCourseFilterParams params);

    @POST("Homework/updateHomeworkAnswer")
    Observable<HomeWorkUploadResponse> updateHomeworkAnswer(@Body MultipartBody params);

    /**
     * The banner reply binds to ListBannerResponse, not to the HomePageImgResponse that getHomeImg
     * uses on the same controller.
     */
    @POST("ImgExhibition/getListBannerImg")
    Observable<ListBannerResponse> getListBannerImg(@Body ListBannerImgParams listBannerImgParams);

    /**
     * The goods list offered for invoicing is bound to InvoiceCoursesResponse.
     */
    @POST("app/finance/Invoice/getInvoicingGoodsList")
    Observable<InvoiceCoursesResponse> getInvoicingGoodsList(@Body InvoiceCoursesParams invoiceCoursesParams);

    /**
     * The method name differs from its route, makeInvoice. Every subscription posts makeInvoice
     * again, so a retry operator or a second subscriber issues another invoice request.
     */
    @POST("app/finance/Invoice/makeInvoice")
    Observable<InvoiceResponse> submitInvoice(@Body InvoiceParams params);

    /**
     * The method name differs from its route, getInvoiceList, which is the path sent.
     */
    @POST("app/finance/Invoice/getInvoiceList")
    Observable<InvoiceRecordsResponse> getInvoicingMain(@Body InvoiceRecordsParams invoiceRecordsParams);

    /**
     * Takes its own LastInvoicedInformationParams class, even though other invoice calls return
     * similar data.
     */
    @POST("app/finance/Invoice/getLastInvoiceInfo")
    Observable<LastInvoicedInformationResponse> getLastInvoiceInfo(@Body LastInvoicedInformationParams lastInvoicedInformationParams);

    /**
     * Posts to getInvoiceInfo; the result binds to InvoiceDetailResponse.
     */
    @POST("app/finance/Invoice/getInvoiceInfo")
    Observable<InvoiceDetailResponse> getInvoiceInfo(@Body InvoiceDetailParams invoiceDetailParams);

    /**
     * Posts VerifyInvoiceParams to sendInvoiceEmail and binds the reply to
     * VerifyInvoiceValidResponse.
     */
    @POST("app/finance/Invoice/sendInvoiceEmail")
    Observable<VerifyInvoiceValidResponse> sendInvoiceEmail(@Body VerifyInvoiceParams verifyInvoiceParams);

    /**
     * The goods list is bound to GoodsResponse.
     */
    @POST("app/goods/Goods/getGoodsList")
    Observable<GoodsResponse> getGoodsList(@Body GoodsParams params);

    /**
     * Categories come from their own controller under app/goods, not from Goods.
     */
    @POST("app/goods/Categories/getCategoriesList")
    Observable<CategoryResponse> getCategoriesList(@Body CategoryParams categoryParams);

    /**
     * Discount, hot and recommended goods come back in one reply, bound to
     * DiscountHotRecommendGoodsResponse.
     */
    @POST("app/goods/Goods/getDiscountHotRecommendGoods")
    Observable<DiscountHotRecommendGoodsResponse> getDiscountHotRecommendGoods(@Body DiscountHotRecommendGoodsParams params);

    /**
     * Uses the bare Goods/ prefix, while most goods calls post under app/goods/Goods. These are
     * separate routes, and the prefix is part of the path sent.
     */
    @POST("Goods/getHomeRecommend")
    Observable<RecommendLessonResponse> getHomeRecommend(@Body RecommendGoodsParams recommendGoodsParams);

    /**
     * Used for coupons that apply to an order. It binds to OrderCouponListResponse, not to the
     * GetMyCouponListResponse returned by getCouponList.
     */
    @POST("Coupon/getOrderCouponNewList")
    Observable<OrderCouponListResponse> getOrderCouponNewList(@Body GetOrderCouponListParams getOrderCouponListParams);

    /**
     * The reply binds to ActiveListResonse, with that spelling. A rename must update both the
     * import and this return type.
     */
    @POST("Coupon/getCouponNewList")
    Observable<ActiveListResonse> getCouponNewList(@Body ActiveListParams activeListParams);

    /**
     * Student course data comes from the app/goods/Goods controller, not from a student-specific
     * one.
     */
    @POST("app/goods/Goods/getStudentCourse")
    Observable<StudentCourseResponse> getStudentCourse(@Body StudentCourseParams studentCourseParams);

    /**
     * AddOrderResponse is the reply type for seven calls: addOrder, addRollingOrder,
     * addFullTimeOrder, addOtoOrder and the three confirm-payment calls. A change to its fields
     * affects how every one of those replies is parsed.
     */
    @POST("app/order/Order/addOrder")
    Observable<AddOrderResponse> addOrder(@Body AddOrderParams addOrderParams);

    /**
     * This is the login route under app/login. It uses the same types as loginParents, so a call
     * site can switch between the two without changing params or response handling.
     */
    @POST("app/login/ParentsLogin/login")
    Observable<LoginResponse> login(@Body LoginParams loginParams);

    @POST("app/goods/Goods/getGoodsDetailInformation")
    Observable<GoodsDetailResponse> getGoodsDetailInformation(@Body GoodsDetailParams goodsDetailParams);

    /**
     * Comment content is fetched through the GcComment controller, the same one used by
     * getComment, addComment and editComment.
     */
    @POST("app/communion/GcComment/getParentGoodsCommunionShowContent")
    Observable<CommentGoodsDetailResponse> getParentGoodsCommunionShowContent(@Body CommentGoodsDetailParams params);

    /**
     * Parent details are bound to ParentDetailResponse. editParent uses separate params and
     * response classes.
     */
    @POST("app/member/Parents/getParentDetail")
    Observable<ParentDetailResponse> getParentDetail(@Body ParentDetailParams parentDetailParams);

    /**
     * Goods comments come from app/goods/Comment, which is a different controller from the
     * communion comment calls.
     */
    @POST("app/goods/Comment/getGoodsCommentList")
    Observable<GoodsCommentsResponse> getGoodsCommentList(@Body GoodsCommentsParams goodsCommentsParams);

    /**
     * Cancelling and deleting an order are separate routes with separate params classes. A caller
     * that needs both must chain them.
     */
    @POST("app/order/Order/cancelMyOrder")
    Observable<CancelOrderResponse> cancelOrder(@Body CancelOrderParams params);

    /**
     * The order list uses ParentOrdersParams, not the GoodsOrderListParams used by
     * getGoodsOrderList.
     */
    @POST("app/order/Order/getMyOrderList")
    Observable<ParentOrdersResponse> getMyOrderList(@Body ParentOrdersParams parentOrdersParams);

    /**
     * Posts to delMyOrder. Re-subscribing sends the delete again.
     */
    @POST("app/order/Order/delMyOrder")
    Observable<DeleteOrderResponse> delOrder(@Body DeleteOrderParams params);

    /**
     * Unsubscribing before the reply arrives cancels the client call, but the POST may already
     * have reached the server. A cancelled Observable therefore does not show whether the payment
     * took effect; checkPayStatus is the call here that queries pay status.
     */
    @POST("app/order/Order/orderPayment")
    Observable<OrderPaymentResponse> orderPayment(@Body OrderPaymentParams orderPaymentParams);

    /**
     * Older homework list route. Its reply binds to ChildWorkResponse.
     */
    @POST("Homework/getHomeworkList")
    Observable<ChildWorkResponse> getHomeworkList(@Body ChildWorkParams params);

    /**
     * Homework detail is requested with HomeWorkDetailsParams rather than ChildWorkParams.
     */
    @POST("Homework/getHomeworkInfo")
    Observable<ChildWorkDetailsResponse> getHomeworkInfo(@Body HomeWorkDetailsParams homeWorkDetailsParams);

    /**
     * Posts to app/goods/Campus/getCampusList. The bare Model3/getCampusList route belongs to
     * getHotCampusList, which uses different types.
     */
    @POST("app/goods/Campus/getCampusList")
    Observable<SearchCampusResponse> searchCampusList(@Body SearchCampusParams searchCampusParams);

    /**
     * Campus detail binds to CampusDetailResponse.
     */
    @POST("app/goods/Campus/getCampusDetails")
    Observable<CampusDetailResponse> getCampusDetails(@Body CampusDetailParams campusDetailParams);

    /**
     * Goods packages are listed by their own action on the Goods controller.
     */
    @POST("app/goods/Goods/getGoodsPackagesList")
    Observable<GoodsPackagesListResponse> getGoodsPackagesList(@Body GoodsPackagesListParams goodsPackagesListParams);

    /**
     * Teachers of a campus are returned as TeachersResponse.
     */
    @POST("app/goods/Campus/getCampusTeacherList")
    Observable<TeachersResponse> getCampusTeacherList(@Body TeachersParams teachersParams);

    /**
     * Posts to app/goods/Campus/getGoodsTeacherList, not to the bare Goods/getGoodsTeacherList
     * route used by getGoodsTeacherList.
     */
    @POST("app/goods/Campus/getGoodsTeacherList")
    Observable<GoodsTeacherListResponse> getCampusGoodsTeacherList(@Body GoodsTeacherListParams goodsTeacherListParams);

    /**
     * ConfirmPaymentParams is also the body for getRollingConfirmPayment and
     * getFullTimeConfirmPayment. Each of the three posts to its own controller.
     */
    @POST("app/order/Order/getMyOrderConfirmPayment")
    Observable<AddOrderResponse> getMyOrderConfirmPayment(@Body ConfirmPaymentParams confirmPaymentParams);

    /**
     * Uses the bare Order/ prefix, while the other order calls post under app/order/Order.
     */
    @POST("Order/getSignatureConfig")
    Observable<SignatureConfigResponse> getSignatureConfig(@Body SignatureConfigParams signatureConfigParams);

    /**
     * Uses ZeroPayParams and ZeroPayResponse, which are separate from the orderPayment types.
     */
    @POST("app/order/Order/orderFreePayment")
    Observable<ZeroPayResponse> orderFreePayment(@Body ZeroPayParams zeroPayParams);

    /**
     * getCampusListEasy and getRegionCampusGoodsNumber both bind to SearchRegionResponse, but take
     * different params classes.
     */
    @POST("app/goods/Campus/getCampusListEasy")
    Observable<SearchRegionResponse> getCampusListEasy(@Body CampusListEasyParams campusListEasyParams);

    /**
     * Cities are requested through the Campus controller and bound to CampusCityResponse.
     */
    @POST("app/goods/Campus/getCampusCity")
    Observable<CampusCityResponse> getCampusCity(@Body CampusCityParams campusCityParams);

    /**
     * Student list, add and edit all sit on app/goods/Goods, each with its own params and response
     * class.
     */
    @POST("app/goods/Goods/getStudentList")
    Observable<StudentsResponse> getStudentList(@Body StudentsParams studentsParams);

    /**
     * Each subscription posts addStudent again, so a retried Observable can add the student twice.
     */
    @POST("app/goods/Goods/addStudent")
    Observable<AddStudentResponse> addStudent(@Body AddStudentParams addStudentParams);

    /**
     * Edits go to a separate action from the add, with EditStudentParams as the body.
     */
    @POST("app/goods/Goods/editStudent")
    Observable<EditStudentResponse> editStudent(@Body EditStudentParams editStudentParams);

    /**
     * School data comes from app/merchant/Merchant, not from the goods controller.
     */
    @POST("app/merchant/Merchant/getStudentSchools")
    Observable<ChildSchoolsResponse> getStudentSchools(@Body ChildSchoolsParams childSchoolsParams);

    /**
     * Returns EditParentResponse, the same type editComment uses.
     */
    @POST("app/member/Parents/editParent")
    Observable<EditParentResponse> editParent(@Body EditParentParams editParentParams);

    /**
     * getVerifyCode and findParentPwd are independent Observables. If the second needs the first
     * to complete, the caller must chain the second subscription after the first emits.
     */
    @POST("app/msg/Sms/getVerifyCode")
    Observable<VerificationCodeResponse> getVerifyCode(@Body VerificationCodeParams verificationCodeParams);

    /**
     * Password recovery is requested under app/member/Parents.
     */
    @POST("app/member/Parents/findParentPwd")
    Observable<FindParentPwdResponse> findParentPwd(@Body FindParentPwdParams findParentPwdParams);

    /**
     * An audition is added under app/goods/Goods. Listing and cancelling auditions go through
     * app/clue/ClueParentAudition instead.
     */
    @POST("app/goods/Goods/addAudition")
    Observable<AuditionResponse> addAudition(@Body AuditionParams auditionParams);

    /**
     * The route is Model3/getCampusList, even though the method is named getHotCampusList.
     */
    @POST("Model3/getCampusList")
    Observable<HotCampusResponse> getHotCampusList(@Body HotCampusParams hotCampusParams);

    /**
     * Uses the same bare Model3/ prefix as getHotCampusList.
     */
    @POST("Model3/getTeacherList")
    Observable<ExcellentTeacherResponse> getTeacherList(@Body ExcellentTeacherListParams excellentTeacherListParams);

    /**
     * Teacher detail is requested under app/member/Employee.
     */
    @POST("app/member/Employee/getTeacherDetail")
    Observable<TeacherDetailResponse> getTeacherDetail(@Body TeacherDetailParams teacherDetailParams);


    /**
     * getOtoBaseData and getGoodsGrade both take GetOtoBaseDataParams and return
     * GetOtoBaseDataResponse. The two differ only in route.
     */
    @POST("app/goods/GoodsOto/getBaseData")
    Observable<GetOtoBaseDataResponse> getOtoBaseData(@Body GetOtoBaseDataParams getOtoBaseDataParams);

    /**
     * The goods list is requested under app/goods/GoodsOto.
     */
    @POST("app/goods/GoodsOto/getOtoGoodsList")
    Observable<GetOtoGoodsListResponse> getOtoGoodsList(@Body GetOtoGoodsListParams getOtoGoodsListParams);

    /**
     * OtoOrderDetailsParams is also the body for getCourseRollOrderDetails and
     * getFullTimeOrderDetails. Each call binds its reply to a different class.
     */
    @POST("app/order/Order/getMyOtoOrderDetails")
    Observable<OtoOrderDetailsResponse> getMyOtoOrderDetails(@Body OtoOrderDetailsParams otoOrderDetailsParams);

    /**
     * Returns the same SearchRegionResponse as getCampusListEasy.
     */
    @POST("app/goods/Campus/getRegionCampusGoodsNumber")
    Observable<SearchRegionResponse> getRegionCampusGoodsNumber(@Body SearchRegionParams searchRegionParams);

    /**
     * Posts to app/activity/Finance. One subscription makes one request, so polling needs a repeat
     * or interval operator added by the caller.
     */
    @POST("app/activity/Finance/checkPayStatusByKeywordField")
    Observable<CheckPayStatusResponse> checkPayStatus(@Body CheckPayStatusParams checkPayStatusParams);

    /**
     * Group creation returns CreateGroupResponse.
     */
    @POST("Im/createGroup")
    Observable<CreateGroupResponse> createGroup(@Body CreateGroupParams createGroupParams);

    /**
     * The method is dismissGroup; the route segment is Im/dismiss.
     */
    @POST("Im/dismiss")
    Observable<DissolveGroupResponse> dismissGroup(@Body DissolveGroupParams dissolveGroupParams);

    /**
     * Leaving a group is a separate Im/quit route with its own params class.
     */
    @POST("Im/quit")
    Observable<QuitGroupResponse> quitGroup(@Body QuitGroupParams quitGroupParams);

    /**
     * publishPrivate and publishGroupMessage share ConversationMessageParams and
     * SendMessageResponse and differ only in route. The route decides whether a message goes to a
     * private chat or a group.
     */
    @POST("Im/publishPrivate")
    Observable<SendMessageResponse> publishPrivate(@Body ConversationMessageParams conversationMessageParams);

    @POST("Im/publishGroup")
    Observable<SendMessageResponse> publishGroupMessage(@Body ConversationMessageParams conversationMessageParams);

    /**
     * Group members are returned as QueryGroupUserResponse.
     */
    @POST("Im/queryGroupUser")
    Observable<QueryGroupUserResponse> queryGroupUser(@Body QueryGroupUserParams queryGroupUserParams);

    /**
     * Returns OrganizationResponse.
     */
    @POST("Im/getOrganizationalStructure")
    Observable<OrganizationResponse> getOrganizationalStructure(@Body GetOrganizationParams getOrganizationParams);

    /**
     * The reply binds to OtoSubmitResponse.
     */
    @POST("app/goods/GoodsOto/getSubmitOtoGoodsList")
    Observable<OtoSubmitResponse> getSubmitOtoGoodsList(@Body OtoSubmitListParams otoSubmitListParams);

    /**
     * Uses the bare GoodsBasicdata/ prefix but has the same types as getOtoBaseData.
     */
    @POST("GoodsBasicdata/getGoodsGrade")
    Observable<GetOtoBaseDataResponse> getGoodsGrade(@Body GetOtoBaseDataParams getOtoBaseDataParams);


    /**
     * Posts to the bare CourseRollOrder/ prefix. Each subscription creates another order request.
     */
    @POST("CourseRollOrder/addCourseRollOrder")
    Observable<AddOrderResponse> addRollingOrder(@Body AddRollingOrderParams addRollingOrderParams);

    /**
     * Posts to the bare CourseFullTimeOrder/ prefix. Each subscription creates another order
     * request.
     */
    @POST("CourseFullTimeOrder/addFullTimeProgrammeOrder")
    Observable<AddOrderResponse> addFullTimeOrder(@Body AddFullTimeOrderParams addFullTimeOrderParams);

    /**
     * Adding or editing a cart entry does not refresh the cart list. getParentShoppingCartList
     * must be requested again after either one emits.
     */
    @POST("app/goods/Goods/addParentShoppingCart")
    Observable<AddShopCarStateResponse> addParentShoppingCart(@Body AddShopCarParams addShopCarParams);

    /**
     * Cart edits return EditShopCarStateResponse, not the AddShopCarStateResponse returned by
     * adds.
     */
    @POST("app/goods/Goods/editParentShoppingCart")
    Observable<EditShopCarStateResponse> editParentShoppingCart(@Body EditShopCarParams editShopCarParams);

    /**
     * The route segment is getParentShoppingCartLIst, spelled as shown. The path string must match
     * that spelling exactly.
     */
    @POST("app/goods/Goods/getParentShoppingCartLIst")
    Observable<ShopCarDetailResponse> getParentShoppingCartList(@Body ShopCarDetailParams shopCarDetailParams);

    /**
     * The timetable comes from getCourseList. Open dates are requested by a separate call with
     * their own params.
     */
    @POST("app/goods/Goods/getCourseList")
    Observable<TimeTableResponse> getCourseList(@Body TimeTableParams timeTableParams);

    @POST("app/goods/Goods/getCourseListOpenDate")
    Observable<TimeTableOpenDateResponse> getCourseListOpenDate(@Body TimeTableOpenDateParams timeTableOpenDateParams);


    /**
     * Uses the bare StudentLessons/ prefix.
     */
    @POST("StudentLessons/getStudentLessonList")
    Observable<StudentLessonResponse> getStudentLessonList(@Body StudentLessonListParams studentLessonListParams);

    /**
     * The order detail route is getMyOrderDetailsNew.
     */
    @POST("app/order/Order/getMyOrderDetailsNew")
    Observable<MyOrderDetailsResponse> getMyOrderDetailsNew(@Body MyOrderDetailsParams myOrderDetailsParams);

    /**
     * Bound to BaseResponse itself, so only the fields BaseResponse declares can be read from the
     * reply.
     */
    @POST("Investigate/share")
    Observable<BaseResponse> shareSuccess(@Body ShareSuccessParams shareSuccessParams);

    /**
     * The reply binds to OrderVerificationResponse.
     */
    @POST("app/goods/Goods/getGoodsOrderListVerification")
    Observable<OrderVerificationResponse> getGoodsOrderListVerification(@Body OrderListVerificationParams orderListVerificationParams);

    /**
     * Attendance status is requested under app/teaching/Attendance.
     */
    @POST("app/teaching/Attendance/getAttendanceStatusList")
    Observable<AttendanceDetailsResponse> getAttendanceStatusList(@Body AttendanceDetailsParams params);

    /**
     * The reply binds to OtoCampusResponse.
     */
    @POST("app/goods/GoodsOto/getOtoCampus")
    Observable<OtoCampusResponse> getOtoCampus(@Body OtoCampusParams params);

    /**
     * Posts under app/order/OrderOto, not app/order/Order. Each subscription creates another order
     * request.
     */
    @POST("app/order/OrderOto/addOtoOrder")
    Observable<AddOrderResponse> addOtoOrder(@Body AddOtoOrderParams addOtoOrderParams);

    /**
     * Goods details are requested with OtoGoodsDetailsParams.
     */
    @POST("app/goods/GoodsOto/getOtoGoodsDetails")
    Observable<OtoGoodsDetailsResponse> getOtoGoodsDetails(@Body OtoGoodsDetailsParams otoGoodsDetailsParams);

    /**
     * The lesson plan comes from the LiveGoods controller.
     */
    @POST("LiveGoods/liveGoodsLessonList")
    Observable<LookCoursePlanResponse> getLiveGoodsLessonList(@Body LookCoursePlanParams lookCoursePlanParams);

    /**
     * Articles use the bare Article/ prefix.
     */
    @POST("Article/getNewArticleList")
    Observable<ArticleInfoResponse> getNewArticleList(@Body ArticleInfoParams articleInfoParams);

    /**
     * getOnlineLiveStreams and getFinishedLiveStreams post to the same route and differ only in
     * params and response classes. Whatever separates the two results must be carried in the
     * serialized params body.
     */
    @POST("LiveGoods/myLiveGoodsList")
    Observable<OnLineLiveStreamResponse> getOnlineLiveStreams(@Body OnLineLiveStreamParams onLineLiveStreamParams);

    @POST("LiveGoods/myLiveGoodsList")
    Observable<FinishLiveStreamResponse> getFinishedLiveStreams(@Body FinishLiveStreamParams finishLiveStreamParams);

    /**
     * The list, details and purchase-details calls all use the bare CourseRoll/ controller.
     */
    @POST("CourseRoll/getCourseRollList")
    Observable<RollingCourseListResponse> getCourseRollList(@Body RollingCourseParams rollingCourseParams);

    /**
     * Detail binds to RollingDetailResponse. The order-details call further down binds to
     * RollingDetailsResponse.
     */
    @POST("CourseRoll/getCourseRollDetails")
    Observable<RollingDetailResponse> getCourseRollDetails(@Body RollingDetailsParams rollingDetailsParams);

    /**
     * Purchase details are bound to RollingSubmitResponse.
     */
    @POST("CourseRoll/getCourseRollPurchaseDetails")
    Observable<RollingSubmitResponse> getCourseRollPurchaseDetails(@Body RollingSubmitListParams rollingSubmitListParams);

    /**
     * Uses OtoOrderDetailsParams as its body, the same class used by the other order-detail calls.
     */
    @POST("CourseRollOrder/getCourseRollOrderDetails")
    Observable<RollingDetailsResponse> getCourseRollOrderDetails(@Body OtoOrderDetailsParams otoOrderDetailsParams);

    /**
     * Posts to CourseRollOrder/getMyOrderConfirmPayment, a different route from the
     * app/order/Order one used by getMyOrderConfirmPayment.
     */
    @POST("CourseRollOrder/getMyOrderConfirmPayment")
    Observable<AddOrderResponse> getRollingConfirmPayment(@Body ConfirmPaymentParams confirmPaymentParams);

    //全日制
    @POST("CourseFullTime/getFullTimeProgrammePurchase")
    Observable<FullTimeSubResponse> getFullTimeSubList(@Body FullTimeSubParams fullTimeSubParams);

    /**
     * Shares OtoOrderDetailsParams with the other order-detail calls and binds its reply to
     * FullTimeOrderDetailsResponse.
     */
    @POST("CourseFullTimeOrder/getCourseFullOrderDetails")
    Observable<FullTimeOrderDetailsResponse> getFullTimeOrderDetails(@Body OtoOrderDetailsParams otoOrderDetailsParams);

    /**
     * The route ends in getMyOrderConfirmPaymentFull. The reply is parsed as AddOrderResponse.
     */
    @POST("CourseFullTimeOrder/getMyOrderConfirmPaymentFull")
    Observable<AddOrderResponse> getFullTimeConfirmPayment(@Body ConfirmPaymentParams confirmPaymentParams);


    /**
     * Takes MerchantParams and returns MerchantResponse, the same pair used by getParentMerchant.
     */
    @POST("ParentMerchant/getParentSubordinateMerchantList")
    Observable<MerchantResponse> getParentSubordinateMerchantList(@Body MerchantParams merchantParams);

    /**
     * The reply binds to SubOrderListResponse.
     */
    @POST("app/goods/Goods/getGoodsOrderList")
    Observable<SubOrderListResponse> getGoodsOrderList(@Body GoodsOrderListParams params);

    /**
     * Messages are listed and updated under app/message/MessageManagement.
     */
    @POST("app/message/MessageManagement/getMessageList")
    Observable<GetMessageListResponse> getMessageList(@Body GetMessageListParams params);

    /**
     * upMessage has its own params class. Nothing here ties it to the list call.
     */
    @POST("app/message/MessageManagement/upMessage")
    Observable<UpMessageResponse> upMessage(@Body UpMessageParams params);

    /**
     * Uses the UcComment controller. getComment uses GcComment, and the two return different
     * response classes.
     */
    @POST("app/communion/UcComment/getComment")
    Observable<TeacherCommentsResponse> getTeacherComments(@Body TeacherCommentsParams params);

    @POST("app/communion/GcComment/getComment")
    Observable<ParentCommentsResponse> getComment(@Body ParentCommentsParams params);

    /**
     * Each subscription adds the comment again.
     */
    @POST("app/communion/GcComment/addComment")
    Observable<AddParentCommentResponse> addComment(@Body AddParentCommentParams params);

    /**
     * Edits return EditParentResponse, the same class editParent uses.
     */
    @POST("app/communion/GcComment/editComment")
    Observable<EditParentResponse> editComment(@Body EditParentCommentParams params);

    @POST("app/clue/ClueParentAudition/getParentAudition")
    Observable<ParentAuditionsResponse> getParentAudition(@Body ParentAuditionsParams params);

    /**
     * Re-subscribing sends the cancel request again.
     */
    @POST("app/clue/ClueParentAudition/cancelAudition")
    Observable<CancelAuditionResponse> cancelAudition(@Body CancelAuditionParams params);

    /**
     * Each subscription submits another refund request.
     */
    @POST("app/order/Order/addOrderRefund")
    Observable<AddOrderRefundResponse> addOrderRefund(@Body AddRefundParams params);

    /**
     * Refund orders, refund records and their details are four separate routes under
     * app/order/Order, each with its own params class.
     */
    @POST("app/order/Order/getOrderRefundList")
    Observable<OrderRefundListResponse> getOrderRefundList(@Body OrderRefundListParams params);

    @POST("app/order/Order/getOrderRefundDetails")
    Observable<OrderRefundDetailsResponse> getOrderRefundDetails(@Body OrderRefundDetailsParams params);

    /**
     * Posts to editRefundRecords with EditApplyRefundParams as the body.
     */
    @POST("app/order/Order/editRefundRecords")
    Observable<EditApplyRefundResponse> editRefundRecords(@Body EditApplyRefundParams params);

    @POST("app/order/Order/getRefundRecordsList")
    Observable<OrderRefundRecordListResponse> getRefundRecordsList(@Body OrderRefundRecordListParams params);

    @POST("app/order/Order/getRefundRecordsDetails")
    Observable<RefundDetailsResponse> getRefundRecordsDetails(@Body RefundDetailsParams params);

    /**
     * getMyAcquaintances and editMyAcquaintances are independent. The list is not refreshed until
     * it is requested again.
     */
    @POST("Im/getMyAcquaintances")
    Observable<MyAcquaintancesResponse> getMyAcquaintances(@Body GetMyAcquaintancesParams params);

    @POST("Im/editMyAcquaintances")
    Observable<EditMyAcquaintancesResponse> editMyAcquaintances(@Body EditMyAcquaintancesParams params);

    /**
     * Release records are bound to ApkReleaseResponse.
     */
    @POST("app/basedata/ReleaseRecords/getReleaseRecords")
    Observable<ApkReleaseResponse> getReleaseRecords(@Body ReleaseVersionParams params);

    /**
     * Discounts use the bare Discount/ prefix and bind to OrderDiscountListResponse.
     */
    @POST("Discount/getDiscountList")
    Observable<OrderDiscountListResponse> getDiscountList(@Body GetDiscountsListParams params);
}
