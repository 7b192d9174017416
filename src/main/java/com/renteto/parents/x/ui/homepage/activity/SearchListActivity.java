/*
 * Runs the search results screen. A type selector (a tab strip plus a drop-down) chooses among
 * course, teacher, campus and one-to-one searches, a row of filter labels opens popups, and a
 * result fragment is placed in the container. Most user choices write into the shared SearchFilter
 * and then call startFilter, which hands the whole filter to the presenter. The presenter answers
 * through the SearchListView methods: fill* methods build or refresh a popup, and
 * refresh*SearchList methods pick a fragment and pass the filter on. switchFilterGoodType must
 * follow any change of course type, because it sets the static currentSearchType and the label
 * layout that the click handlers branch on.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.CampusSearchListFragment;
import com.renteto.parents.x.ui.homepage.fragment.CourseSearchListFragment;
import com.renteto.parents.x.ui.homepage.fragment.OneToOneListFragment;
import com.renteto.parents.x.ui.homepage.fragment.TeacherSearchListFragment;
import com.renteto.parents.x.ui.homepage.presenter.SearchListPresenter;
import com.renteto.parents.x.ui.homepage.view.SearchListView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterVerticalPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.MerchantRegionPopup;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchOtoModelPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchRegionPopup;
import com.renteto.parents.x.ui.homepage.widget.SearchRegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchTeacherPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SortRulesPopup;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.DateUtils2;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.SearchHints;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.pinyin.CharacterComparator;
import com.renteto.parents.x.utils.pinyin.PinyinHelper;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Acts as the MVP view for SearchListPresenter and also as the host that forwards refreshed
 * filters to whichever result fragment is current.
 */
