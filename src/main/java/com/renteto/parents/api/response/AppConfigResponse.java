/*
 * Holds app settings: an invoice type, a theme color, a merchant phone and a template for each
 * screen section. The home, course comment and goods_otm entries carry a code plus a config typed
 * as Object, so its shape is not fixed here. The other sections share TemplateItemBean, which has
 * a code only.
 */
package com.renteto.parents.api.response;

public class AppConfigResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public TemplateBean template;
        public String invoice_type;
        public String theme_color;
        public String merchant_phone;

        public static class TemplateBean {
            public HomeBean home;
            public CourseCommentBean course_comment;
            public GoodsOtmBean goods_otm;
            public TemplateItemBean news;
            public TemplateItemBean schedule;
            public TemplateItemBean my_auditions;
            public TemplateItemBean campus;
            public TemplateItemBean goods_oto;
            public TemplateItemBean teacher;
            public TemplateItemBean system_setup;
            public TemplateItemBean goods_roll;

            public static class CourseCommentBean {
                public String code;
                public Object config;
            }

            public static class GoodsOtmBean {
                public String code;
                public Object config;
            }

            public static class HomeBean {
                public String code;
                public Object config;
            }

            /**
             * Shared by the eight sections that need only a code.
             */
            public static class TemplateItemBean {
                public String code;
            }
        }
    }
}
