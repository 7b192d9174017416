/*
 * Shows categories in a single-column RecyclerView inside a popup four fifths of the screen wide
 * and full height. onViewCreated binds rv_category, which refreshCategories then fills, creating
 * the adapter on first use and handing later lists to it.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.adapter.CategoryAdapter;
import com.renteto.parents.x.widget.BasePopupWindow2;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.List;

public class CategoryPopupWindow extends BasePopupWindow2 {

    //----------------------------------------------VARIABLES-------------------------------------------------------
    private List<com.chad.library.adapter.base.b.c_2> categories;
    /**
     * Created lazily by the first refreshCategories call; its being null is what selects the
     * create branch.
     */
    private CategoryAdapter adapter;

    //------------------------------------------------VIEW----------------------------------------------------------

    @Bind(R.id.rv_category)
    RecyclerView rv_category;

    private CourseFilterPopupWindow.CourseFilter courseFilter = new CourseFilterPopupWindow.CourseFilter();
    /**
     * Passed into the CategoryAdapter only when it is created; later refreshes do not pass it
     * again.
     */
    CategoryAdapter.CategoryGridFilterListener listener;

    public CategoryPopupWindow(Activity baseActivity, CategoryAdapter.CategoryGridFilterListener listener) {
        super(baseActivity);
        this.listener = listener;
    }

    /**
     * Needs rv_category already bound by onViewCreated, since the first call sets its layout
     * manager and adapter.
     */
    public void refreshCategories(List<com.chad.library.adapter.base.b.c_2> categories) {
        this.categories = categories;
        if (adapter == null) {
            adapter = new CategoryAdapter(categories, listener);
            GridLayoutManager manager = new GridLayoutManager(ParentApplication.getContext(), 1);
            rv_category.setLayoutManager(manager);
            rv_category.setAdapter(adapter);
        } else {
            adapter.refreshData(categories);
        }
    }

    @Override
    protected int getWindowWidth() {
        // Multiplies before dividing in integer math: a 1082-pixel screen gives 4328 / 5 = 865,
        // where dividing first would give 216 * 4 = 864.
        return ScreenUtils2.getScreenWidth(baseActivity) * 4 / 5;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_category;
    }

    @Override
    protected void onViewCreated(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected void otherAttrs() {
        // The base attributes are applied first, so the animation style and dismiss listener set
        // here come after them.
        super.otherAttrs();
        setAnimationStyle(R.style.AnimationLeftFade);
        //弹窗消失 背景恢复正常
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.resetBackgroundAlpha(baseActivity);
            }
        });

    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }
}
