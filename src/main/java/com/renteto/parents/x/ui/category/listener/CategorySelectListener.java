package com.renteto.parents.x.ui.category.listener;

import com.renteto.parents.api.dao.Category;

/**
 * Told which category the user picked (null = all categories).
 */
public interface CategorySelectListener {
    void onCategorySelected(Category category);
}
