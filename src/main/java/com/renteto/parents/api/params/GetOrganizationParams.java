/*
 * Builds an organization query whose conditions map holds an optional department id and the
 * merchant id.
 */
package com.renteto.parents.api.params;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class GetOrganizationParams extends BaseParams {

    public Map<String, String> conditions;//查询条件


    public static class Builder implements BaseBuilder<GetOrganizationParams> {

        private final GetOrganizationParams params = new GetOrganizationParams();

        public Builder() {
            params.conditions = new HashMap<>();
        }


        /**
         * Skips department_id when it is null or empty, so initConditions("") adds only
         * merchant_id. That value is copied from the field as it is at this call, and a later
         * buildWithMerchantId does not update the map.
         */
        public Builder initConditions(String departmentId) {
            if (!TextUtils.isEmpty(departmentId))
                params.conditions.put("department_id", departmentId);
            params.conditions.put("merchant_id", params.merchant_id);
            return this;
        }

        public GetOrganizationParams build() {
            return params;
        }

        @Override
        public GetOrganizationParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }

}
