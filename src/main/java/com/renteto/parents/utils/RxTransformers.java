package com.renteto.parents.utils;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Transformers for view events (first event per window passes, the rest are dropped) and the
 * category list helpers.
 */
public class RxTransformers {

    private static final long WINDOW_MS = 500;

    public static <T> Observable.Transformer<T, T> throttleClicks() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.throttleFirst(WINDOW_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * The whole category tree (an empty update time asks the server for the full list).
     */
    public static Observable<CategoryResponse> getCategories() {
        return ParentsApi.getCategories(new CategoryParams.Builder().updateTime("").build());
    }

    /**
     * Position of a category in the popup's lists: row 0 of each list is "all", so matches are
     * shifted by one; no match selects "all" with no level-1 group.
     */
    public static CategoryPopupWindow2.CategoryIndex computeIndex(List<CategoryResponse.Result.Level0Category> level0Categories, Category category) {
        if (category == null || level0Categories == null) {
            return new CategoryPopupWindow2.CategoryIndex(0, CategoryPopupWindow2.CategoryIndex.NOT_SELECTED);
        }
        String id = String.valueOf(category.getId());
        for (int i = 0; i < level0Categories.size(); i++) {
            CategoryResponse.Result.Level0Category level0 = level0Categories.get(i);
            if (id.equals(String.valueOf(level0.getId()))) {
                return new CategoryPopupWindow2.CategoryIndex(i + 1, 0);
            }
            if (level0.child == null) {
                continue;
            }
            for (int j = 0; j < level0.child.size(); j++) {
                CategoryResponse.Result.Level0Category.Level1Category level1 = level0.child.get(j);
                if (id.equals(String.valueOf(level1.getId()))) {
                    return new CategoryPopupWindow2.CategoryIndex(i + 1, j + 1);
                }
                if (level1.child == null) {
                    continue;
                }
                for (int k = 0; k < level1.child.size(); k++) {
                    if (id.equals(String.valueOf(level1.child.get(k).getId()))) {
                        return new CategoryPopupWindow2.CategoryIndex(i + 1, j + 1, k + 1);
                    }
                }
            }
        }
        return new CategoryPopupWindow2.CategoryIndex(0, CategoryPopupWindow2.CategoryIndex.NOT_SELECTED);
    }
}
