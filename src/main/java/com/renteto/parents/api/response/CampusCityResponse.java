/*
 * Holds a list of CampusCity entries under result.data, reusing the class from the dao package.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.CampusCity;

import java.util.List;

public class CampusCityResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<CampusCity> data;
    }
}
