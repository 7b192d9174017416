/*
 * Shows a two-pane category browser: a left list of top-level categories and a right list of the
 * selected one's sub-categories, filled from the list passed to displayCategories. Clicking the
 * toolbar's right button opens search. Clicking the header text or a sub-category goes through
 * selectedCallback to a course search list. Clicking a row in the left list switches the right
 * pane through displayLevel1Category. The fields categories and selectedLevel0Category hold the
 * state these handlers share, and they are only set once displayCategories has run with a
 * non-empty list.
 */
package com.renteto.parents.x.ui.category.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.base.BackInterceptor;
import com.renteto.parents.x.ui.category.adapter.CategoryLevel0Adapter;
import com.renteto.parents.x.ui.category.adapter.CategoryLevel1Adapter;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.presenter.CategoryPresenter;
import com.renteto.parents.x.ui.category.view.CategoryView;
import com.renteto.parents.x.ui.homepage.activity.CourseSearchListTempletFitstActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.List;

import rx.functions.Action1;

public class CategoryActivity
        extends BaseMvpActivity<CategoryView, CategoryPresenter>
        implements BackInterceptor, CategoryView {
    private static final String TAG = CategoryActivity.class.getSimpleName();
    @Bind(R.id.toolbar) ToolbarWrapper toolbar;
    @Bind(R.id.level0Categories) ListView level0Categories;
    @Bind(R.id.level1Categories) ListView level1Categories;
    @Bind(R.id.level0Category) TextView level0Category;
    /**
     * The last list given to displayCategories; positions from the left list are used as indexes
     * into it.
     */
    private List<Level0Category> categories;
    /**
     * Stays null until a non-empty list has been displayed, which is why the header click handler
     * checks it before use.
     */
    private Level0Category selectedLevel0Category;

    /**
     * The Intent carries no extras and is started through ActivityNavigator.router.
     */
    public static void startFrom(Activity context) {
        Intent intent = new Intent(context, CategoryActivity.class);
        ActivityNavigator.router.start(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    /**
     * Each click stream is passed through throttleClicks before it acts and is registered with
     * addViewSubscription; loading starts only after all three handlers are in place.
     */
    @Override
    protected void onViewCreated() {
        // 右侧搜索按钮点击响应
        addViewSubscription(
                com.jakewharton.rxbinding.view.RxView.clicks(toolbar.getRightImageButton())
                        .compose(RxTransformers.<Void>throttleClicks())
                        .subscribe(new Action1<Void>() {
                            @Override public void call(Void aVoid) {
                                SearchActivity.startFrom(CategoryActivity.this, null);
                            }
                        })
        );
        // 全部课程按钮点击响应
        addViewSubscription(
                com.jakewharton.rxbinding.view.RxView.clicks(level0Category)
                        .compose(RxTransformers.<Void>throttleClicks())
                        .subscribe(new Action1<Void>() {
                            @Override public void call(Void aVoid) {
                                // Before any category is selected, a click on the header does
                                // nothing.
                                if (selectedLevel0Category != null) {
                                    selectedCallback.onCategorySelected(selectedLevel0Category);
                                }
                            }
                        })
        );
        // 左侧一级目录点击响应
        addViewSubscription(
                RxAdapterView.itemClickEvents(level0Categories)
                        .compose(RxTransformers.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleClicks())
                        .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                            @Override public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                                // The value from event.position() is used directly as an index into
                                // categories, so it must match the level-0 adapter's positions.
                                displayLevel1Category(event.position());
                            }
                        })
        );
        _presenter.load();
    }

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    @Override
    public void toDarkMode() {
    }

    @Override
    public void displayCategories(List<Level0Category> categories) {
        this.categories = categories;
        CategoryLevel0Adapter level0Adapter = new CategoryLevel0Adapter(categories);
        level0Categories.setAdapter(level0Adapter);
        // The first top-level category is selected by default. An empty list leaves
        // nothing selected.
        if (categories.isEmpty()) {
            return;
        }
        displayLevel1Category(0);
    }

    /**
     * Makes entry index the selected one: it marks the row in the level-0 adapter, stores the
     * category, sets the header text to 全部 + its name + 课程, and shows its children on the right.
     * For example, index 2 stores categories.get(2) and puts that entry's child list in the right
     * pane.
     */
    private void displayLevel1Category(int index) {
        level0Category.setVisibility(View.VISIBLE);
        ((CategoryLevel0Adapter) level0Categories.getAdapter()).setSelectedPosition(index);
        selectedLevel0Category = categories.get(index);
        level0Category.setText("全部" + selectedLevel0Category.getName() + "课程");
        // The right list's adapter is created only on the first call and afterwards only gets new
        // items, so the selectedCallback passed in at creation stays in use.
        if (level1Categories.getAdapter() == null) {
            CategoryLevel1Adapter adapter = new CategoryLevel1Adapter(categories.get(index).child, selectedCallback);
            level1Categories.setAdapter(adapter);
        } else {
            ((CategoryLevel1Adapter) level1Categories.getAdapter()).setItems(categories.get(index).child);
        }
    }

    /**
     * Shared by the header click and the right-pane adapter; it builds a course SearchFilter from
     * the chosen category, whatever its level, and opens a result screen.
     */
    private CategorySelectListener selectedCallback = new CategorySelectListener() {
        @Override public void onCategorySelected(Category category) {
            SearchFilter filter = new SearchFilter.Builder()
                    .withCategory(category)
                    .forCourse();
            // templet001 and templet003 both open the template-specific list screen; every other
            // template value opens SearchListActivity.
            switch (LoginConfig.templateType){
                case templet001:
                case templet003:
                    CourseSearchListTempletFitstActivity.startFrom(visitActivity(),filter,null);
                    break;
                default:
                    SearchListActivity.startFrom(visitActivity(), filter, null);
                    break;
            }

        }
    };
}
