/*
 * Declares one operation that reads a stream of stored advertisements into a list of advertisement
 * data beans.
 */
package com.renteto.parents.x.utils.xml;

import com.renteto.parents.api.response.AdvertResponse;

import java.io.InputStream;
import java.util.List;

/**
 * Reads the stored splash advertisements.
 */
public interface AdvertParser {

    List<AdvertResponse.ResultBean.DataBean> parse(InputStream in) throws Exception;
}
