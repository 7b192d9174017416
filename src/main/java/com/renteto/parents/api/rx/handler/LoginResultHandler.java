package com.renteto.parents.api.rx.handler;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.dao.Token;
import com.renteto.parents.api.response.LoginResponse;

import rx.functions.Action1;

/**
 * After a successful sign-in, the token of the answer is used for the requests that follow.
 */
public class LoginResultHandler implements Action1<LoginResponse> {
    @Override
    public void call(LoginResponse response) {
        if (response.status && response.result != null
                && response.result.token_infos != null && !response.result.token_infos.isEmpty()) {
            Token token = response.result.token_infos.get(0);
            ApiClientConfig.tokenHolder = new ApiClientConfig.TokenHolder(token.getToken_key(), token.getToken_val());
        }
    }
}
