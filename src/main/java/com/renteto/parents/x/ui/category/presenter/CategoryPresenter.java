/*
 * Loads the category tree for a CategoryView in two steps: a cached copy when an update time has
 * been stored, then a network request that carries that time. Either result reaches the view
 * through displayCategories. The network result is shown only when the server marks it as updated,
 * and only then is the new update time saved.
 */
package com.renteto.parents.x.ui.category.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.x.ui.category.view.CategoryView;
import com.renteto.parents.utils.RegionRepository;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;

public class CategoryPresenter extends BasePresenter<CategoryView> {
    public void load() {
        // Cache first, so stored data can show before the request returns.
        loadFromCache();
        loadFromNetwork();
    }

    public void loadFromCache() {
        // A stored update time means categories were cached before
        if (!TextUtils.isEmpty(CityNameFormatter.getCategoryUpdateTime())) {
            addSubscription(RegionRepository.getCachedCategories()
                    .subscribe(new ApiSubscriber<CategoryResponse>() {
                        @Override
                        public void onSuccess(CategoryResponse response) {
                            showCategories(response);
                        }
                    })
            );
        }
    }

    public void loadFromNetwork() {
        String updateTime = CityNameFormatter.getCategoryUpdateTime();
        // No stored time means nothing was cached, so a progress dialog is shown while the first
        // load runs.
        if (TextUtils.isEmpty(updateTime)) getView().processingDialog();
        addSubscription(ParentsApi.getCategories(new CategoryParams.Builder().updateTime(updateTime).build())
                .subscribe(new ApiSubscriber<CategoryResponse>() {
                    @Override
                    public void onSuccess(CategoryResponse response) {
                        // Any value but "1" leaves the view and the stored time as they are.
                        if ("1".equals(response.result.is_update)) {
                            showCategories(response);
                            CityNameFormatter.saveCategoryUpdateTime(response.result.update_time);
                        }
                    }
                }));
    }


    private void showCategories(CategoryResponse response) {
        // The view receives the top-level list as is; CategoryFragment returns early on an empty
        // list.
        getView().displayCategories(response.result.category);
    }


}
