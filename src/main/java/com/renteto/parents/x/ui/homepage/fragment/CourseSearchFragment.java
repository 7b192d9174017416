/*
 * Shows a paged list of course goods under a bar of drop-down filters for location, category,
 * teacher and nianJi. A click on a filter marks its label and then either shows a cached popup or
 * asks the presenter for the data. The presenter answers through the CourseListView callbacks (the
 * fill…Window methods), which build each popup once and show it under filterDivider with the
 * covering overlay. Every selection writes into the shared searchFilter and calls startFilter.
 * Results come back through refreshGoods, displayEmptyPage or displayErrorPage. searchFilter must
 * arrive in the arguments set by newInstance.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.base.adapter.ListAdapterBase;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.DateUtils2;
import com.renteto.parents.x.utils.pinyin.CharacterComparator;
import com.renteto.parents.x.utils.pinyin.PinyinHelper;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.adapter.SearchCoursesAdapter;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCourseVH;
import com.renteto.parents.x.ui.homepage.presenter.CourseListPresenter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.CourseListView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterVerticalPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchCourseExtrasPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchRegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchTeacherPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.SubOrderActivity;
import com.renteto.parents.x.widget.FixedScrollView;
import com.renteto.parents.x.widget.SpaceItemDecoration;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.jakewharton.rxbinding.view.RxView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class CourseSearchFragment extends BaseMvpLazyFragment<CourseListView,CourseListPresenter> implements
        SearchListActivity.CourseSearchCallback,
        CourseListView,
        SearchCourseExtrasPopupWindow.ExtrasCallback {

    public static final String TAG = "CourseSearchListTempletFitstActivity";
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.swipe_target)
    FixedScrollView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.locationFilterHolder)
    LinearLayout locationFilterHolder;
    @Bind(R.id.locationFilter)
    TextView locationFilter;
    @Bind(R.id.covering)
    View covering;
    @Bind(R.id.filterDivider)
    View filterDivider;
    @Bind(R.id.sortFilterHolder)
    LinearLayout sortFilterHolder;
    @Bind(R.id.sortFilter)
    TextView sortFilter;
    @Bind(R.id.categoryFilter)
    TextView categoryFilter;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;
    @Bind(R.id.nianJiFilterHolder)
    LinearLayout nianJiFilterHolder;
    @Bind(R.id.nianjiFilter)
    TextView nianjiFilter;

    private TimePickerView timePickerView;
    /**
     * Stays true except between a date pick and the next picker dismiss. The dismiss listener
     * clears the date only while this is true, then sets it back to true.
     */
    private boolean isCleanDate = true;
    private boolean isInit = true;
    /**
     * Shared filter state for the whole fragment: each popup selection mutates it and startFilter
     * hands it to the presenter. It is read from the arguments in onViewCreatedLazily and
     * dereferenced without null checks after that.
     */
    private SearchFilter searchFilter;
    /**
     * Last course count received from refreshGoodsCounter, reported back through courseCounter.
     */
    private int total = 0;
    /**
     * Created on the first refreshGoods call. Later calls replace or extend its data instead of
     * rebuilding it.
     */
    private SearchCoursesAdapter searchCoursesAdapter;
    private boolean isCampusSearchResult = false;
    /**
     * Each popup below is built on the first call of its fill method (or of refreshSearchListImpl)
     * and then reused, so its listeners are attached only once.
     */
    private SearchRegionPopupWindow searchRegionPopupWindow;
    private CategoryPopupWindow2 categoriesPopupWindow;
    private SearchCourseExtrasPopupWindow searchCourseExtrasPopupWindow;
    private SearchTeacherPopupWindow searchTeacherPopupWindow;
    SearchNianJiPopupWindow searchNianJiPopupWindow = null;
    private CourseFilterVerticalPopupWindow courseFilterPopupWindow;
    @Bind(R.id.coveringVercital)
    View coveringVercital;

    /**
     * Stores the filter under the "SEARCH_FILTER" key, which onViewCreatedLazily reads back.
     * Creating the fragment any other way leaves searchFilter null, and the setup code would then
     * fail.
     */
    public static CourseSearchFragment newInstance(SearchFilter filter) {
        CourseSearchFragment fragment = new CourseSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SEARCH_FILTER", filter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_search;
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        if (getArguments() != null) {
            searchFilter = getArguments().getParcelable("SEARCH_FILTER");
        }
        // A vertical, non-reversed list. Nested scrolling is turned off, and items are separated
        // by SpaceItemDecoration(20).
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setNestedScrollingEnabled(false);
        recycleView.addItemDecoration(new SpaceItemDecoration(20));
        // switchFilterGoodType runs last because it reads searchFilter and triggers the first
        // load. The click listeners are already attached by then.
        attachViewsActions();
        setListener();
        switchFilterGoodType();
    }

    public void setListener() {
        // A retry from the empty or error page shows a processing dialog first, because the list
        // and the swipe indicator are hidden at that point. Pull-to-refresh reloads directly.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                processingDialog();
                _presenter.reload();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.reload();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMore();
            }
        });

        // When the list scrolls near its end, this sets the layout's loading-more state. That
        // routes through the OnLoadMoreListener above to _presenter.loadMore().
        recycleView.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            public void onLoadMore() {

                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        // Every filter click follows the same order: throttle the click, toggle the label's
        // selected look, then open or load the popup. The popup's dismiss listener toggles the
        // label back.
        addViewSubscription(RxView.clicks(categoryFilterHolder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                remarkFilterSelected(categoryFilter);
                displayCategoriesPopupWindow();
            }
        }));

        addViewSubscription(RxView.clicks(sortFilterHolder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                remarkFilterSelected(sortFilter);
                displaySearchTeacherWindow();
            }
        }));
        addViewSubscription(RxView.clicks(nianJiFilterHolder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                remarkFilterSelected(nianjiFilter);
                displayNianJiRegionPopupWindow();
            }
        }));
    }

    /**
     * Wires only the location filter; the other filters are wired in setListener.
     * onViewCreatedLazily calls both.
     */
    public void attachViewsActions() {
        addViewSubscription(RxView.clicks(locationFilterHolder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                remarkFilterSelected(locationFilter);
                displaySearchRegionPopupWindow();
            }
        }));

    }


    /**
     * Stops both indicators, because the load that just finished may have come from
     * pull-to-refresh or from load-more.
     */
    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Hides the list and shows the empty page. refreshGoods reverses this whenever data arrives.
     */
    @Override
    public void displayEmptyPage() {
        emptyPage.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.GONE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        emptyPage.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.GONE);
        emptyPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_courses, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void refreshGoodsCounter(int total) {
        this.total = total;
    }

    /**
     * Always makes the list visible again, even if dataList is empty, since displayEmptyPage may
     * have hidden it earlier.
     */
    @Override
    public void refreshGoods(List<GoodsResponse.Result.Goods> dataList, boolean isRefresh) {
        recycleView.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // On the first call the adapter takes dataList as its initial content, and isRefresh is
        // ignored. Tapping the teacher area opens the teacher detail, and tapping an item opens
        // the course detail.
        if (searchCoursesAdapter == null) {
            searchCoursesAdapter = new SearchCoursesAdapter(dataList, new SearchCoursesAdapter.CourseItemListener() {
            }, isCampusSearchResult, new SearchCourseVH.CourseVHListener() {
                @Override
                public void onTeacherClick(GoodsResponse.Result.Goods goods) {
                    TeacherDetailActivity.startFrom(visitActivity(), goods.teacher_id, goods.campus_id);
                }
            }, true);
            searchCoursesAdapter.setOnItemClickListener(new ListAdapterBase.ItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods item, int position) {
                    // A null item is ignored, so no course detail is opened.
                    if (item != null) {
                        CourseDetailsActivity.startFrom(visitActivity(), item.goods_id);
                    }
                }
            });

            recycleView.setAdapter(searchCoursesAdapter);
        } else {
            // After creation, isRefresh chooses the path: true replaces the list (reload or a new
            // filter), false appends the next page.
            if (isRefresh)
                searchCoursesAdapter.refreshData(dataList);
            else
                searchCoursesAdapter.appendData(dataList);
        }

    }

    @Override
    public void onAudition(GoodsResponse.Result.Goods goods) {
        AddAuditionActivity.startFrom(this, goods.goods_id, goods.name);
    }

    @Override
    public void onSign(GoodsResponse.Result.Goods goods) {
        // Signing up needs a session. A logged-in user goes to the order screen with a one-element
        // list holding this goods id; anyone else is sent to login first.
        if (UserSession.isLoggedIn()) {
            List<String> list = new ArrayList<>();
            list.add(goods.goods_id);
            SubOrderActivity.startFrom(visitActivity(), UserSession.getUserId(), list, "2");
        } else {
            LoginActivity.startFrom(this, null);
        }
    }

    /**
     * Empties the current list before applying the filter, so old results are not shown while the
     * new ones load.
     */
    @Override
    public void refresh(SearchFilter searchFilter) {
        if (searchCoursesAdapter != null) {
            searchCoursesAdapter.refreshData((List<GoodsResponse.Result.Goods>) null);
        }
        _presenter.applyFilter(searchFilter);
    }

    /**
     * The list is cleared only when the presenter reports that the filters actually changed. An
     * unchanged filter keeps the current results on screen.
     */
    @Override
    public void refresh(SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        if (_presenter.applyFilterIfChanged(searchFilter, courseFilter)) {
            if (searchCoursesAdapter != null) {
                searchCoursesAdapter.refreshData((List<GoodsResponse.Result.Goods>) null);
            }
        }
    }

    /**
     * A pending course filter. refreshSearchListImpl applies it once and then resets it to null,
     * so later refreshes take the plain path.
     */
    private CourseFilterPopupWindow.CourseFilter courseFilter;
    private String linkUrl;

    @Override
    public int courseCounter() {
        return total;
    }

    /**
     * Region data cached per course type, so the location filter loads each type only once. Only
     * non-null results are stored.
     */
    private Map<Integer, SearchRegionResponse.Result> regionsRecords = new HashMap<Integer, SearchRegionResponse.Result>();

    /**
     * The callback that receives region data. It caches the data, builds the popup on the first
     * call, and always shows the popup.
     */
    @Override
    public void fillRegionWindow(SearchRegionResponse.Result result) {
        // A null result is not cached, so the next location click asks the presenter again.
        if (result != null)
            regionsRecords.put(searchFilter.getCourseType(), result);
        if (searchRegionPopupWindow == null) {
            searchRegionPopupWindow = new SearchRegionPopupWindow(getActivity(), result, new SearchRegionPopupWindow.RegionSelectListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region district) {
                    if (district != null) {
                        locationFilter.setText(district.district_name);
                    }
                    // The chosen district id is stored through setTeacherName, or null for none,
                    // and the campus list for that district is requested. The label changes only
                    // when a district is given.
                    searchFilter.setTeacherName(district == null ? null : district.district_id);
                    _presenter.loadCampusList("", CityNameFormatter.getCityId("100"), district == null ? null : district.district_id, "", "1");
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance area) {
                    // A null distance means the whole city: the label falls back to that string
                    // and the filter value is cleared to null before filtering.
                    locationFilter.setText(area == null ? getString(R.string.text_whole_city) : area.name);
                    searchFilter.setCampusName(area == null ? null : area.id);
                    startFilter();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance area) {
                    // Unlike the other branches, this one assumes area is non-null.
                    searchFilter.setKeyword(area.campus_id);
                    startFilter();
                }
            });
            // On dismiss, the label's selected look is toggled back and the overlay is hidden.
            // This is the counterpart of the click in attachViewsActions.
            searchRegionPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(locationFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        // Shows the popup with the cached entry for the current course type, not the raw result.
        displaySearchRegionPopupWindowImpl();
    }

    /**
     * Uses the popup built in fillRegionWindow. It loads the campuses and switches the popup to
     * the tab at index 1.
     */
    @Override
    public void fillCampusCourseListEasy(SearchRegionResponse.Result result) {
        searchRegionPopupWindow.setCampuses(result);
        searchRegionPopupWindow.switchTab(1);
    }

    @Override
    public void refreshCourseSearchList(SearchFilter filter) {
        refreshSearchListImpl(filter);
    }

    /**
     * The filter label currently shown as selected (disabled), or null when no label is selected.
     */
    private View lastSelectedFilter = null;

    @Override
    public void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> categories) {
        // The flag is set only for a non-null list, so a failed load is retried on the next
        // category click.
        if (categories != null) {
            categoriesLoaded = true;
        }
        // The popup is created on the first fill. Later fills update its contents and current
        // selection; every fill then shows it.
        if (categoriesPopupWindow == null) {
            categoriesPopupWindow = new CategoryPopupWindow2(getActivity(), categories, new CategorySelectListener() {
                @Override
                public void onCategorySelected(Category category) {
                    LogUtils.AppLogLevel.LogWriter.log(TAG, category == null ? getString(R.string.text_all_level0_categories) : category.getName());
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    // The popup is dismissed before filtering. Its dismiss listener then restores
                    // the label and hides the overlay.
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
            displayCategoriesPopupWindowImpl();
        } else {
            categoriesPopupWindow.updateCategories(categories, searchFilter.getCategory());
            displayCategoriesPopupWindowImpl();
        }
    }

    /**
     * Once true, category clicks reuse the popup without asking the presenter again.
     */
    private boolean categoriesLoaded = false;

    /**
     * Unlike regions and categories, the teacher list is requested on every click. Each reply is
     * tagged with index letters, sorted, and pushed into the popup, which is created once.
     */
    @Override
    public void fillAllTeacherListWindow(GoodsTeacherListResponse data) {
        List<GoodsTeacherListResponse.ResultBean.DataBean> dataEntities = filledData(data.result.data);
        Collections.sort(dataEntities, new CharacterComparator());
        if (searchTeacherPopupWindow == null) {
            searchTeacherPopupWindow = new SearchTeacherPopupWindow(getActivity(), dataEntities);
            searchTeacherPopupWindow.setCallback(new SearchTeacherPopupWindow.SearchTeacherCallback() {
                @Override
                public void onTeacherSelected(String teacherId, String teacherName) {
                    sortFilter.setText(teacherName);
                    searchFilter.setSubjectName(teacherId);
                    startFilter();
                }

                @Override
                public void onAllTeachersSelected() {
                    // Choosing all teachers sets a fixed label and clears the teacher id to an
                    // empty string, not null.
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
            searchTeacherPopupWindow.setTeachers(dataEntities);
        }
        // The popup is anchored under filterDivider, and the covering overlay is shown with it.
        // The dismiss listener hides the overlay.
        searchTeacherPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void disPlayBanner(List<ListBannerResponse.ResultBean.DataBean> data) {

    }

    @Override
    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter();
    }


    /**
     * The popup is built only on the first call. Every call shows it under filterDivider with the
     * overlay.
     */
    @Override
    public void fillNianJiWindow(List<GetOtoBaseDataResponse.Result.Grade> dataEntities) {
        if (searchNianJiPopupWindow == null) {
            searchNianJiPopupWindow = new SearchNianJiPopupWindow(visitActivity(), dataEntities);
            searchNianJiPopupWindow.setGradeSelectListener(new SearchNianJiPopupWindow.GradeSelectListener() {

                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade grade) {
                    if (grade != null) {
                        nianjiFilter.setText(grade.grade_name);
                    }
                    // A null grade clears the stored id, but the label keeps its previous text.
                    searchFilter.setAreaCode(grade == null ? null : grade.id);
                    startFilter();
                }
            });
            searchNianJiPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(nianjiFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        searchNianJiPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }


    /**
     * Always reloads from the presenter. Display happens later in fillNianJiWindow.
     */
    private void displayNianJiRegionPopupWindow() {
        _presenter.loadGrades();
    }

    /**
     * The single path by which filter edits reach the presenter. Every selection handler mutates
     * searchFilter first and then calls this.
     */
    private void startFilter() {
        _presenter.onFilterChanged(searchFilter);
    }

    /**
     * With a pending courseFilter, this makes sure the vertical filter popup exists, loads the
     * pending filter into it, and refreshes only if something changed. Without one, it does an
     * unconditional refresh.
     */
    private void refreshSearchListImpl(final SearchFilter filter) {
        if (this.courseFilter != null) {
            if (courseFilterPopupWindow == null) {
                courseFilterPopupWindow = new CourseFilterVerticalPopupWindow(getActivity());
                courseFilterPopupWindow.setCourseFilterListener(windowCallback);
                courseFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        covering.setVisibility(View.GONE);
                    }
                });
            }
            courseFilterPopupWindow.setCourseFilter(courseFilter);
            refresh(filter, courseFilter);
            courseFilter = null;
        } else {
            refresh(filter);
        }
    }

    /**
     * The teacher list is narrowed by the current selections: the keyword set by a campus pick,
     * the value set by a district pick, and the category id.
     */
    private void displaySearchTeacherWindow() {
        _presenter.loadTeachers(searchFilter.getKeyword(), searchFilter.getTeacherName(), searchFilter.getCategoryId());
    }


    /**
     * Uses the cache for the current course type when it has an entry. Otherwise it asks the
     * presenter, and the reply arrives in fillRegionWindow.
     */
    private void displaySearchRegionPopupWindow() {
        if (regionsRecords.get(searchFilter.getCourseType()) != null) {
            displaySearchRegionPopupWindowImpl();
        } else {
            _presenter.loadRegions(searchFilter);
        }
    }

    /**
     * Expects searchRegionPopupWindow to have been built already by fillRegionWindow.
     */
    private void displaySearchRegionPopupWindowImpl() {
        searchRegionPopupWindow.setRegions(regionsRecords.get(searchFilter.getCourseType()));
        searchRegionPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * The first click loads categories through the presenter. Later clicks show the existing popup
     * with the current category selected.
     */
    private void displayCategoriesPopupWindow() {
        if (!categoriesLoaded) {
            _presenter.loadCategories();
        } else {
            displayCategoriesPopupWindowImpl();
        }
    }

    private void displayCategoriesPopupWindowImpl() {
        categoriesPopupWindow.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Makes sure at most one label is selected, which is shown by disabling it. Example: a
     * category click disables categoryFilter. Its popup's dismiss passes the same view, which
     * re-enables it and clears lastSelectedFilter. A location click made while category is still
     * selected re-enables category and disables location.
     */
    private void remarkFilterSelected(View selected) {
        if (lastSelectedFilter == null) {
            selected.setEnabled(false);
            lastSelectedFilter = selected;
        } else if (lastSelectedFilter == selected) {
            selected.setEnabled(true);
            lastSelectedFilter = null;
        } else {
            lastSelectedFilter.setEnabled(true);
            selected.setEnabled(false);
            lastSelectedFilter = selected;
        }
    }

    /**
     * Handles the vertical course filter popup: confirming applies the filter, clearing resets the
     * date, and picking a date swaps the popup for a date picker.
     */
    private CourseFilterVerticalPopupWindow.CourseFilterListener windowCallback = new CourseFilterVerticalPopupWindow.CourseFilterListener() {
        @Override
        public void onFilterConfirmed(CourseFilterPopupWindow.CourseFilter courseFilter) {
            refresh(searchFilter, courseFilter);
        }

        @Override
        public void onDateCleared() {
            // The date is cleared only once the picker has been built; before that, this callback
            // does nothing.
            if (timePickerView != null) {
                searchFilter.setCityName("");
                timePickerView.setTitle("选择上课日期");
            }
        }

        @Override
        public void onPickDate() {
            // The filter popup is hidden while the picker is open. Both picker listeners reopen it
            // anchored to sortFilter.
            courseFilterPopupWindow.dismiss();
            // The picker and its listeners are created once. Range and start time are reset on
            // every open.
            if (timePickerView == null) {
                timePickerView = new TimePickerView(visitActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.setCyclic(false);
                timePickerView.setCancelable(true);
                timePickerView.setTitle("选择上课时间");
                // 未选择日期就关闭时，清空日期并重新打开筛选窗
                timePickerView.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        if (isCleanDate) {
                            timePickerView.setTitle("选择上课日期");
                            searchFilter.setCityName("");
                            courseFilterPopupWindow.setDate("");
                            courseFilterPopupWindow.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
                            covering.setVisibility(View.VISIBLE);
                            coveringVercital.setVisibility(View.VISIBLE);
                        }
                        isCleanDate = true;
                    }
                });
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Marks that a date was chosen, so the dismiss listener that follows keeps
                        // the date instead of clearing it.
                        isCleanDate = false;
                        // A four-digit year, two-digit month and two-digit day separated by
                        // hyphens. The same string becomes the picker title, the popup's date and
                        // the filter's value stored through setCityName.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        timePickerView.setTitle(simpleDateFormat.format(date));
                        courseFilterPopupWindow.setDate(simpleDateFormat.format(date));
                        searchFilter.setCityName(simpleDateFormat.format(date));
                        courseFilterPopupWindow.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
                        covering.setVisibility(View.VISIBLE);
                        coveringVercital.setVisibility(View.VISIBLE);
                    }
                });
            }
            // Years from one before to one after the current year are selectable, and the picker
            // opens on today.
            timePickerView.setRange(DateUtils2.getCurrentYear() - 1, DateUtils2.getCurrentYear() + 1);
            timePickerView.setTime(new Date());
            timePickerView.show();
        }

    };

    /**
     * Resets every filter label to its default. A category preset in the incoming filter overrides
     * its default, and the first load starts through startFilter.
     */
    private void switchFilterGoodType() {
        locationFilter.setText(R.string.text_position);
        sortFilterHolder.setVisibility(View.VISIBLE);
        sortFilter.setText(R.string.text_all_teacher);
        categoryFilter.setText(R.string.text_categories);
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        startFilter();
    }

    /**
     * Tags each teacher in place with an index letter and returns the same list, which
     * fillAllTeacherListWindow then sorts with CharacterComparator.
     */
    private List<GoodsTeacherListResponse.ResultBean.DataBean> filledData(List<GoodsTeacherListResponse.ResultBean.DataBean> dataEntities) {
        PinyinHelper pinyinHelper = PinyinHelper.getInstance();
        for (int i = 0; i < dataEntities.size(); i++) {
            GoodsTeacherListResponse.ResultBean.DataBean dataEntity = new GoodsTeacherListResponse.ResultBean.DataBean();
            // Takes the first character of the teacher name's pinyin and uppercases it. A result
            // of A to Z is kept as the letter; any other character becomes "#". For example, "z…"
            // becomes "Z" and "3…" becomes "#".
            String chars = pinyinHelper.toPinyin(dataEntities.get(i).teacher_name).substring(0, 1).toUpperCase();
            //兼容字母首字母为0-9、a-Z的 这样的使用的所有的都放在#当中
            if (chars.matches("[A-Z]")) {
                dataEntities.get(i).character = chars.toUpperCase();
            } else {
                dataEntities.get(i).character = "#";
            }
        }
        return dataEntities;
    }
}
