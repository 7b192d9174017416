package com.renteto.parents.x.event;

import com.tencent.mm.sdk.d.b_2;

/**
 * The end of a WeChat payment: the SDK's response and its result code (0 paid).
 */
public class PayStatusEvent {
    private final Result result;

    public PayStatusEvent(int type, b_2 response) {
        result = new Result(response.errCode, response);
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
