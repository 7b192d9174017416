/*
 * Loads the same category response as CategoryPresenter, from the cache when an update time is
 * stored and from the network with that time. It turns the three-level tree into Level0Item,
 * Level1Item and Level2Item nodes for CourseCategoryView. There is no combined load method here,
 * so callers invoke loadFromCache and loadFromNetwork themselves. A network result is built and
 * its update time saved only when is_update is "1".
 */
package com.renteto.parents.x.ui.category.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.x.api.result.Level0Item;
import com.renteto.parents.x.api.result.Level1Item;
import com.renteto.parents.x.api.result.Level2Item;
import com.renteto.parents.x.ui.category.view.CourseCategoryView;
import com.renteto.parents.utils.RegionRepository;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.chad.library.adapter.base.b.c_2;

import java.util.ArrayList;
import java.util.List;

public class CourseCategoryPresenter extends BasePresenter<CourseCategoryView> {

    public void loadFromCache() {
        if (!TextUtils.isEmpty(CityNameFormatter.getCategoryUpdateTime())) {
            /**从缓存中获取分类*/
            addSubscription(RegionRepository.getCachedCategories().subscribe(new ApiSubscriber<CategoryResponse>() {
                @Override
                public void onSuccess(CategoryResponse response) {
                    buildCategories(response);
                }
            }));
        }
    }


    public void loadFromNetwork() {
        String updateTime = CityNameFormatter.getCategoryUpdateTime();
        // No stored time means nothing was cached yet, so the progress dialog is shown.
        if (TextUtils.isEmpty(updateTime)) getView().processingDialog();
        addSubscription(ParentsApi.getCategories(new CategoryParams.Builder().updateTime(updateTime).build())
                .subscribe(new ApiSubscriber<CategoryResponse>() {
                    @Override
                    public void onSuccess(CategoryResponse response) {
                        // Any other value keeps what the view already shows and keeps the old
                        // update time.
                        if ("1".equals(response.result.is_update)) {
                            buildCategories(response);
                            CityNameFormatter.saveCategoryUpdateTime(response.result.update_time);
                        }
                    }
                }));
    }


    /**
     * Walks the tree depth first. Each level-0 and level-1 node gets its name, its child count as
     * text and its id, and each level-2 node gets only its name. fillCategories is called only
     * when the result is present with at least one top-level category; otherwise the view is not
     * updated at all.
     */
    private void buildCategories(CategoryResponse response) {
        ArrayList<c_2> level0Items = new ArrayList<>();
        if (response.result != null) {
            List<CategoryResponse.Result.Level0Category> listOfLevel0Category = response.result.category;
            if (listOfLevel0Category != null && listOfLevel0Category.size() > 0) {
                CategoryResponse.Result.Level0Category level0Category;
                CategoryResponse.Result.Level0Category.Level1Category level1Category;
                CategoryResponse.Result.Level0Category.Level1Category.Level2Category level2Category;


                List<CategoryResponse.Result.Level0Category.Level1Category> listOfLevel1Category;
                List<CategoryResponse.Result.Level0Category.Level1Category.Level2Category> listOfLevel2Category;
                Level0Item level0Item;
                Level1Item level1Item;
                Level2Item level2Item;

                boolean hasLevel1Data;
                boolean hasLevel2Data;
                for (int i = 0; i < listOfLevel0Category.size(); i++) {
                    level0Category = listOfLevel0Category.get(i);
                    listOfLevel1Category = level0Category.child;
                    // A null child list and an empty one are treated alike: no children and a
                    // count of "0".
                    hasLevel1Data = listOfLevel1Category != null && listOfLevel1Category.size() > 0;
                    // The count is turned into text, so three children give "3".
                    level0Item = new Level0Item(level0Category.getName(), (hasLevel1Data ? listOfLevel1Category.size() : 0) + "", level0Category.getId());

                    if (hasLevel1Data) {
                        for (int j = 0; j < listOfLevel1Category.size(); j++) {
                            level1Category = listOfLevel1Category.get(j);
                            listOfLevel2Category = level1Category.child;
                            hasLevel2Data = listOfLevel2Category != null && listOfLevel2Category.size() > 0;
                            // Same rule one level down: a level-1 category with five children gets
                            // "5", one with none gets "0".
                            level1Item = new Level1Item(level1Category.getName(), (hasLevel2Data ? listOfLevel2Category.size() : 0) + "", level1Category.getId());
                            if (hasLevel2Data) {
                                for (int k = 0; k < listOfLevel2Category.size(); k++) {
                                    level2Category = listOfLevel2Category.get(k);
                                    level2Item = new Level2Item(level2Category.getName());
                                    level1Item.addChild(level2Item);
                                }
                            }
                            // Level-1 nodes are added in response order, each after all of its
                            // level-2 children.
                            level0Item.addChild(level1Item);
                        }
                    }
                    // Top-level nodes are added even when they have no children.
                    level0Items.add(level0Item);
                }
                // Called once, after the whole tree has been built.
                getView().fillCategories(level0Items);
            }
        }
    }


}
