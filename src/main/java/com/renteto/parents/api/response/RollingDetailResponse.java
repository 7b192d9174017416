/*
 * Holds one course's details in result: id, an images string, name, unit_price and a lessons list
 * of strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class RollingDetailResponse extends BaseResponse {
    public RollingDetail result;

    public static class RollingDetail {
        public String course_id;
        public String course_imgs;
        public String course_name;
        public List<String> lessons;
        public String unit_price;
    }
}
