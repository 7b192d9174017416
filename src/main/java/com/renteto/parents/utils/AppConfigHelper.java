/*
 * Builds H5 page URLs, holds the app configuration and opens the web detail screens. The
 * configuration lives in the static field cachedAppConfig. setAppConfig can fill it, or
 * getAppConfig loads it on first use from appconfig.json in the app's files directory. Every
 * template-code getter, getThemeColor and the config-JSON getters read it through getAppConfig.
 * buildQueryParams calls getThemeColor, so building any URL can trigger that file load. The open
 * methods pack their ids into a JSON string and pass it to the matching web activity's startFrom.
 */
package com.renteto.parents.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.CommentTPLConfig;
import com.renteto.parents.api.response.CourseTPLConfig;
import com.renteto.parents.api.json.JsonUtils;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.homework.request.RequestParamsBuilder;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailWebViewActivity;
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsWebActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailWebActivity;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ParentSession;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigHelper {

    public static String pageMessageList = "page-messageList";    //消息列表
    public static String pageSchedule = "page-schedule";            //课表

    public static String pageClassEvaluationRecord = "page-classEvaluationRecord";  //点评记录
    public static String pageClassEvaluationMyClass = "page-classEvaluationMyClass";  //点评我的课程
    public static String pageClassEvaluationReceive = "page-classEvaluationReceive";  //点评收到的点评
    public static String pageClassEvaluationEvaluation = "page-classEvaluationEvaluation";  //点评课程
    public static String pageClassEvaluationWriteEvaluation = "page-classEvaluationWriteEvaluation";  //点评写点评
    public static String pageClassEvaluationSuccess = "page-classEvaluationSuccess";  //点评投稿成功
    public static String pageClassEvaluationAttendance = "page-classEvaluationAttendance";  //考勤列表

    public static String pageClassList = "page-classList";    //小班课首页
    public static String pageFullTime = "page-fullTime";        //全日制首页
    public static String pageFullTimeDetail = "page-fullTimeDetail";        //全日制详情
    public static String pageClassDetail = "page-classDetail";        //小班课程详情
    public static String pageScrollClassDetail = "page-scrollClassDetail";        //滚动小班课程详情
    public static String pageOneToOneDetail = "page-oneToOneDetail";        //一对一详情
    public static String pageSchoolList = "page-schoolList";        //机构首页
    public static String pageSchoolDetailMain = "page-schoolDetailMain";        //机构详情-主页
    public static String pageSchoolDetailEvaluation = "page-schoolDetailEvaluation";        //机构详情-点评
    public static String pageTeacherList = "page-teacherList";        //老师首页
    public static String pageTeacherDetailIntroduce = "page-teacherDetailIntroduce";        //老师详情
    public static String pageOneToOneList = "page-oneToOneList";        //一对一首页
    public static String pageScrollClassList = "page-scrollClassList";        //滚动小班课首页
    public static String pageSystemAboutUs = "page-systemAboutUs";        //关于我们
    public static String pageMyListenAll = "page-myListenAll";        //我的试听

    public static String pageIndex = "page-index";        //首页全屏广告

    /**
     * Configuration flags are compared as the strings "0" and "1", not parsed as numbers.
     */
    public static String VALUE_NO = "0";        //配置属性值"否"
    public static String VALUE_YES = "1";        //配置属性值"是"

    /**
     * A null value means no configuration is held yet, or the last load failed. While it stays
     * null, each getAppConfig call reads the file again.
     */
    static AppConfigResponse cachedAppConfig;

    /**
     * The result is h5BaseUrl, then path, then "?", then the shared query string. For example,
     * path "a/b" with {x=1} gives base + "a/b?merchant_id=…&…&x=1".
     */
    public static String buildUrl(String path, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(ApiConfig.h5BaseUrl).append(path).append("?").append(buildQueryParams(params));
        return sb.toString();
    }

    /**
     * The file name is the page name plus ".html", placed under path. For example, pagename
     * "page-schedule" with path "tpl1" gives templateBaseUrl + "tpl1/page-schedule.html?" + query.
     */
    public static String buildHtmlUrl(String pagename, String path, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(ApiConfig.templateBaseUrl).append(path).append("/").append(pagename + ".html").append("?").append(buildQueryParams(params));
        return sb.toString();
    }

    /**
     * Seven common keys go in first, then the caller's params through putAll. Each entry is
     * written as key=value, with & between entries.
     */
    public static String buildQueryParams(Map<String, String> params) {
        //判断用户是否登录，没登录的话，parent_id传空字符串
        String parent_id = "";
        // Before login, parent_id is sent as an empty string, not left out.
        if(ParentSession.isLoggedIn()){
            parent_id = ParentSession.getParentId();
        }

        String tokenKey = "";
        String tokenVal = "";
        // With no token holder, both token_key and token_val are sent as empty strings.
        if(ApiClientConfig.tokenHolder != null){
            tokenKey = ApiClientConfig.tokenHolder.getTokenKey();
            tokenVal = ApiClientConfig.tokenHolder.getTokenValue();
        }

        RequestParamsBuilder builder = new RequestParamsBuilder()
                .put("merchant_id", ApiClientConfig.getMerchantId())
                .put("project_id", ApiClientConfig.getProjectId())
                .put("version", ScreenUtils2.getVersionName())
                .put("theme_color", getThemeColor())
                .put("token_key", tokenKey)
                .put("token_val", tokenVal)
                .put("parent_id", parent_id)
                .putAll(params);
        StringBuilder sb = new StringBuilder("");
        // Each pair gets a trailing "&". The next line strips the last one.
        for (Map.Entry<String, String> entry : builder.params.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // For "a=1&b=2&" (length 8), substring(0, 7) gives "a=1&b=2". An empty builder gives null,
        // not "".
        return sb.toString().length() > 0 ? sb.substring(0, sb.toString().length() - 1) : null;
    }

    /**
     * Only the in-memory cache changes here; appconfig.json is not written. Passing null makes the
     * next getAppConfig read the file again.
     */
    public static void setAppConfig(AppConfigResponse appConfig) {
        cachedAppConfig = appConfig;
    }

    /**
     * The file is read only while the cache is null. After one successful parse, every call
     * returns the same cached object.
     */
    public static AppConfigResponse getAppConfig() {
        if (cachedAppConfig == null) {
            File file = new File(ParentApplication.getInstance().getFilesDir(), "appconfig.json");
            // If the file is missing or zero bytes long, the cache stays null and the method
            // returns null.
            if (file.exists() && file.length() != 0) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                    BufferedReader br = new BufferedReader(isr);
                    String line;
                    StringBuilder builder = new StringBuilder();
                    // readLine drops line breaks, so lines are joined directly. For JSON text this
                    // only removes whitespace between tokens.
                    while ((line = br.readLine()) != null) {
                        builder.append(line);
                    }
                    // Gson returns null for blank input and throws on malformed JSON. Both cases
                    // leave the cache null.
                    AppConfigResponse appConfigResponse = new Gson().fromJson(builder.toString(), AppConfigResponse.class);
                    if(appConfigResponse!=null){
                        cachedAppConfig = appConfigResponse;
                    }else{
                        cachedAppConfig = null;
                    }
                    br.close();
                    isr.close();
                    fis.close();
                } catch (Exception e) {
                    // Any read or parse error is swallowed, and the caller just gets null.
                    cachedAppConfig = null;
                } finally {
                    // The stream is closed again here so it is released even when reading or
                    // parsing threw first.
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }else{
                cachedAppConfig = null;
            }
        }
        return cachedAppConfig;
    }

    /**
     * 获取资讯模板样式code
     * @return
     */
    public static String getNewsTemplateCode(){
        // Returns "" when there is no configuration. A NullPointerException from a missing result,
        // template or news object is caught, so "" comes back in that case too. The template
        // getters below follow the same pattern for their own template key.
        String code = "";
        try{
            if(getAppConfig()!=null){
                code = getAppConfig().result.template.news.code;
            }
        }
        catch (Exception e){

        }
        catch (Throwable t){

        }
        return code;
    }

    /**
     * 获取系统主题色值
     * @return
     */
    public static String getThemeColor(){
        // getAppConfig() is dereferenced without a null check here. With no configuration, the
        // NullPointerException is caught and "" is returned.
        String themeColor = "";
        try{
            if(getAppConfig().result.theme_color!=null){
                themeColor = getAppConfig().result.theme_color;
            }
            // Every "#" is removed, so "#FF6600" becomes "FF6600". In the query string built by
            // buildQueryParams, a "#" would start the URL fragment.
            if(!TextUtils.isEmpty(themeColor) && themeColor.contains("#")){
                themeColor = themeColor.replace("#", "");
            }
        }
        catch (Exception e){

        }
        catch (Throwable t){

        }
        return themeColor;
    }

    /**
     * 获取我的课表模板样式code
     * @return
     */
    public static String getScheduleTemplateCode(){
        // Reads template.schedule.code. Returns "" when any link in that chain is missing.
        String code = "";
        try{
            if(getAppConfig()!=null){
                code = getAppConfig().result.template.schedule.code;
            }
        }
        catch (Exception e){
        }
        catch (Throwable t){

        }
        return code;
    }

    /**
     * 获取课程评论模板样式code
     * @return
     */
    public static String getCourseCommentTemplateCode(){
        // Reads template.course_comment.code. Returns "" when it cannot be reached.
        String code = "";
        try{
            if(getAppConfig()!=null){
                code = getAppConfig().result.template.course_comment.code;
            }
        }
        catch (Exception e){

        }
        catch (Throwable t){

        }
        return code;
    }

    /**
     * 获取我的试听模板样式code
     * @return
     */
    public static String getMyAuditionsTemplateCode(){
        // Reads template.my_auditions.code. Returns "" when it cannot be reached.
        String code = "";
        try{
            if(getAppConfig()!=null){
                code = getAppConfig().result.template.my_auditions.code;
            }
        }
        catch (Exception e){

        }
        catch (Throwable t){

        }
        return code;
    }

    /**
     * 获取机构详情模板样式code
     * @return
     */
    public static String getCampusTemplateCode(){
        // Reads template.campus.code. Returns "" when it cannot be reached.
        String code = "";
        try{
            if(getAppConfig()!=null){
                code = getAppConfig().result.template.campus.code;
            }
        }
        catch (Exception e){

        }
        catch (Throwable t){

        }
        return code;
    }

    /**
     * 获取小班课模板样式code
     * @return
     */
    public static String getGoodsOtmTemplateCode(){
        // Reads template.goods_otm.code. Returns "" when it cannot be reached.
        String code = "";
        try{
            if(getAppConfig()!=null){
                code = getAppConfig().result.template.goods_otm.code;
            }
        }
        catch (Exception e){

        }
        catch (Throwable t){

        }
        return code;
    }

    /**
     * 获取一对一模板样式code
     * @return
     */
    public static String getGoodsOtoTemplateCode(){
        // Reads template.goods_oto.code. Returns "" when it cannot be reached.
        String code = "";
        try{
            if(getAppConfig()!=null){
                code = getAppConfig().result.template.goods_oto.code;
            }
        }
        catch (Exception e){

        }
        catch (Throwable t){

        }
        return code;
    }

    /**
     * 获取老师模板样式code
     * @return
     */
    public static String getTeacherTemplateCode(){
        // Reads template.teacher.code. Returns "" when it cannot be reached.
        String code = "";
        try{
            if(getAppConfig()!=null){
                code = getAppConfig().result.template.teacher.code;
            }
        }
        catch (Exception e){

        }
        catch (Throwable t){

        }
        return code;
    }

    /**
     *  获取系统设置模板code
     * @return
     */
    public static String getSystemSetupTemplateCode(){
        // Reads template.system_setup.code. Returns "" when it cannot be reached.
        String code = "";
        try{
            if(getAppConfig()!=null){
                code = getAppConfig().result.template.system_setup.code;
            }
        }
        catch (Exception e){

        }
        catch (Throwable t){

        }
        return code;
    }

    /**
     *  获取滚动小班课模板code
     * @return
     */
    public static String getGoodsRollTemplateCode(){
        // Reads template.goods_roll.code. Returns "" when it cannot be reached.
        String code = "";
        try{
            if(getAppConfig()!=null){
                code = getAppConfig().result.template.goods_roll.code;
            }
        }
        catch (Exception e){

        }
        catch (Throwable t){

        }
        return code;
    }

    /**
     * 获取课程模板配置相关配置
     * @return
     */
    public static String getCourseTplConfigJson(){
        // The goods_otm bean is wrapped in a CourseTPLConfig and serialized with JsonUtils. A
        // missing configuration gives "".
        String configJson = "";
        try{
            AppConfigResponse.ResultBean.TemplateBean.GoodsOtmBean goodsOtmConfig = getAppConfig().result.template.goods_otm;
            CourseTPLConfig courseTPLConfig = new CourseTPLConfig();
            courseTPLConfig.setGoods_otm(goodsOtmConfig);
            configJson = JsonUtils.toJson(courseTPLConfig);
        }
        catch (Exception e){

        }
        catch (Throwable t){

        }
        return configJson;
    }

    /**
     * 获取机构咨询电话号码
     * @return
     */
    public static String getMerchantPhone(){
        // A missing configuration gives "". If the configuration exists but merchant_phone is
        // null, null is returned.
        String phone = "";
        try{
            phone = getAppConfig().result.merchant_phone;
        }
        catch (Exception e){

        }
        catch (Throwable t){

        }
        return phone;
    }

    /**
     * 获取评论模板配置相关配置
     * @return
     */
    public static String getCourseCommentConfigJson(){
        // The inner catch turns any exception into a fixed default JSON. The outer catch only sees
        // Errors.
        String configJson = "";
        try{
            try{
                AppConfigResponse.ResultBean.TemplateBean.CourseCommentBean commentConfig = getAppConfig().result.template.course_comment;
                CommentTPLConfig commentTPLConfig = new CommentTPLConfig();
                commentTPLConfig.setComment(commentConfig);
                configJson = JsonUtils.toJson(commentTPLConfig);
            }
            catch (Exception e){
                // The default uses comment template code "1" and sets all four display and review
                // flags to "1".
                configJson = "{\"course_comment\":{\"code\":\"1\",\"config\":{\"is_examine\":\"1\",\"is_show_campus_comment\":\"1\",\"is_show_goods_details_comment\":\"1\",\"is_show_gteacher_details_comment\":\"1\"}}}";
            }
        }
        catch (Throwable t){

        }
        return configJson;
    }

    /**
     * Returns null only when there is no configuration at all. There is no catch here, so a
     * missing result or template throws to the caller.
     */
    public static AppConfigResponse.ResultBean.TemplateBean.HomeBean getHomeConfig(){
        return getAppConfig() == null ? null : getAppConfig().result.template.home;
    }

    /**
     * Sends {"goods_id": goodsId} as a JSON string. org.json drops a key whose value is null, so a
     * null goodsId sends "{}".
     */
    public static void openCourseDetail(Activity activity, String goodsId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goods_id", goodsId);
            CourseDetailWebActivity.startFrom(activity, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"campus_id": campusId} in the same way as openCourseDetail.
     */
    public static void openCampusDetail(Activity activity, String campusId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("campus_id", campusId);
            CampusDetailWebViewActivity.startFrom(activity, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The title is sent under "name", and parent_id is read from the current session at call time.
     */
    public static void openAttendanceDetails(Activity activity, String actionBarTitle, String studentId, String goodsId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goods_id", goodsId);
            jsonObject.put("parent_id", ParentSession.getParentId());
            jsonObject.put("student_id", studentId);
            jsonObject.put("name", actionBarTitle);
            AttendanceDetailsWebActivity.startFrom(activity, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
