package com.renteto.parents.api.rx.handler;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.dao.utils.DbHelper;
import com.renteto.parents.api.response.CategoryResponse;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Replaces the stored categories with those of the answer, the categories of all three levels
 * together, so that a category can be looked up by its level.
 */
public class CategoryResultHandler implements Action1<CategoryResponse> {
    @Override
    public void call(CategoryResponse response) {
        if (!response.status || response.result == null || response.result.category == null) {
            return;
        }
        final List<Category> categories = new ArrayList<>();
        for (CategoryResponse.Result.Level0Category level0 : response.result.category) {
            categories.add(new Category(level0.getId(), level0.getName(), level0.getLevel()));
            if (level0.child == null) {
                continue;
            }
            for (CategoryResponse.Result.Level0Category.Level1Category level1 : level0.child) {
                categories.add(new Category(level1.getId(), level1.getName(), level1.getLevel()));
                if (level1.child == null) {
                    continue;
                }
                for (CategoryResponse.Result.Level0Category.Level1Category.Level2Category level2 : level1.child) {
                    categories.add(new Category(level2.getId(), level2.getName(), level2.getLevel()));
                }
            }
        }
        // in one transaction: a read meanwhile sees the old rows or the new ones, never an empty table
        final DbHelper<Category, String> helper = DbTools.getCategoryHelper();
        helper.runInTx(new Runnable() {
            @Override
            public void run() {
                helper.deleteAll();
                helper.save(categories);
            }
        });
    }
}
