/*
 * Reply whose result is a list of discount entries, each holding id, name, plan and discount_gids
 * as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OrderDiscountListResponse extends BaseResponse {
    public List<DisCountBean> result;

    public static class DisCountBean {
        public String discount_gids;
        public String id;
        public String name;
        public String plan;
    }
}
