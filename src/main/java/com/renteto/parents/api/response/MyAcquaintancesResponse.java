/*
 * Reply whose result is a list of contact entries, each with merchant id, user type and the target
 * user's id, name, remark name and avatar.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class MyAcquaintancesResponse extends BaseResponse {
    public List<ResultDatas> result;

    public static class ResultDatas {
        public String merchant_id;
        public String toUserAvatar;
        public String toUserId;
        public String toUserName;
        public String toUserRemarkName;
        public String user_type;
    }
}
