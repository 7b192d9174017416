/*
 * Holds a list of articles, each with an id and a name.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ArticleInfoResponse extends BaseResponse {
    public List<ArticleInfo> result;

    public static class ArticleInfo {
        public String id;
        public String name;
    }
}