public class SearchListActivity extends
        BaseMvpActivity<SearchListView, SearchListPresenter> implements
        SearchListView {
    /**
     * Mirrors the course type and is written only by switchFilterGoodType: 0 for courses, 2 for
     * campuses, 3 for one-to-one, and 1 for any other value. Because it is static, it is shared by
     * every instance and keeps its value after this activity is destroyed.
     */
    public static int currentSearchType;
    private static final String TAG = "SearchListActivity";
    private CourseFilterVerticalPopupWindow courseFilterPopupWindow;
    private TeacherFilterPopupWindow teacherFilterPopupWindow;
    private SearchRegionPopupWindow searchRegionPopupWindow;
    private MerchantRegionPopup searchTeacherRegionPopupWindow;
    private SearchTeacherPopupWindow searchTeacherPopupWindow;
    private SearchOtoModelPopupWindow searchOtoModelPopupWindow;
    private SearchResultCallback callback;
    private SearchFilter searchFilter;
    private SearchRegionPopup teacherRegionNewPopupWindow;
    private CategoryPopupWindow2 categoriesPopupWindow;
    private SortRulesPopup sortRulesPopupWindow;
    private TimePickerView timePickerView;

    /**
     * Tells the date picker's dismiss listener whether the dismissal was a cancel. onTimeSelect
     * sets it to false so that the dismissal that follows keeps the chosen date, and the listener
     * then sets it back to true.
     */
    private boolean isCleanDate = true;
    /**
     * True until the first text-change event from the search field arrives. That first event is
     * ignored, so subscribing to the field does not start a search by itself.
     */
    private boolean isInit = true;
    /**
     * Changes the search type when the user picks a tab. A tab whose position already equals the
     * filter's course type is ignored. This covers the selections made while tabs are added in
     * onViewCreated, and the select() in onActivityResult, where the filter has already been
     * replaced.
     */
    TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            // Besides the type name, this step shows the date label only for the course tab
            // (position 0).
            if (tab.getPosition() != searchFilter.getCourseType()) {
                switch (tab.getPosition()) {
                    case 0: //课程
                        searchFilter.setTypeName(getString(R.string.text_courses));
                        tvClassDate.setVisibility(View.VISIBLE);
                        break;
                    case 1: //老师
                        searchFilter.setTypeName(getString(R.string.text_teachers));
                        tvClassDate.setVisibility(View.GONE);
                        break;
                    case 2:  //校区
                        searchFilter.setTypeName(getString(R.string.text_campus));
                        tvClassDate.setVisibility(View.GONE);
                        break;
                    case 3: //一对一
                        searchFilter.setTypeName(getString(R.string.text_one_to_one));
                        tvClassDate.setVisibility(View.GONE);
                        break;
                }
                // The type change itself runs 50 ms later and reads the tab position again at that
                // moment. The order is clear, then relabel, then filter: clearSearchFilter resets
                // the type-specific fields and labels, switchFilterGoodType then sets the labels
                // for the new type, and only after that is the query sent.
                tabIndicator.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchFilter.setCourseType(tab.getPosition());
                        clearSearchFilter();
                        switchFilterGoodType();
                        startFilter();
                    }
                }, 50);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    @Bind(R.id.search)
    XEditText search;
    @Bind(R.id.searchButton)
    EditText searchButton;
    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;
    @Bind(R.id.locationFilter)
    TextView locationFilter;
    @Bind(R.id.locationFilterHolder)
    LinearLayout locationFilterHolder;
    @Bind(R.id.categoryFilter)
    TextView categoryFilter;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;
    @Bind(R.id.sortFilter)
    TextView sortFilter;
    @Bind(R.id.sortFilterHolder)
    LinearLayout sortFilterHolder;
    @Bind(R.id.otherFilter)
    TextView otherFilter;
    @Bind(R.id.otherFilterHolder)
    LinearLayout otherFilterHolder;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.tabIndicator)
    TabLayout tabIndicator;
    /**
     * The anchor below which the drop-down popups open.
     */
    @Bind(R.id.filterDivider)
    View filterDivider;
    /**
     * An overlay that is shown while a popup is open and hidden again by that popup's dismiss
     * listener.
     */
    @Bind(R.id.covering)
    View covering;
    @Bind(R.id.tvClassDate)
    TextView tvClassDate;
    @Bind(R.id.nianJiFilterHolder)
    LinearLayout nianJiFilterHolder;
    @Bind(R.id.nianjiFilter)
    TextView nianjiFilter;

    /**
     * An optional initial course filter, passed only by the Activity overload of startFrom.
     * refreshSearchListImpl applies it to the first refresh and then sets it to null.
     */
    private CourseFilterPopupWindow.CourseFilter courseFilter;

    /**
     * Opens the list with a search filter and an initial course filter. CATEGORY_NAME is null and
     * FIX_CATEGORY_NOT_FOUND is false, so no category tip is shown.
     */
    public static void startFrom(Activity activity, SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        ExtrasBuilder extras = new ExtrasBuilder().put("SEARCH_FILTER", searchFilter)
                .put("COURSE_FILTER", courseFilter)
                .put("CATEGORY_NAME", (String) null)
                .put("FIX_CATEGORY_NOT_FOUND", false);
        Intent intent = new Intent(activity, SearchListActivity.class);
        extras.applyTo(intent);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    /**
     * Opens the list from a fragment. When the flag is true, onViewCreated shows a tip that names
     * categoryName. No course filter is passed.
     */
    public static void startFrom(Fragment fragment, SearchFilter searchFilter, String categoryName,
                                 boolean displayCategoryNotFoundInCustomizedCategories) {
        ExtrasBuilder extras = new ExtrasBuilder().put("SEARCH_FILTER", searchFilter)
                .put("CATEGORY_NAME", categoryName)
                .put("FIX_CATEGORY_NOT_FOUND", displayCategoryNotFoundInCustomizedCategories);
        Intent intent = new Intent(fragment.getActivity(), SearchListActivity.class);
        extras.applyTo(intent);
        ActivityNavigator.INSTANCE.start(fragment, intent);
    }

    /**
     * Passes only the search filter. The absent boolean extra is read as false, so no tip is
     * shown.
     */
    public static void startFrom(AppCompatActivity context, SearchFilter searchFilter) {
        ExtrasBuilder extras = new ExtrasBuilder().put("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(context, SearchListActivity.class);
        extras.applyTo(intent);
        ActivityNavigator.INSTANCE.start(context, intent);
    }

    /**
     * Delegates with no category name and with the tip disabled.
     */
    public static void startFrom(Fragment fragment, SearchFilter searchFilter) {
        startFrom(fragment, searchFilter, null, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchlist;
    }

    @Override
    protected SearchListPresenter createPresenter() {
        return new SearchListPresenter();
    }

    /**
     * Reads the extras, builds the tabs, wires the listeners and triggers the first search. A
     * missing SEARCH_FILTER extra falls back to a new SearchFilter, so the rest of the class can
     * rely on searchFilter being non-null.
     */
    @Override
    protected void onViewCreated() {
        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        courseFilter = getIntent().getParcelableExtra("COURSE_FILTER");
        if (searchFilter == null) searchFilter = new SearchFilter();

        filterGoodType.setItemsData(AppColors.goodTypeItems);
        // The listener is registered before any tab is added, so adding the selected tab reaches
        // onTabSelected. That tab's position equals the course type, so no extra search runs.
        tabIndicator.addOnTabSelectedListener(listener);

        TabLayout.Tab t = tabIndicator.newTab();
        t.setText(R.string.text_courses);
        // Each tab is added at a fixed position and is selected only if it matches the incoming
        // course type. For example, a filter with course type 2 leaves the campus tab (position 2)
        // selected.
        tabIndicator.addTab(t, 0, searchFilter.getCourseType() == 0);

        t = tabIndicator.newTab();
        t.setText(R.string.text_teachers);
        tabIndicator.addTab(t, 1, searchFilter.getCourseType() == 1);

        t = tabIndicator.newTab();
        t.setText(R.string.text_campus);
        tabIndicator.addTab(t, 2, searchFilter.getCourseType() == 2);

        // The fourth tab exists only when AppConfig enables one-to-one, so position 3 exists in
        // tabIndicator only in that case.
        if (AppConfig.isOneToOneEnabled()) {
            t = tabIndicator.newTab();
            t.setText(R.string.text_one_to_one);
            tabIndicator.addTab(t, 3, searchFilter.getCourseType() == 3);
        }
        // Hides both the drop-down and the tab strip. After that, the type can change only through
        // the filter that SearchActivity returns.
        if (searchFilter.isEnabled()){
            filterGoodType.setVisibility(View.GONE);
            tabIndicator.setVisibility(View.GONE);
        }
        // Listeners are attached first. switchFilterGoodType then sets currentSearchType and the
        // labels for the initial type, and startFilter sends the first query.
        reflectFieldToReLayout();
        attachViewsActions();
        switchFilterGoodType();
        startFilter();
        // Defers the category tip to a later run on the toolbar's queue, after this setup has
        // finished. The tip is shown only when FIX_CATEGORY_NOT_FOUND was set.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                if (getIntent().getBooleanExtra("FIX_CATEGORY_NOT_FOUND", false)) {
                    displayCategoryNotFoundInCustomizedCategoriesTip(getIntent().getStringExtra("CATEGORY_NAME"));
                }
            }
        });
    }

    /**
     * Subscribes the search field and every clickable filter control. Each subscription is
     * registered through addViewSubscription, and the click streams pass through throttleClicks
     * before they reach their handlers.
     */
    private void attachViewsActions() {
        filterGoodType.setSpinnerItemListener(new XCDropDownListView.SpinnerItemListener() {
            @Override
            public void onItemSelected(int index, String label) {
                if (index != searchFilter.getCourseType()) {
                    searchFilter.setTypeName(label);
                    searchFilter.setCourseType(index);
                    clearSearchFilter();
                    switchFilterGoodType();
                    startFilter();
                }
            }
        });
        // Typing writes the text into the filter's grade-name field and reruns the search. An
        // empty text hides the editable field and shows searchButton in its place.
        addViewSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(search).subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent e) {
                onSearchChanged(e);
            }

            public void onSearchChanged(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent e) {
                // RxBinding's textChangeEvents emits the current text as soon as it is subscribed.
                // Skipping that first event keeps subscription from swapping the views or starting
                // a search.
                if (isInit){
                    isInit = false;
                }else{
                    if(TextUtils.isEmpty(e.text().toString())){
                        searchButton.setVisibility(View.VISIBLE);
                        search.setVisibility(View.GONE);
                    }else{
                        searchButton.setVisibility(View.GONE);
                        search.setVisibility(View.VISIBLE);
                    }

                    searchFilter.setGradeName(e.text().toString());
                    startFilter();
                }
            }
        }));

        // The button and the field both open SearchActivity for a result, passing the current
        // filter. The edited filter comes back through onActivityResult.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(searchButton)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onSearchButtonClicked(aVoid);
                    }

                    public void onSearchButtonClicked(Void aVoid) {
                        SearchActivity.forResultFrom(SearchListActivity.this, searchFilter);
                    }
                }));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(search)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onSearchClicked(aVoid);
                    }

                    public void onSearchClicked(Void aVoid) {
                        SearchActivity.forResultFrom(SearchListActivity.this, searchFilter);
                    }
                }));
        // The location label opens a different popup for each type. Type 1 gets the teacher region
        // popup, type 3 asks the presenter for NianJi filter data, and types 0 and 2 get the
        // region popup.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(locationFilterHolder)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onLocationClicked(aVoid);
                    }

                    public void onLocationClicked(Void aVoid) {
                        // Marks the label as selected before opening anything. The popup's dismiss
                        // listener calls remarkFilterSelected with the same label, which unmarks
                        // it.
                        remarkFilterSelected(locationFilter);
                        if (searchFilter.getCourseType() == 1) {
                            displaySearchTeacherRegionPopupWindow();
                        } else if (searchFilter.getCourseType() == 3) {
                            displaySearchNianJiRegionPopupWindow();
                        } else {
                            displaySearchRegionPopupWindow();

                        }
                    }
                }));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(categoryFilterHolder)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onCategoryClicked(aVoid);
                    }

                    public void onCategoryClicked(Void aVoid) {
                        remarkFilterSelected(categoryFilter);
                        displayCategoriesPopupWindow();
                    }
                }));
        // This label only asks the presenter for grades. The popup opens when fillNianJiWindow
        // receives them.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(nianJiFilterHolder)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onNianJiClicked(aVoid);
                    }

                    public void onNianJiClicked(Void aVoid) {
                        remarkFilterSelected(nianjiFilter);
                        displayNianJiRegionPopupWindow();
                    }
                }));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(sortFilterHolder)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onSortClicked(aVoid);
                    }

                    public void onSortClicked(Void aVoid) {
                        remarkFilterSelected(sortFilter);
                        // Types 0 and 3 load the teacher list and type 2 shows the sort rules.
                        // Type 1 opens no popup. switchFilterGoodType makes this holder visible
                        // only for types 0 and 2.
                        switch (currentSearchType) {
                            case 0:
                            case 3:
                                displaySearchTeacherWindow();
                                break;
                            case 2:
                                displaySortRulesWindow();
                                break;
                        }
                    }
                }));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(otherFilterHolder)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onOtherClicked(aVoid);
                    }

                    public void onOtherClicked(Void aVoid) {
                        remarkFilterSelected(otherFilter);
                        // Type 0 opens the course filter, type 3 loads the one-to-one model list,
                        // and types 1 and 2 open the teacher filter. switchFilterGoodType makes
                        // this holder visible only for types 1 and 3.
                        if (searchFilter.getCourseType() == 0) {
                            displayCourseFilterPopupWindow();
                        } else if (searchFilter.getCourseType() == 3) {

                            displayOneToOneFilterPopupWindow();
                        } else {
                            displayTeacherFilterPopupWindow();
                        }
                    }
                }));
        // The date label opens the course filter popup without marking any label.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvClassDate)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onClassDateClicked(aVoid);
                    }

                    public void onClassDateClicked(Void aVoid) {
                        displayCourseFilterPopupWindow();
                    }
                }));
    }

    /**
     * Posts ViewUtils.reLayout for the tab strip to the strip's message queue, so it runs after
     * the tabs added in onViewCreated are in place.
     */
    private void reflectFieldToReLayout() {
        tabIndicator.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.reLayout(tabIndicator);
            }
        });

    }

    /**
     * Shows a cancelable dialog with one button, whose message embeds the category name.
     */
    private void displayCategoryNotFoundInCustomizedCategoriesTip(String category) {
        TipDialog.Builder builder = new TipDialog.Builder();
        builder.setContext(this)
                .setCancelable(true)
                .setMessage(getString(R.string.dialog_no_fixed_category_content, category))
                .setPositiveButton(getString(R.string.dialog_button_i_known))
                .build()
                .show();
    }

    /**
     * Resets the filter fields and labels that belong to one search type, for use when the type
     * changes. The type name and grade name are kept and written back into the drop-down and the
     * search field. The teacher and course filter popups are dropped, so they are rebuilt empty on
     * next use; the one-to-one model popup is reset in place instead.
     */
    private void clearSearchFilter() {
        locationFilter.setText(R.string.text_position);
        searchFilter.setCampusName(null);
        searchFilter.setTeacherName(null);
        searchFilter.setKeyword(null);
        searchFilter.setCategory(null);
        searchFilter.setPriceRange(null);
        searchFilter.setAreaCode(null);
        if (searchOtoModelPopupWindow != null) searchOtoModelPopupWindow.reset();
        categoryFilter.setText(R.string.text_categories);
        sortFilter.setText("全部老师");
        searchFilter.setSubjectName("");
        teacherFilterPopupWindow = null;
        courseFilterPopupWindow = null;
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        filterGoodType.setItemsText(searchFilter.getTypeName());
        search.setText(searchFilter.getGradeName());
    }

    /**
     * Lays out the filter row for the current course type and records that type in
     * currentSearchType. Type 0 shows NianJi, sort and the date label. Type 2 shows sort only.
     * Type 3 shows the other filter and puts NianJi text on the location label. Any other value is
     * laid out as type 1, with NianJi and the other filter.
     */
    private void switchFilterGoodType() {
        if (searchFilter.getCourseType() == 0) {
            currentSearchType = 0;
            locationFilter.setText(R.string.text_position);
            nianJiFilterHolder.setVisibility(View.VISIBLE);
            otherFilterHolder.setVisibility(View.GONE);
            sortFilterHolder.setVisibility(View.VISIBLE);
            sortFilter.setText(R.string.text_all_teacher);
            nianjiFilter.setText(R.string.text_nianji);
            searchButton.setHint(R.string.hint_search_course);
            categoryFilter.setText(R.string.text_categories);
            tvClassDate.setVisibility(View.VISIBLE);
            otherFilter.setText(R.string.text_filter);
        } else if (searchFilter.getCourseType() == 2) {
            locationFilter.setText(R.string.text_position);
            nianJiFilterHolder.setVisibility(View.GONE);
            tvClassDate.setVisibility(View.GONE);
            currentSearchType = 2;
            otherFilterHolder.setVisibility(View.GONE);
            sortFilterHolder.setVisibility(View.VISIBLE);
            categoryFilter.setText(R.string.text_categories);
            sortFilter.setText(R.string.text_smart_sorting);
            searchButton.setHint(R.string.hint_search_campus);
            otherFilter.setText(R.string.text_filter);
        } else if (searchFilter.getCourseType() == 3) {
            locationFilter.setText(R.string.text_nianji);
            tvClassDate.setVisibility(View.GONE);
            nianJiFilterHolder.setVisibility(View.GONE);
            currentSearchType = 3;
            otherFilterHolder.setVisibility(View.VISIBLE);
            sortFilterHolder.setVisibility(View.GONE);
            categoryFilter.setText(R.string.text_categories);
            searchButton.setHint(R.string.hint_search_one_to_one);
            otherFilter.setText(R.string.text_shoukemoshi);
        } else {
            locationFilter.setText(R.string.text_position);
            nianJiFilterHolder.setVisibility(View.VISIBLE);
            tvClassDate.setVisibility(View.GONE);
            currentSearchType = 1;
            otherFilterHolder.setVisibility(View.VISIBLE);
            sortFilterHolder.setVisibility(View.GONE);
            nianjiFilter.setText(R.string.text_nianji);
            categoryFilter.setText(R.string.text_categories);
            searchButton.setHint(R.string.hint_search_teacher);
            otherFilter.setText(R.string.text_filter);
        }
        // Moves only the drawn indicator and does not select a tab, so onTabSelected is not
        // triggered from here.
        tabIndicator.setScrollPosition(searchFilter.getCourseType(), 0, true);
        // After the per-type labels are set, a stored category name, the type name and the search
        // text are written back on top of them.
        if (searchFilter.getCategory() != null)
            categoryFilter.setText(searchFilter.getCategory().getName());
        filterGoodType.setItemsText(searchFilter.getTypeName());
        search.setText(searchFilter.getGradeName());
    }

    /**
     * The filter label currently shown as selected by being disabled, or null when no label is
     * selected.
     */
    private View lastSelectedFilter = null;

    /**
     * Toggles the selected look of a filter label by disabling it. For example, tapping location
     * disables it; its popup's dismissal calls this again with location, which re-enables it and
     * sets the record to null. Tapping category while location is recorded re-enables location and
     * disables category.
     */
    private void remarkFilterSelected(View filter) {
        if (lastSelectedFilter == null) {
            filter.setEnabled(false);
            lastSelectedFilter = filter;
        } else if (lastSelectedFilter == filter) {
            lastSelectedFilter.setEnabled(true);
            lastSelectedFilter = null;
        } else {
            lastSelectedFilter.setEnabled(true);
            filter.setEnabled(false);
            lastSelectedFilter = filter;
        }
    }


    /**
     * Asks the presenter for teachers matching the filter's price-range, teacher-name and
     * category-id fields. The popup is shown by fillAllTeacherListWindow.
     */
    private void displaySearchTeacherWindow() {
        _presenter.loadTeacherList(searchFilter.getPriceRange(), searchFilter.getTeacherName(), searchFilter.getCategoryId());
    }

    /**
     * Builds the sort-rules popup once, for the course type current at that time. Later calls swap
     * in the rules for the type that is current then. Choosing a rule stores its code as the
     * filter's type code and reruns the search.
     */
    private void displaySortRulesWindow() {
        if (sortRulesPopupWindow == null) {
            sortRulesPopupWindow = new SortRulesPopup(visitActivity(), AppColors.sortRules.get(searchFilter.getCourseType()));
            sortRulesPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(sortFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            sortRulesPopupWindow.setListener(new SortRulesPopup.SortRuleListener() {
                @Override
                public void onRuleSelected(String ruleCode, String ruleName) {
                    sortFilter.setText(ruleName);
                    searchFilter.setTypeCode(ruleCode);
                    startFilter();
                }
            });
        } else {
            sortRulesPopupWindow.setRules(AppColors.sortRules.get(searchFilter.getCourseType()));
        }
        sortRulesPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the course filter popup at the right side. callback must be the course fragment,
     * because it is cast to CourseSearchCallback to read the course count. When this method builds
     * the window, its dismissal only hides the covering. When refreshSearchListImpl builds it
     * first, the dismissal also unmarks the other label.
     */
    private void displayCourseFilterPopupWindow() {
        if (courseFilterPopupWindow == null) {
            courseFilterPopupWindow = new CourseFilterVerticalPopupWindow(this);
            courseFilterPopupWindow.setCallback(windowCallback);
            courseFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    covering.setVisibility(View.GONE);
                }
            });
        }
        courseFilterPopupWindow.setCourseCounter(((CourseSearchCallback) callback).courseCounter());
        courseFilterPopupWindow.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the teacher filter popup once after each clearSearchFilter. A chosen filter goes
     * straight to the teacher fragment rather than through startFilter, so callback must implement
     * TeacherSearchCallback.
     */
    private void displayTeacherFilterPopupWindow() {
        if (teacherFilterPopupWindow == null) {
            teacherFilterPopupWindow = new TeacherFilterPopupWindow(visitActivity());
            teacherFilterPopupWindow.setSelectListener(new TeacherFilterPopupWindow.FilterSelectListener() {
                @Override
                public void onFilterSelected(TeacherFilterPopupWindow.FilterChangeCallback filter) {
                    ((TeacherSearchCallback) callback).refresh(searchFilter, filter);
                }
            });
            teacherFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(otherFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        teacherFilterPopupWindow.setTeacherCounter(((TeacherSearchCallback) callback).teacherCounter());
        teacherFilterPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the one-to-one model list; fillAllOneToOneListWindow then shows it.
     */
    private void displayOneToOneFilterPopupWindow() {
        _presenter.loadFilterData(SearchListPresenter.FilterKind.ShouModel);
    }


    /**
     * Categories are requested from the presenter until a non-null list has arrived. After that,
     * the existing popup is shown directly.
     */
    private void displayCategoriesPopupWindow() {
        if (categoriesLoaded) {
            displayCategoriesPopupWindowImpl();
            return;
        }
        _presenter.loadCategories();
    }

    private void displayCategoriesPopupWindowImpl() {
        categoriesPopupWindow.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the teacher list, gives each teacher an index letter, sorts them with
     * CharacterComparator and shows them. The popup is built once and is refreshed with
     * updateTeachers afterwards. Picking a teacher stores the teacher id in the filter's
     * subject-name field and puts the teacher's name on the sort label. Clearing restores the
     * fixed label text and an empty id.
     */
    @Override
    public void fillAllTeacherListWindow(GoodsTeacherListResponse teacherListResponse) {
        List<GoodsTeacherListResponse.ResultBean.DataBean> teachers = filledData(teacherListResponse.result.data);
        Collections.sort(teachers, new CharacterComparator());
        if (searchTeacherPopupWindow == null) {
            searchTeacherPopupWindow = new SearchTeacherPopupWindow(this, teachers);
            searchTeacherPopupWindow.setCallback(new SearchTeacherPopupWindow.SearchTeacherCallback() {
                @Override
                public void onTeacherSelected(String teacherId, String teacherName) {
                    sortFilter.setText(teacherName);
                    searchFilter.setSubjectName(teacherId);
                    startFilter();
                }

                @Override
                public void onTeacherCleared() {
                    sortFilter.setText("全部老师");
                    searchFilter.setSubjectName("");
                    startFilter();
                }
            });
            searchTeacherPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(sortFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        } else {
            searchTeacherPopupWindow.updateTeachers(teachers);
        }
        searchTeacherPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Sets each teacher's character field in place, from the first letter of the pinyin of
     * teacher_name, and returns the same list. For example, the pinyin "wang" gives "W". A first
     * character that is not A to Z after upper-casing gives "#".
     */
    private List<GoodsTeacherListResponse.ResultBean.DataBean> filledData(List<GoodsTeacherListResponse.ResultBean.DataBean> teacherList) {
        PinyinHelper pinyinConverter = PinyinHelper.getInstance();

        for (int i = 0; i < teacherList.size(); i++) {
            GoodsTeacherListResponse.ResultBean.DataBean dataBean = new GoodsTeacherListResponse.ResultBean.DataBean();

            String pinyin = pinyinConverter.toPinyin(teacherList.get(i).teacher_name);
            //取第一个首字母
            String character = pinyin.substring(0, 1);
            //正则表达式，判断首字母是否是英文字母
            if (character.toUpperCase().matches("[A-Z]")) {
                teacherList.get(i).character = character.toUpperCase();
            } else {
                teacherList.get(i).character = "#";
            }
        }
        return teacherList;
    }

    /**
     * Set once a non-null category list has arrived. From then on, displayCategoriesPopupWindow
     * skips the presenter.
     */
    private boolean categoriesLoaded = false;

    /**
     * Builds the category popup on the first call; later calls update it with the new list and the
     * current category. Both paths show the popup. Selecting a category, where null means all
     * categories, stores it in the filter, relabels, dismisses the popup and reruns the search.
     */
    @Override
    public void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> categories) {
        if (categories != null) categoriesLoaded = true;
        if (categoriesPopupWindow == null) {
            categoriesPopupWindow = new CategoryPopupWindow2(this, categories, new CategorySelectListener() {
                @Override
                public void onCategorySelected(Category category) {
                    LogUtils.AppLogLevel.LogWriter.log(TAG, category == null ? getString(R.string.text_all_level0_categories) : category.getName());
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    categoriesPopupWindow.dismiss();
                    startFilter();
                }
            });
            categoriesPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(categoryFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            // The popup opens on first creation. Later loads update its contents and then show
            // it.
            displayCategoriesPopupWindowImpl();
        } else {
            categoriesPopupWindow.updateCategories(categories, searchFilter.getCategory());
            displayCategoriesPopupWindowImpl();
        }
    }

    /**
     * Region results cached per course type. A type whose regions have been stored reopens its
     * popup from the cache without another load.
     */
    private Map<Integer, SearchRegionResponse.Result> regionsRecords = new HashMap<>();
    private Map<Integer, SearchRegionResponse.Result> teacherRegionsRecords = new HashMap<>();

    /**
     * Shows the cached regions for the current type, or asks the presenter to load them when
     * nothing is cached.
     */
    private void displaySearchRegionPopupWindow() {
        if (regionsRecords.get(searchFilter.getCourseType()) != null) {
            displaySearchRegionPopupWindowImpl();
            return;
        }
        _presenter.loadRegions(searchFilter);
    }

    SearchNianJiPopupWindow searchNianJiPopupWindow = null;

    private void displaySearchNianJiRegionPopupWindow() {
        _presenter.loadFilterData(SearchListPresenter.FilterKind.NianJi);
    }

    private void displayNianJiRegionPopupWindow() {
        _presenter.loadGrades();
    }

    /**
     * The teacher variant, with its own cache. It also falls back to presenter.loadRegions when
     * the current type has nothing cached.
     */
    private void displaySearchTeacherRegionPopupWindow() {
        if (teacherRegionsRecords.get(searchFilter.getCourseType()) != null) {
            displayTeacherRegionNewPopupWindowImpl();
            return;
        }
        _presenter.loadRegions(searchFilter);
    }

    /**
     * Takes the result from the cache rather than from a parameter, so it shows whatever was last
     * stored for the current type.
     */
    private void displaySearchRegionPopupWindowImpl() {
        searchRegionPopupWindow.setResult(regionsRecords.get(searchFilter.getCourseType()));
        searchRegionPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    private void displayTeacherRegionNewPopupWindowImpl() {
        teacherRegionNewPopupWindow.setResult(teacherRegionsRecords.get(searchFilter.getCourseType()));
        teacherRegionNewPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the region popup's distance list with the campuses of a district and switches the
     * popup's secondary list to index 1.
     */
    @Override
    public void fillCampusCourseListEasy(SearchRegionResponse.Result result) {
        searchRegionPopupWindow.updateDistances(result);
        searchRegionPopupWindow.updateSecondaryList(1);
    }

    @Override
    public void fillTeacherRegionCampusList(SearchRegionResponse.Result result) {
        teacherRegionNewPopupWindow.updateDistances(result);
        teacherRegionNewPopupWindow.updateSecondaryList(1);
    }

    /**
     * Caches a non-null result for the current type and shows the popup. The popup is built with
     * the first result only; later results reach it through setResult in
     * displaySearchRegionPopupWindowImpl. The callbacks store the district id in the teacher-name
     * field, the distance id in the campus-name field and the campus id in the keyword field.
     */
    @Override
    public void fillRegionWindow(SearchRegionResponse.Result result) {
        if (result != null) regionsRecords.put(searchFilter.getCourseType(), result);
        if (searchRegionPopupWindow == null) {
            searchRegionPopupWindow = new SearchRegionPopupWindow(this, result,
                    new SearchRegionPopupWindow.RegionSelectListener() {

                        @Override
                        public void onRegionSelected(SearchRegionResponse.Result.Region district) {
                            // A cleared district, or any district while currentSearchType is 2,
                            // reruns the search at once. For other types the district's campus
                            // list is loaded first, and the search runs from onCampusSelected.
                            if(district != null) locationFilter.setText(district.district_name);
                            searchFilter.setTeacherName(district == null ? null : district.district_id);
                            if(currentSearchType == 2 || district == null) startFilter();
                            else _presenter.loadCampusListEasy("", CityNameFormatter.getCityId("100"), district.district_id, "", "1");

                        }

                        @Override
                        public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                            locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                            searchFilter.setCampusName(distance == null ? null : distance.id);
                            startFilter();
                        }

                        @Override
                        public void onCampusSelected(SearchRegionResponse.Result.Distance cur) {
                            searchFilter.setKeyword(cur.campus_id);
                            startFilter();
                        }
                    });
            searchRegionPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(locationFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        displaySearchRegionPopupWindowImpl();
    }

    private void displayTeacherSearchRegionWindow() {
        if (searchTeacherRegionPopupWindow == null) {
            _presenter.loadRegions(searchFilter);
            return;
        }
        displayTeacherSearchRegionPopupWindowImpl();

    }

    private void displayTeacherSearchRegionPopupWindowImpl() {
        searchTeacherRegionPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * The teacher-search counterpart of fillRegionWindow, using SearchRegionPopup and its own
     * cache. The dismiss listener is set again on each call and replaces the previous one.
     */
    @Override
    public void fillTeacherRegionWindow(SearchRegionResponse.Result result) {
        if (result != null) teacherRegionsRecords.put(searchFilter.getCourseType(), result);
        if (teacherRegionNewPopupWindow == null) {
            teacherRegionNewPopupWindow = new SearchRegionPopup(this, result, new SearchRegionPopup.RegionSelectionListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region district) {
                    if(district != null) locationFilter.setText(district.district_name);
                    searchFilter.setTeacherName(district == null ? null : district.district_id);
                    // A null district reruns the search. Otherwise the campus list for the
                    // district is loaded, with "2" as the last argument where the region popup
                    // passes "1".
                    if (district == null) startFilter();
                    else _presenter.loadCampusListEasy("", CityNameFormatter.getCityId("100"),district.district_id, "", "2");
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    searchFilter.setCampusName(distance == null ? null : distance.id);
                    startFilter();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance distance) {
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.campus_name);
                    searchFilter.setKeyword(distance == null ? null : distance.campus_id);
                    startFilter();
                }
            });
        }

        teacherRegionNewPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                remarkFilterSelected(locationFilter);
                covering.setVisibility(View.GONE);
            }
        });
        displayTeacherRegionNewPopupWindowImpl();
    }

    /**
     * Shows the one-to-one model list. The popup is built once and receives the new list on every
     * call. The chosen index is stored as text in the filter's price-range field; for example,
     * index 2 becomes "2".
     */
    @Override
    public void fillAllOneToOneListWindow(List<String> list) {
        if (searchOtoModelPopupWindow == null) {
            searchOtoModelPopupWindow = new SearchOtoModelPopupWindow(this);
            searchOtoModelPopupWindow.setListener(new SearchOtoModelPopupWindow.OtoModelSelectListener() {
                @Override
                public void onModelSelected(int index, String modelStr) {
                    if (modelStr != null) otherFilter.setText(modelStr);
                    searchFilter.setPriceRange(String.valueOf(index));
                    startFilter();
                }

            });
            searchOtoModelPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(otherFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        searchOtoModelPopupWindow.setModels(list);
        searchOtoModelPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Shows grades in a popup that is built once; the grade list is passed to it only at
     * construction. The label that shows the choice depends on currentSearchType: types 0 and 1
     * use the NianJi label, and other types use the location label, which is where
     * switchFilterGoodType put the control.
     */
    @Override
    public void fillNianJiWindow(List<GetOtoBaseDataResponse.Result.Grade> grades) {
        if (searchNianJiPopupWindow == null) {
            searchNianJiPopupWindow = new SearchNianJiPopupWindow(SearchListActivity.this.visitActivity(), grades);
            searchNianJiPopupWindow.setListener(new SearchNianJiPopupWindow.GradeSelectListener() {
                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade grade) {
                    if (grade != null) {
                        switch (currentSearchType) {
                            case 0:
                            case 1:
                                nianjiFilter.setText(grade.grade_name);
                                break;
                            default:

                                locationFilter.setText(grade.grade_name);
                                break;
                        }

                    }
                    // The grade id goes into the filter's area-code field, and a null grade clears
                    // it.
                    searchFilter.setAreaCode(grade == null ? null : grade.id);
                    startFilter();
                }
            });
            // The dismissal unmarks the same label that opened the popup for the current type.
            searchNianJiPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    switch (currentSearchType) {
                        case 0:
                        case 1:
                            remarkFilterSelected(nianjiFilter);
                            break;
                        default:
                            remarkFilterSelected(locationFilter);

                            break;
                    }
                    covering.setVisibility(View.GONE);
                }
            });
        }

        searchNianJiPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }


    @Override
    public void fillKeChengFenLeiWindow(List<Object> list) {
    }


    /**
     * Most filter changes end here and send the whole current filter to the presenter. The teacher
     * and course filter popups refresh their fragment directly instead.
     */
    private void startFilter() {
        _presenter.applyFilter(searchFilter);
    }


    /**
     * Handles the filter that SearchActivity returns for request 3 with result 4. The returned
     * filter replaces the current one. If its course type differs, clearSearchFilter runs on the
     * returned filter, dropping its location, category and similar fields. The filter is replaced
     * before the tab is selected, so onTabSelected sees an equal position and does nothing; the
     * relabel and search therefore run here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3 && resultCode == 4) {
            SearchFilter searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            int previousCourseType = this.searchFilter.getCourseType();
            this.searchFilter = searchFilter;
            if (this.searchFilter.getCourseType() != previousCourseType) {
                clearSearchFilter();
            }
            tabIndicator.getTabAt(this.searchFilter.getCourseType()).select();
            switchFilterGoodType();
            startFilter();
        }
    }

    /**
     * Supplies the result fragments. Its indexes are 0 campus, 1 course, 2 teacher and 3
     * one-to-one, which differ from the tab positions; each refresh*SearchList method picks its
     * index by name. displayFragment drives the adapter directly, with no ViewPager.
     */
    public static class SearchPagerAdapter extends FragmentPagerAdapter {

        final Class<? extends Fragment>[] fragmentClasses = new Class[]{
                CampusSearchListFragment.class,
                CourseSearchListFragment.class,
                TeacherSearchListFragment.class,
                OneToOneListFragment.class
        };
        private boolean campusResult = false;


        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public SearchPagerAdapter(FragmentManager fm, boolean campusResult) {
            super(fm);
            this.campusResult = campusResult;
        }

        /**
         * Creates the fragment by reflection, falling back to a CourseSearchListFragment if that
         * throws. Every fragment gets the CAMPUS_SEARCH_RESULT argument, which is false unless the
         * two-argument constructor set it.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            try {
                fragment = fragmentClasses[position].newInstance();
            } catch (Exception e) {
                fragment = new CourseSearchListFragment();
            }
            fragment.setArguments(new ExtrasBuilder().put("CAMPUS_SEARCH_RESULT", campusResult).build());
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentClasses.length;
        }
    }

    /**
     * Created along with the activity, with the one-argument constructor, so campusResult stays
     * false.
     */
    private final SearchPagerAdapter searchListAdapter = new SearchPagerAdapter(getSupportFragmentManager());

    /**
     * Each refresh method first shows its fragment, which makes that fragment the callback, and
     * then forwards the filter. For example, refreshCourseSearchList uses index 1.
     */
    @Override
    public void refreshCampusSearchList(SearchFilter searchFilter) {
        displayFragment(0);
        refreshSearchListImpl(searchFilter);
    }

    @Override
    public void refreshCourseSearchList(SearchFilter searchFilter) {
        displayFragment(1);
        refreshSearchListImpl(searchFilter);
    }

    @Override
    public void refreshTeacherSearchList(SearchFilter searchFilter) {
        displayFragment(2);
        refreshSearchListImpl(searchFilter);
    }

    @Override
    public void refreshOneToOneSearchList(SearchFilter searchFilter) {
        displayFragment(3);
        refreshSearchListImpl(searchFilter);
    }

    /**
     * Uses the FragmentPagerAdapter calls by hand. instantiateItem adds the fragment to the
     * container or reattaches an existing one, setPrimaryItem marks it as current, and
     * finishUpdate commits the pending transaction. The fragment is then kept as the callback, so
     * every adapter fragment must implement SearchResultCallback.
     */
    private void displayFragment(int index) {
        Fragment fragment = (Fragment) searchListAdapter.instantiateItem(container, index);
        searchListAdapter.setPrimaryItem(container, index, fragment);
        searchListAdapter.finishUpdate(container);
        callback = (SearchResultCallback) fragment;
    }


    /**
     * Passes the filter to the current fragment. If a course filter is still pending, it also
     * builds the course filter popup with that filter and sends both to the fragment as a
     * CourseSearchCallback. courseFilter is then set to null, so later refreshes take the plain
     * path.
     */
    private void refreshSearchListImpl(SearchFilter searchFilter) {
        if (callback != null) {
            if (courseFilter != null) {
                if (courseFilterPopupWindow == null) {
                    courseFilterPopupWindow = new CourseFilterVerticalPopupWindow(this);
                    courseFilterPopupWindow.setCallback(windowCallback);
                    courseFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            remarkFilterSelected(otherFilter);
                            covering.setVisibility(View.GONE);
                        }
                    });

                }
                courseFilterPopupWindow.setCourseFilter(courseFilter);
                ((CourseSearchCallback) callback).refresh(searchFilter, courseFilter);
                courseFilter = null;
            } else {
                callback.refresh(searchFilter);
            }
        }
    }

    /**
     * The shared listener for the course filter popup, set by both places that build it.
     * Confirming a filter refreshes the course fragment directly.
     */
    private CourseFilterVerticalPopupWindow.CourseFilterListener windowCallback = new CourseFilterVerticalPopupWindow.CourseFilterListener() {
        @Override
        public void onFilterConfirmed(CourseFilterPopupWindow.CourseFilter filter) {
            ((CourseSearchCallback) SearchListActivity.this.callback).refresh(SearchListActivity.this.searchFilter, filter);
        }

        // Clears the date stored in the filter's city-name field. It does nothing until the date
        // picker has been built.
        @Override
        public void onDateCleared() {
            if (timePickerView != null) {
                searchFilter.setCityName("");
                timePickerView.setTitle("选择上课日期");
            }
        }

        // Replaces the course filter popup with a year-month-day picker that is built once. The
        // range is recomputed on each opening as the current year minus one to the current year
        // plus one, and the picker starts at today. Whether the user selects or cancels, the
        // course popup is shown again afterwards.
        @Override
        public void onDateClicked() {
            courseFilterPopupWindow.dismiss();
            if (timePickerView == null) {
                timePickerView = new TimePickerView(visitActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.setCyclic(false);
                timePickerView.setCancelable(true);
                timePickerView.setTitle("选择上课时间");
                timePickerView.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        // Dismissing without a selection clears the date in the filter and in the
                        // popup. After a selection the flag is false, so the date is kept, and the
                        // flag is reset to true for the next opening.
                        if (isCleanDate) {
                            timePickerView.setTitle("选择上课日期");
                            searchFilter.setCityName("");
                            courseFilterPopupWindow.setDate("");
                            courseFilterPopupWindow.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
                            covering.setVisibility(View.VISIBLE);
                        }
                        isCleanDate = true;
                    }
                });
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // This must run before the picker's dismiss callback for the dismissal to
                        // keep the date. The date is formatted as yyyy-MM-dd and stored in the
                        // picker title, the popup and the filter's city-name field.
                        isCleanDate = false;
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        timePickerView.setTitle(df.format(date));
                        courseFilterPopupWindow.setDate(df.format(date));
                        searchFilter.setCityName(df.format(date));
                        courseFilterPopupWindow.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
                        covering.setVisibility(View.VISIBLE);
                    }
                });

            }
            timePickerView.setRange(DateUtils2.getCurrentYear() - 1, DateUtils2.getCurrentYear() + 1);
            timePickerView.setTime(new Date());
            timePickerView.show();
        }
    };

    /**
     * The contract every result fragment implements; refresh delivers the new filter to it.
     */
    public interface SearchResultCallback {
        void refresh(SearchFilter searchFilter);
    }

    /**
     * The extra contract for the teacher fragment: a refresh that carries the teacher popup's
     * changes, and the count shown in that popup.
     */
    public interface TeacherSearchCallback extends SearchResultCallback {
        void refresh(SearchFilter searchFilter, TeacherFilterPopupWindow.FilterChangeCallback callback);

        int teacherCounter();
    }

    /**
     * The extra contract for the course fragment: a refresh that carries a course filter, and the
     * count shown in the course popup.
     */
    public interface CourseSearchCallback extends SearchResultCallback {
        void refresh(SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter courseFilter);

        int courseCounter();
    }

    /**
     * Removes the tab listener after the base cleanup. The removal is skipped when the tab strip
     * field is null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tabIndicator != null) {
            tabIndicator.removeOnTabSelectedListener(listener);
        }
    }
}
