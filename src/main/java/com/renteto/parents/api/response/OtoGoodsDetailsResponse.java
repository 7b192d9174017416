/*
 * Models goods details: result has the lable list, oto_id, oto_name, oto_photo and a price_system
 * list. Each PriceSystem has a teaching mode, a name and a list of price_system_sub tiers.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OtoGoodsDetailsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<String> lable;
        public String oto_id;
        public String oto_name;
        public String oto_photo;
        public List<PriceSystem> price_system;

        public static class PriceSystem {
            public String teaching_mode;
            public String name;
            public List<PriceSystemSub> price_system_sub;

            /**
             * Each tier holds start_class_hour and end_class_hour, student_num, unit_price and an
             * is_minimum flag, all as strings.
             */
            public static class PriceSystemSub {
                public String end_class_hour;
                public String id;
                public String start_class_hour;
                public String student_num;
                public String unit_price;
                public String is_minimum;
            }
        }
    }
}
