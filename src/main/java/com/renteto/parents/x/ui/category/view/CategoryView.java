/*
 * Defines the callback a category screen receives: the list of top-level categories to display.
 */
package com.renteto.parents.x.ui.category.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface CategoryView extends BaseView {
    void displayCategories(List<CategoryResponse.Result.Level0Category> data);
}
