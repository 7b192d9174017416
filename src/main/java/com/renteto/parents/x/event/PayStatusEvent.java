package com.renteto.parents.x.event;

import com.tencent.mm.sdk.d.b_2;

/**
 * The end of a WeChat payment: the code given by the payment callback (0 paid) and the SDK's
 * response.
 */
public class PayStatusEvent {
    private final Result result;

    public PayStatusEvent(int code, b_2 response) {
        result = new Result(code, response);
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        public final int code;
        public final b_2 response;

        Result(int code, b_2 response) {
            this.code = code;
            this.response = response;
        }
    }
}
