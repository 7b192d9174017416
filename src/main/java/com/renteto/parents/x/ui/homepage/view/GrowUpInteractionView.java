/*
 * Callbacks an interaction page receives: a general refresh, articles to show, a no-coupon notice,
 * and its interaction and category functions.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface GrowUpInteractionView extends BaseView{

    void refreshView();

    void displayArticleInfo(List<ArticleInfoResponse.ArticleInfo> articleInfos);

    void mainNoCoupon();

    /**
     * Interactions and categories arrive as lists of the same PageFunction type.
     */
    void displayInterActions(List<FunctionSetResponse.ResultBean.PageFunction> interactions);

    void displayCategory(List<FunctionSetResponse.ResultBean.PageFunction> categories);
}
