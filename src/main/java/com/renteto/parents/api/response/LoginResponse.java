/*
 * Models the login reply: result carries a Merchant, a Parent and a list of Token, the last two
 * defined in the dao package.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.Token;

import java.util.List;

public class LoginResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public Merchant merchant;
        public Parent parent;
        public List<Token> token_infos;

        /**
         * Flags and ids such as is_default and merchant_id stay strings; MerchantResponse reuses
         * this type for its list.
         */
        public static class Merchant {
            public String is_default;
            public String login_city_id;
            public String login_city_name;
            public String logo;
            public String merchant_id;
            public String merchant_name;
            public String share_merchant_name;
        }
    }
}
