/*
 * Callback through which a search screen is handed its stored search histories.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface SearchView extends BaseView {
    void displaySearchHistories(List<SearchHistory> mData);
}
