/*
 * Carries one page of course goods for listing. Each Goods holds course, teacher, campus and
 * location strings, the total and sold counts as ints, label flags, a list of Privilege tags and
 * an optional PrivilegePriceTag. PrivilegePriceTag.isUseful reports whether that tag has text, and
 * sample builds a ready-made tag.
 */
package com.renteto.parents.api.response;

import android.text.TextUtils;

import java.util.List;

public class GoodsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public int total;
        public int total_page;
        public List<Goods> data;

        public static class Goods {
            public String id;
            public String goods_week;
            public String name;
            public String lesson_total;
            public String cost;
            public String mall_cost;
            public String teacher_name;
            public String teacher_photo;
            public String teacher_id;
            public String nearest;
            public String address;
            public String districtinfo;
            public String campus_name;
            public String campus_id;
            public String minutes;
            public String class_time_names;
            public String is_enforce;
            public String is_transfer;
            public String is_audition;
            public String is_full_class;

            public List<Privilege> privileges;
            public PrivilegePriceTag privilege_price_tag; //分享团报价签

            public String lat;
            public String lng;
            public String goods_id; //课程编号
            public String pre_saled;
            public String panic_buy_existing;  //限时抢购标签
            public String together_discount;   //拼团标签
            public String package_discount;    //套餐标签
            public String open_date; //开课日期
            public String end_date; //截止日期
            public String retreat_rule;// 退费规则1全额退  2有开课不可退
            /**
             * These ints share names with the outer Result's total, but here they count for a
             * single goods item.
             */
            public int total;
            public int saled;

            public static class PrivilegePriceTag {
                public String name;  //文字内容
                public String bkg_color;//背景颜色

                /**
                 * TextUtils.isEmpty is true for both null and "", so a tag whose name is null or
                 * empty is not useful. Any other name, even a single space, is useful.
                 */
                public boolean isUseful() {
                    return !TextUtils.isEmpty(name);
                }

                /**
                 * Builds a tag with a fixed name and no background colour, so isUseful returns
                 * true for it while bkg_color stays null.
                 */
                public static PrivilegePriceTag sample() {
                    PrivilegePriceTag privilegePriceTag = new PrivilegePriceTag();
                    privilegePriceTag.name = "团报价";
                    return privilegePriceTag;
                }
            }

            public static class Privilege {
                public String name;  //文字内容
                public String bkg_color;//背景颜色
                public String type; //1=>限时抢购,2=>拼团，3=>套餐
            }
        }
    }
}
