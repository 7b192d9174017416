// Stand-in for RongCloud IMLib (not served by Maven Central): the callback through which the IM
// answers a query. This stand-in answers from memory and reports no errors.
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }
}
