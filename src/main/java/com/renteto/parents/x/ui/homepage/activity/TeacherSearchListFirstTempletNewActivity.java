/*
 * Shows a searchable two-column grid of teachers whose list header holds a banner image and filter
 * tabs for location, category, grade and sort. onViewCreated reads a SearchFilter from the
 * launching intent, builds the list and header, wires listeners, and then fills the labels from
 * that filter. A tap on a tab marks it selected and then either asks the presenter for data or
 * reopens a popup built earlier. The presenter answers through the TeacherListView callbacks such
 * as fillCategoriesWindow, fillTeacherRegionWindow and refreshTeachers. Popup choices and search
 * text write into the one shared searchFilter, and startFilter hands it to the presenter's
 * applyFilter. SearchActivity can send back a replacement filter, which is re-applied to the
 * labels and filtered again.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.adapter.SearchTeacherTempleteNewAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.TeacherSearchPresenter;
import com.renteto.parents.x.ui.homepage.view.TeacherListView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchRegionPopup;
import com.renteto.parents.x.ui.homepage.widget.SearchRegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.SearchHints;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bumptech.glide.request.RequestOptions;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class TeacherSearchListFirstTempletNewActivity extends BaseMvpActivity<TeacherListView, TeacherSearchPresenter>
        implements SearchListActivity.TeacherSearchCallback, TeacherListView {

    TextView categoryFilter;
    TextView locationFilter;
    private CategoryPopupWindow2 categoriesPopupWindow;

    /**
     * Set to true only when fillCategoriesWindow receives a non-null list. Until then every
     * category tap goes back to the presenter.
     */
    private boolean categoriesLoaded = false;

    private SearchRegionPopupWindow searchRegionPopupWindow;
    TextView nianjiFilter;

    LinearLayout otherFilterHolder;

    LinearLayout sortFilterHolder;

    LinearLayout locationFilterHolder;

    LinearLayout nianJiFilterHolder;

    TextView otherFilter;

    TextView sortFilter;
    LinearLayout categoryFilterHolder;
    private TeacherFilterPopupWindow teacherFilterPopupWindow;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private View header;

    /**
     * This empty page sits inside the list header rather than the activity layout, so
     * displayEmptyPage shows it within the list.
     */
    EmptyPageLayout emptyPage;
    @Bind(R.id.errorPage)
    EmptyPageLayout errorPage;

    private SearchTeacherTempleteNewAdapter searchTeachersAdapter;

    /**
     * RxTextView.textChangeEvents emits the current text as soon as it is subscribed. This flag
     * swallows that first event so that subscribing does not start a filter. Every later change
     * goes through the filtering branch, including the setText in switchFilterGoodType.
     */
    private boolean isInit = true;

    /**
     * The tab currently drawn as selected (disabled), or null when no tab is selected. Only
     * remarkFilterSelected changes it.
     */
    private View lastSelectedFilter = null;
    public static final String TAG = "TeacherSearchListFirstTempletActivity";

    /**
     * Shared, mutable filter state. The popup listeners read this field at call time rather than
     * holding a copy, so after onActivityResult replaces it they write into the new object.
     */
    private SearchFilter searchFilter;

    /**
     * Set from the first banner in disPlayBanner. While it is null or empty, a tap on the banner
     * does nothing.
     */
    private String linkUrl;

    ImageView ivRrecommend;

    private boolean isCampusSearchResult;
    @Bind(R.id.tvClassDate)
    TextView tvClassDate;
    @Bind(R.id.searchButton)
    EditText searchButton;
    @Bind(R.id.search)
    XEditText search;
    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;
    @Bind(R.id.covering)
    View covering;
    View filterDivider;
    SearchNianJiPopupWindow searchNianJiPopupWindow = null;

    /**
     * Only searchFilter is put into the extras, under "SEARCH_FILTER", the key onViewCreated reads
     * back. The filter argument is not passed on.
     */
    public static void startFrom(Activity activity, SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter filter) {
        ExtrasBuilder extrasBuilder = new ExtrasBuilder()
                .put("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity, TeacherSearchListFirstTempletNewActivity.class);
        extrasBuilder.applyTo(intent);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }


    private SearchRegionPopup teacherRegionNewPopupWindow;

    /**
     * Caches of region results keyed by course type. teacherRegionsRecords feeds SearchRegionPopup
     * and regionsRecords feeds SearchRegionPopupWindow. A null result is never stored, so the next
     * tap loads again.
     */
    private Map<Integer, SearchRegionResponse.Result> teacherRegionsRecords = new HashMap<>();
    private Map<Integer, SearchRegionResponse.Result> regionsRecords = new HashMap<>();

    /**
     * Holds whatever count the presenter last reported through refreshTeacherCounter.
     * teacherCounter returns it unchanged.
     */
    private int total = 0;


    @Override
    protected void onViewCreated() {
        // A static field, so the value stays 1 for the whole process until some other code assigns
        // it.
        SearchListActivity.currentSearchType = 1;
        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());
        // Must be read before switchFilterGoodType, which dereferences it.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");

        // Two columns stacked vertically, so the header is laid out as an item of the list.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        swipeTarget.setLayoutManager(staggeredGridLayoutManager);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());

        searchTeachersAdapter = new SearchTeacherTempleteNewAdapter();

        swipeTarget.setAdapter(searchTeachersAdapter);

        //Add Header
        setHeader(swipeTarget);
        // These three methods use views found in the header, so setHeader has to run first.
        initHeadImg();
        setListener();
        switchFilterGoodType();
    }

    public void initHeadImg() {
        ViewGroup.LayoutParams linearParams = ivRrecommend.getLayoutParams();
        linearParams.width = ScreenUtils2.getScreenWidth(visitActivity());
        // Height follows width at a fixed 28:75 ratio using integer math, multiplying before
        // dividing. For example, a 1080 px screen gives 1080 * 28 / 75 = 403.
        linearParams.height = linearParams.width * 28 / 75;
        ivRrecommend.setLayoutParams(linearParams);
        // Shows the app's configured banners first. disPlayBanner may later load the presenter's
        // banner into the same view.
        ViewUtils.loadBanner(ivRrecommend, AppConfig.getBanners());
    }

    private void setHeader(RecyclerView parent) {

        // Passing the RecyclerView as parent with attach false gives the header the right layout
        // params while leaving it to the adapter to add.
        header = LayoutInflater.from(this).inflate(R.layout.teacher_list_head, parent, false);

        searchTeachersAdapter.addHeaderView(header);

        emptyPage = (EmptyPageLayout) header.findViewById(R.id.emptyPage);
        ivRrecommend = (ImageView) header.findViewById(R.id.ivRrecommend);
        locationFilterHolder = (LinearLayout) header.findViewById(R.id.locationFilterHolder);
        otherFilterHolder = (LinearLayout) header.findViewById(R.id.otherFilterHolder);
        sortFilterHolder = (LinearLayout) header.findViewById(R.id.sortFilterHolder);
        categoryFilterHolder = (LinearLayout) header.findViewById(R.id.categoryFilterHolder);

        locationFilter = (TextView) header.findViewById(R.id.locationFilter);
        otherFilter = (TextView) header.findViewById(R.id.otherFilter);
        sortFilter = (TextView) header.findViewById(R.id.sortFilter);
        categoryFilter = (TextView) header.findViewById(R.id.categoryFilter);
        filterDivider = header.findViewById(R.id.filterDivider);
        nianJiFilterHolder = (LinearLayout) header.findViewById(R.id.nianJiFilterHolder);

        nianjiFilter = (TextView) header.findViewById(R.id.nianjiFilter);

    }

    /**
     * Three cases. With nothing selected, the view becomes selected. Tapping the same view again
     * clears the selection. Tapping a different view moves the selection to it. Every tab tap
     * calls this, and every popup's dismiss listener calls it again with the same view. So tapping
     * location and then dismissing goes from null to location and back to null, which re-enables
     * the tab.
     */
    private void remarkFilterSelected(View selectedFilter) {
        if (this.lastSelectedFilter == null) {
            selectedFilter.setEnabled(false);
            lastSelectedFilter = selectedFilter;
        } else if (this.lastSelectedFilter == selectedFilter) {
            this.lastSelectedFilter.setEnabled(true);
            lastSelectedFilter = null;
        } else {
            this.lastSelectedFilter.setEnabled(true);
            selectedFilter.setEnabled(false);
            lastSelectedFilter = selectedFilter;
        }
    }

    public void setListener() {
        // The search field drives filtering directly: each text change after the first one writes
        // the text into the filter and reruns it.
        addViewSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(search).subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
                                                      @Override
                                                      public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent editTextTextChangeEvent) {
                                                          if (isInit) {
                                                              isInit = false;
                                                          } else {
                                                              // An empty search field swaps back to searchButton.
                                                              // Non-empty text keeps the editable search view
                                                              // shown.
                                                              if (TextUtils.isEmpty(editTextTextChangeEvent.text().toString())) {
                                                                  searchButton.setVisibility(View.VISIBLE);
                                                                  search.setVisibility(View.GONE);
                                                              } else {
                                                                  searchButton.setVisibility(View.GONE);
                                                                  search.setVisibility(View.VISIBLE);
                                                              }
                                                              // This runs on every change with no debounce, so
                                                              // each keystroke sends a new applyFilter to the
                                                              // presenter.
                                                              searchFilter.setGradeName(editTextTextChangeEvent.text().toString());
                                                              startFilter();
                                                          }
                                                      }
                                                  }
        ));

        // Both search views open SearchActivity for a result with the current filter. The answer
        // comes back through onActivityResult. throttleClicks limits repeated taps.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(searchButton).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
                                                                                                                      @Override
                                                                                                                      public void call(Void aVoid) {
                                                                                                                          SearchActivity.forResultFrom(
                                                                                                                                  TeacherSearchListFirstTempletNewActivity.this,
                                                                                                                                  searchFilter, true);
                                                                                                                      }
                                                                                                                  }
        ));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(search).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
                                                                                                                 @Override
                                                                                                                 public void call(Void aVoid) {
                                                                                                                     SearchActivity
                                                                                                                             .forResultFrom(
                                                                                                                                     TeacherSearchListFirstTempletNewActivity.this,
                                                                                                                                     searchFilter,
                                                                                                                                     true);
                                                                                                                 }
                                                                                                             }
        ));
        // Opens a web page only when disPlayBanner has supplied a link. The configured banners
        // from initHeadImg set no link.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(ivRrecommend).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
                                                                                                                      @Override
                                                                                                                      public void call(Void aVoid) {
                                                                                                                          if (!TextUtils.isEmpty(linkUrl)) {
                                                                                                                              WebClientKotActivity
                                                                                                                                      .Companion
                                                                                                                                      .openFromActivity(
                                                                                                                                              visitActivity(),
                                                                                                                                              "",
                                                                                                                                              linkUrl,
                                                                                                                                              false);
                                                                                                                          }
                                                                                                                      }
                                                                                                                  }
        ));
        // Each tab marks itself selected before opening its popup. The popup's dismiss listener
        // later undoes the mark.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(sortFilterHolder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
                                                                                                                           @Override
                                                                                                                           public void call(Void aVoid) {
                                                                                                                               remarkFilterSelected(
                                                                                                                                       sortFilter);
                                                                                                                               displayTeacherFilterPopupWindow();
                                                                                                                           }
                                                                                                                       }
        ));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(locationFilterHolder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
                                                                                                                               @Override
                                                                                                                               public void call(Void aVoid) {
                                                                                                                                   remarkFilterSelected(
                                                                                                                                           locationFilter);
                                                                                                                                   displaySearchTeacherRegionPopupWindow();
                                                                                                                               }
                                                                                                                           }
        ));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(categoryFilterHolder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
                                                                                                                               @Override
                                                                                                                               public void call(Void aVoid) {
                                                                                                                                   remarkFilterSelected(
                                                                                                                                           categoryFilter);
                                                                                                                                   displayCategoriesPopupWindow();
                                                                                                                               }
                                                                                                                           }
        ));
        //nianjiFilterHolder
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(nianJiFilterHolder).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
                                                                                                                            @Override
                                                                                                                            public void call(Void aVoid) {
                                                                                                                                remarkFilterSelected(
                                                                                                                                        nianjiFilter);
                                                                                                                                displayNianJiRegionPopupWindow();
                                                                                                                            }
                                                                                                                        }
        ));
        // Items are cast to TeachersResponse.Result.Teacher, so the adapter must only hold that
        // type. teacher.id is passed as both arguments.
        searchTeachersAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                TeachersResponse.Result.Teacher teacher = (TeachersResponse.Result.Teacher) object;
                TeacherDetailActivity.startFrom(TeacherSearchListFirstTempletNewActivity.this.visitActivity(), teacher.id, teacher.id);
            }
        });

        // The retry button on the error page shows a progress dialog before refreshing.
        // Pull-to-refresh below refreshes without one.
        errorPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                processingDialog();
                _presenter.refresh();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refresh();
            }
        });

        // Both indicators are stopped in refreshCompleted once the presenter finishes.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMore();
            }
        });
    }

    private void displayNianJiRegionPopupWindow() {
        _presenter.loadGrades();
    }

    @Override
    public void fillNianJiWindow(List<GetOtoBaseDataResponse.Result.Grade> grades) {
        if (searchNianJiPopupWindow == null) {
            searchNianJiPopupWindow = new SearchNianJiPopupWindow(visitActivity(), grades);
            searchNianJiPopupWindow.setGradeSelectListener(new SearchNianJiPopupWindow.GradeSelectListener() {
                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade grade) {
                    // A null grade clears the filter value but leaves the label showing the
                    // previous grade name.
                    if (grade != null) {
                        nianjiFilter.setText(grade.grade_name);
                    }
                    // The selected grade's id goes into setAreaCode. null clears it.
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
        // Shows the dim covering together with the popup. The dismiss listener hides it again.
        searchNianJiPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    private void displayTeacherFilterPopupWindow() {
        // The sort popup is created once and reused. Its selections go through
        // refresh(searchFilter, callback) instead of startFilter.
        if (teacherFilterPopupWindow == null) {
            teacherFilterPopupWindow = new TeacherFilterPopupWindow(visitActivity());
            teacherFilterPopupWindow.setFilterSelectListener(new TeacherFilterPopupWindow.FilterSelectListener() {
                @Override
                public void onFilterSelected(TeacherFilterPopupWindow.FilterChangeCallback callback) {
                    refresh(searchFilter, callback);
                }
            });
            teacherFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    remarkFilterSelected(sortFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        teacherFilterPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * The first tap loads through the presenter, which answers in fillCategoriesWindow. That
     * method builds and shows the popup.
     */
    private void displayCategoriesPopupWindow() {
        if (!categoriesLoaded) {
            _presenter.loadCategories();
        } else {
            displayCategoriesPopupWindowImpl();
        }
    }

    private void displaySearchTeacherRegionPopupWindow() {
        // Regions are cached per course type; load them only once
        if (teacherRegionsRecords.get(searchFilter.getCourseType()) == null) {
            // On a cache miss, the presenter is expected to answer through
            // fillTeacherRegionWindow, which stores the result and shows the popup.
            _presenter.loadRegions(searchFilter);
        } else {
            displayTeacherRegionNewPopupWindowImpl();
        }

    }

    /**
     * Expects teacherRegionNewPopupWindow to exist already. A cache hit for the course type means
     * fillTeacherRegionWindow has run, and that is where the popup is created.
     */
    private void displayTeacherRegionNewPopupWindowImpl() {
        teacherRegionNewPopupWindow.setResult(teacherRegionsRecords.get(searchFilter.getCourseType()));
        teacherRegionNewPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_new_list;
    }

    @Override
    protected TeacherSearchPresenter createPresenter() {
        return new TeacherSearchPresenter();
    }

    @Override
    public void refreshTeacherCounter(int count) {
        total = count;
    }

    @Override
    public int teacherCounter() {
        return total;
    }

    @Override
    public void disPlayBanner(List<ListBannerResponse.ResultBean.DataBean> data) {
        // Only the first banner is used. An empty list keeps the configured banner and leaves
        // linkUrl unchanged.
        if (!data.isEmpty()) {
            ImageLoader.load(ParentApplication.getInstance(), data.get(0).img, ivRrecommend,
                    new RequestOptions().placeholder(R.mipmap.teacher_banner_default).error(R.mipmap.teacher_banner_default));
            linkUrl = data.get(0).link;
        }

    }

    /**
     * The first call builds the popup and shows it. Later calls refresh its list, keep the current
     * category selected and show it again; once categoriesLoaded is set, taps go straight to
     * displayCategoriesPopupWindowImpl instead. A null list leaves categoriesLoaded false, so the
     * next tap loads again.
     */
    @Override
    public void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> categories) {
        if (categories != null) {
            categoriesLoaded = true;
        }

        if (categoriesPopupWindow == null) {
            categoriesPopupWindow = new CategoryPopupWindow2(this, categories, new CategorySelectListener() {
                @Override
                public void onCategorySelected(Category category) {
                    // A null category means every category, and the log and label show text to
                    // match.
                    LogUtils.AppLogLevel.DEBUG.log(TAG, category == null ? getString
                            (R.string.text_all_level0_categories) : category
                            .getName());
                    categoryFilter.setText(category == null ? getString(R.string
                            .text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    // Dismissing fires the dismiss listener, which clears the tab mark and
                    // covering before the filter runs.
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
            // Passes the current category so the refreshed list keeps it highlighted.
            categoriesPopupWindow.updateCategories(categories, searchFilter.getCategory());
            displayCategoriesPopupWindowImpl();
        }
    }

    private void displayCategoriesPopupWindowImpl() {
        // Opens below the filter divider with the filter's current category marked.
        categoriesPopupWindow.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }


    @Override
    public void refreshTeachers(List<TeachersResponse.Result.Teacher> teachers, boolean isRefresh) {
        // Any successful result shows the list and hides both the empty page and the error page.
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        errorPage.setVisibility(View.GONE);
        // isRefresh decides between updateItems and loadItems on the existing adapter.
        if (searchTeachersAdapter == null) {

            searchTeachersAdapter = new SearchTeacherTempleteNewAdapter();

        } else if (isRefresh) {

            searchTeachersAdapter.updateItems(teachers);

        } else {

            searchTeachersAdapter.loadItems(teachers);

        }
    }

    @Override
    public void fillTeacherRegionCampusList(SearchRegionResponse.Result result) {
        // Feeds a campus result into the teacher region popup that is already built.
        teacherRegionNewPopupWindow.updateDistances(result);
        teacherRegionNewPopupWindow.updateSecondaryList(1);
    }

    @Override
    public void fillTeacherRegionWindow(SearchRegionResponse.Result result) {
        // Only non-null results are cached. A null result still builds the popup, but the next tap
        // loads again.
        if (result != null) {
            teacherRegionsRecords.put(searchFilter.getCourseType(), result);
        }
        if (teacherRegionNewPopupWindow == null) {
            teacherRegionNewPopupWindow = new SearchRegionPopup(this, result, new SearchRegionPopup.RegionSelectionListener() {

                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region district) {
                    if (district != null) {
                        locationFilter.setText(district.district_name);
                    }
                    // The district id is stored through setTeacherName. No filter runs here: the
                    // presenter is asked for a course list for that district.
                    searchFilter.setTeacherName(district == null ? null : district.district_id);
                    // Same request as in fillRegionWindow except for the last argument, "2" here
                    // against "1" there.
                    _presenter.loadTeacherCourseList("", CityNameFormatter.getCityId("100"), district == null ? "" : district.district_id, "", "2");
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    //distance 搜索条件
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    // A distance choice writes its id through setCampusName. null resets the label
                    // to the whole-city text.
                    searchFilter.setCampusName(distance == null ? null : distance.id);
                    startFilter();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance distance) {
                    //校区选中
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.campus_name);
                    // A campus choice writes campus_id through setKeyword.
                    searchFilter.setKeyword(distance == null ? null : distance.campus_id);
                    startFilter();
                }
            });

        }
        // Set on every call, so each load replaces the previous dismiss listener.
        teacherRegionNewPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                remarkFilterSelected(locationFilter);
                covering.setVisibility(View.GONE);
            }
        });

        displayTeacherRegionNewPopupWindowImpl();

    }

    @Override
    public void refreshTeacherSearchList(SearchFilter refreshFilter) {
        refreshSearchListImpl(refreshFilter);

    }

    /**
     * The parameter hides the field of the same name, so the filter passed in by the presenter is
     * used, not the activity's own.
     */
    private void refreshSearchListImpl(SearchFilter searchFilter) {
        refresh(searchFilter);
    }

    @Override
    public void fillRegionWindow(SearchRegionResponse.Result result) {
        // Caches by course type as the teacher region version does. Unlike that version, the
        // dismiss listener here is set only when the popup is first built.
        if (result != null) {
            regionsRecords.put(searchFilter.getCourseType(), result);
        }
        if (searchRegionPopupWindow == null) {
            searchRegionPopupWindow = new SearchRegionPopupWindow(this, result, new SearchRegionPopupWindow.RegionSelectListener() {

                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region district) {
                    if (district != null) {
                        locationFilter.setText(district.district_name);
                    }
                    searchFilter.setTeacherName(district == null ? null : district.district_id);
                    _presenter.loadTeacherCourseList("", CityNameFormatter.getCityId("100"), district == null ? "" : district.district_id, "", "1");
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    searchFilter.setCampusName(distance == null ? null : distance.id);
                    startFilter();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance location) {
                    // Unlike the teacher region popup, no label is changed here.
                    searchFilter.setKeyword(location.campus_id);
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

    /**
     * The single place where the shared filter is handed to the presenter. Popups, search text and
     * activity results all funnel through it.
     */
    private void startFilter() {
        _presenter.applyFilter(searchFilter);
    }

    private void displaySearchRegionPopupWindowImpl() {
        // Shows the cached result for the current course type. This is null when the last load
        // returned nothing.
        searchRegionPopupWindow.setResult(regionsRecords.get(searchFilter.getCourseType()));
        searchRegionPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh(SearchFilter searchFilter) {
        if (searchTeachersAdapter != null) {
            searchTeachersAdapter.updateItems(null);
        }
        _presenter.reloadTeachers(searchFilter);
    }

    /**
     * The adapter is touched only when the presenter's applyFilterChange returns true; otherwise
     * the list is left as it is.
     */
    @Override
    public void refresh(SearchFilter searchFilter, TeacherFilterPopupWindow.FilterChangeCallback callback) {
        if (_presenter.applyFilterChange(searchFilter, callback)) {
            if (searchTeachersAdapter != null) {
                searchTeachersAdapter.updateItems(null);
            }
        }
    }

    @Override
    public void refreshCompleted() {
        // Stops both indicators, because one callback serves both refresh and load more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage() {
        // The list stays visible, so the empty page appears inside the header.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        // Unlike the empty page, the error page hides the whole list.
        swipeToLoadLayout.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        errorPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_teachers, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of SearchActivity carrying the updated filter
        if (requestCode == 3 && resultCode == 4) {
            // Replaces the filter object itself. The listeners read the field, so later selections
            // write into this new filter.
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");

            // Syncs the labels with the new filter before filtering with it.
            switchFilterGoodType();

            startFilter();
        }
    }

    private void switchFilterGoodType() {
        // Resets every label to its default first, so choices from the previous filter do not
        // linger. Only the category label is then taken from the filter.
        locationFilter.setText(R.string.text_position);
        otherFilterHolder.setVisibility(View.GONE);
        sortFilterHolder.setVisibility(View.VISIBLE);
        categoryFilter.setText(R.string.text_categories);
        searchButton.setHint(R.string.hint_search_teacher);
        otherFilter.setText(R.string.text_filter);
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        filterGoodType.setItemsText(searchFilter.getTypeName());
        // This setText fires the search field's change listener once isInit is false, and that
        // listener also calls startFilter.
        search.setText(searchFilter.getGradeName());
    }
}
