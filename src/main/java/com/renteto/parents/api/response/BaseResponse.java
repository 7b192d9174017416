package com.renteto.parents.api.response;

/**
 * Fields every server answer carries; subclasses add their own "result".
 * status is true on success; otherwise code names the error (e.g. "API_COMM_014") and
 * code_msg / code_user_msg carry the message (the latter meant for the user).
 */
public class BaseResponse {
    public boolean status;
    public String code;
    public String code_msg;
    public String code_user_msg;
}
