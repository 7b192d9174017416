/*
 * Runs the search screen: a text box, a panel of search bubbles with one bubble per search type
 * that shows while text is typed, and a list of past searches for the current owner. onViewCreated
 * reads the launch extras into searchFilter, hintCampusName and hiddenSearchView. It then wires
 * the cancel button, the keyboard search action, history clicks and a bus event, and initSearch
 * builds the bubbles from the shared resSearch list. Every search ends in searchImpl, which saves
 * the query through the presenter and then either opens a result screen chosen by the filter's
 * type name or returns the filter to the caller, and finishes. The presenter sends history back
 * through displaySearchHistories.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.SearchHints;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.bus.event.VisibilityEvent;
import com.renteto.parents.x.ui.homepage.adapter.HistoryAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.SearchHistoryPresenter;
import com.renteto.parents.x.ui.homepage.view.SearchView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public class SearchActivity extends BaseMvpActivity<SearchView, SearchHistoryPresenter> implements SearchView {
    private static final String TAG = "SearchActivity";
    /**
     * Icon ids double as type markers: initSearch compares each entry's icon against these two to
     * decide which bubbles to skip. Changing an entry's icon in the static block therefore changes
     * how it is filtered.
     */
    private static final int oneToOneDrawable = R.mipmap.icon_search_one_to_one;
    private static final int xiaoquDrawable = R.mipmap.icon_search_xiaoqu;
    /**
     * List order is the order of the search bubbles. These filter objects are shared by every
     * instance, so grade names set on them stay set for later launches.
     */
    private static List<SearchEntry> resSearch = new ArrayList<>();
    /**
     * Comes from the HIDDENSEARCHVIEW extra. When true, the bubble panel stays hidden and a
     * history tap searches at once instead of only filling the box.
     */
    private boolean hiddenSearchView;

    /**
     * Passed on to CampusSearchActivity. Defaults to an empty string when the CAMPUS_NAME extra is
     * absent.
     */
    private String hintCampusName;

    static {
        // Adds one entry per search type, each with its own filter built for that type. searchImpl
        // later routes by comparing the filter's type name against the same AppColors names used
        // here as labels.
        resSearch.add(new SearchEntry(R.mipmap.icon_search_kecheng, AppColors.SearchType.SEARCHCOURSE.getName(), new SearchFilter.Builder().forCourse()));
        resSearch.add(new SearchEntry(R.mipmap.icon_search_teacher, AppColors.SearchType.SEARCHTEACHER.getName(), new SearchFilter.Builder().forTeacher()));
        resSearch.add(new SearchEntry(R.mipmap.icon_search_xiaoqu, AppColors.SearchType.SEARCHCAMPUS.getName(), new SearchFilter.Builder().forCampus()));
        resSearch.add(new SearchEntry(R.mipmap.icon_search_one_to_one, AppColors.SearchType.SEARCHONETOONE.getName(), new SearchFilter.Builder().forOneToOne()));
        resSearch.add(new SearchEntry(R.mipmap.icon_search_rolling, AppColors.SearchType.SEARCHROLLING.getName(), new SearchFilter.Builder().forRolling()));
    }

    @Bind(R.id.inputBox)
    XEditText inputBox;

    @Bind(R.id.cancel)
    TextView cancel;

    @Bind(R.id.historyAnchor)
    TextView historyAnchor;

    @Bind(R.id.histories)
    ListView histories;

    @Bind(R.id.search_layout)
    LinearLayout search_layout;//搜索气泡总容器

    @Bind(R.id.search_popwindow)
    LinearLayout search_popwindow;//气泡容器

    @Bind(R.id.history)
    LinearLayout history;//搜索历史记录总容器

    @Bind(R.id.divider)
    View divider;        //分割线

    /**
     * Holds the text view of each bubble built in initSearch, in bubble order. The text listener
     * writes the typed text into all of them, so the list is cleared whenever the bubbles are
     * rebuilt.
     */
    List<TextView> tempSearch = new ArrayList<>();  //上半部分搜索栏内容


    /**
     * Created on the first displaySearchHistories call; later loads reuse it through updateData.
     */
    private HistoryAdapter searchHistoriesAdapter;
    /**
     * Used by the keyboard search action and for the campus keyword in generateOwner. It is never
     * null after onViewCreated, because a course filter is the fallback.
     */
    private SearchFilter searchFilter;


    /**
     * Launches for a result with request code 3 and RESULT_ONLY true. searchImpl then returns the
     * chosen filter through setResult instead of opening a result screen.
     */
    public static void forResultFrom(AppCompatActivity activity, SearchFilter searchFilter) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("SEARCH_FILTER", searchFilter);
        intent.putExtra("RESULT_ONLY", true);

        activity.startActivityForResult(intent, 3);
    }

    /**
     * Same as the two-argument form, plus HIDDENSEARCHVIEW, which hides the bubbles and makes
     * history taps search at once.
     */
    public static void forResultFrom(AppCompatActivity activity, SearchFilter searchFilter, boolean hiddenSearchView) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("SEARCH_FILTER", searchFilter);
        intent.putExtra("RESULT_ONLY", true);
        intent.putExtra("HIDDENSEARCHVIEW", hiddenSearchView);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * RESULT_ONLY is false here, so a search opens the matching result screen and this screen
     * finishes.
     */
    public static void startFrom(AppCompatActivity activity, SearchFilter searchFilter) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("SEARCH_FILTER", searchFilter);
        intent.putExtra("RESULT_ONLY", false);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    /**
     * Fragment variant: the intent uses the fragment's activity as its context, and the router
     * starts it from the fragment.
     */
    public static void startFrom(Fragment fragment, SearchFilter searchFilter) {
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        intent.putExtra("SEARCH_FILTER", searchFilter);
        intent.putExtra("RESULT_ONLY", false);
        ActivityNavigator.ActivityRouter.start(fragment, intent);
    }

    /**
     * Cache for isCampusFilter: hasLoaded records that result has already been read from the
     * intent.
     */
    private boolean hasLoaded = false;
    private boolean result;

    /**
     * Reads CAMPUS_FILTER from the intent on the first call only, and returns the cached value on
     * every later call.
     */
    private boolean isCampusFilter() {
        if (!hasLoaded) {
            hasLoaded = true;
            result =  getIntent().getBooleanExtra("CAMPUS_FILTER", false);
        }
        return result;
    }

    /**
     * Campus search in navigation mode, since RESULT_ONLY is false, though it is still launched
     * with startActivityForResult and request code 3. CAMPUS_FILTER drops the campus and
     * one-to-one bubbles and scopes history to the filter's keyword.
     */
    public static void startForCampusSearch(Activity activity, SearchFilter searchFilter,String campusName) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("SEARCH_FILTER", searchFilter);
        intent.putExtra("RESULT_ONLY", false);
        intent.putExtra("CAMPUS_FILTER", true);
        intent.putExtra("CAMPUS_NAME", campusName);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Campus variant with RESULT_ONLY true, so the filter goes back to the caller with result code
     * 4.
     */
    public static void startForCampusSearchForResult(Activity activity, SearchFilter searchFilter,String campusName) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("SEARCH_FILTER", searchFilter);
        intent.putExtra("RESULT_ONLY", true);
        intent.putExtra("CAMPUS_FILTER", true);
        intent.putExtra("CAMPUS_NAME", campusName);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchHistoryPresenter createPresenter() {
        return new SearchHistoryPresenter();
    }

    @Override
    protected void onViewCreated() {
        // The extras are read first because generateOwner, isCampusFilter and the listeners below
        // all depend on searchFilter and these flags.
        hiddenSearchView = getIntent().getBooleanExtra("HIDDENSEARCHVIEW", false);
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        // A missing SEARCH_FILTER extra falls back to a course filter.
        if (searchFilter == null) {
            searchFilter = new SearchFilter.Builder().forCourse();
        }
        hintCampusName = getIntent().getStringExtra("CAMPUS_NAME");
        if (hintCampusName == null) {
            hintCampusName = "";
        }
        // Asks the presenter for this owner's history. The results arrive through
        // displaySearchHistories.
        _presenter.loadSearchHistories(generateOwner());
        //取消
        addViewSubscription(RxView.clicks(cancel).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBack();
            }
        }));

        inputBox.setHint(SearchHints.getHint());

        // The keyboard's search key searches with the launch filter, not with any bubble filter.
        // Other actions are not consumed, so they get default handling.
        inputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consumed = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchImpl(inputBox.getText().toString(), searchFilter);
                    consumed = true;
                }
                return consumed;
            }
        });
        // The footer holds the clear button. It must be added before the next subscription, which
        // looks up R.id.clear through the list.
        histories.addFooterView(LayoutInflater.from(this).inflate(R.layout.clear_search_history, null));
        //清楚搜索历史
        addViewSubscription(RxView.clicks(histories.findViewById(R.id.clear)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Deletes this owner's history, then reloads it so the list reflects the deletion.
                _presenter.deleteSearchHistory(generateOwner());
                _presenter.loadSearchHistories(generateOwner());
            }
        }));

        //选择搜索历史
        addViewSubscription(RxAdapterView.itemClickEvents(histories).compose(RxTransformers.<AdapterViewItemClickEvent>throttleClicks()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent clickEvent) {
                // Takes the item from the list's own adapter, so a tap on the footer yields an
                // item that is not a SearchHistory and the instanceof check ignores it.
                Object item = clickEvent.view().getAdapter().getItem(clickEvent.position());
                if (item instanceof SearchHistory) {
                    // In hidden mode a tap searches at once with the history text. Otherwise it
                    // only fills the box, so the user can pick a bubble.
                    if (hiddenSearchView) {
                        if (isCampusFilter()){
                            searchFilter.setKeyword(searchFilter.getKeyword());
                        }
                        inputBox.setText(((SearchHistory) item).getCondition());
                        searchImpl(inputBox.getText().toString(), searchFilter);
                    } else {
                        inputBox.setText(((SearchHistory) item).getCondition());
                    }
                }
            }
        }));

        // This subscription is registered on the presenter, not as a view subscription. A VISIBLE
        // event hides the history list and its anchor, but only once an adapter has been set.
        _presenter.addSubscription(RxBus.observe(VisibilityEvent.class).subscribe(new Action1<VisibilityEvent>() {
            @Override
            public void call(VisibilityEvent visibilityEvent) {
                if (histories.getAdapter() != null && visibilityEvent.visibility == View.VISIBLE) {
                    histories.setVisibility(View.GONE);
                    historyAnchor.setVisibility(View.GONE);
                }
            }
        }));

        switchSearchFilter();
        _presenter.loadSearchHistories(generateOwner());
        initSearch();
    }

    /**
     * Installs the text listener and rebuilds the bubble panel from resSearch. removeAllViews and
     * tempSearch.clear stop a second call from duplicating bubbles.
     */
    private void initSearch() {


        inputBox.setOnTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(Editable editable) {
                // A null text or hidden mode keeps the panel gone.
                if (editable == null || hiddenSearchView) {
                    search_layout.setVisibility(View.GONE);
                } else {
                    String toString = editable.toString();
                    // Any non-empty text shows the panel and copies the text into every bubble.
                    // For example, typing math makes each bubble show its label prefix followed by
                    // math.
                    if (toString.length() > 0) {
                        //搜索未清空，根据editText中的字生成搜索项
                        search_layout.setVisibility(View.VISIBLE);
                        Iterator<TextView> iterator = tempSearch.iterator();
                        while (iterator.hasNext()) {
                            TextView text = iterator.next();
                            text.setText(toString);
                        }
                    } else {
                        search_layout.setVisibility(View.GONE);
                    }
                }
            }
        });
        /**
         * 创建搜索项
         */
        search_popwindow.removeAllViews();
        tempSearch.clear();

        for (SearchEntry entry : resSearch) {
            final int iconRes = entry.iconRes;
            // Skips the one-to-one entry when LoginConfig disables it. In campus mode it skips
            // both the campus and one-to-one entries, leaving the course, teacher and rolling
            // bubbles.
            if ((iconRes == oneToOneDrawable && !LoginConfig.isOneToOneEnabled()) ||
                    (isCampusFilter() && (iconRes == xiaoquDrawable || iconRes == oneToOneDrawable))) {
                continue;
            }
            final String label = entry.label;
            final SearchFilter filter = entry.filter;
            View view = LayoutInflater.from(visitActivity()).inflate(R.layout.item_layout_search, null);
            ImageView anchor = (ImageView) view.findViewById(R.id.anchor);
            TextView condition = (TextView) view.findViewById(R.id.condition);
            TextView context = (TextView) view.findViewById(R.id.context);
            anchor.setImageResource(iconRes);
            condition.setText("搜" + label + "：");
            // Because only shown bubbles are added, each index in tempSearch matches a bubble's
            // position in the panel.
            tempSearch.add(context);
            search_popwindow.addView(view);
            // In campus mode the bubble's filter takes the launch filter's keyword, so results
            // stay scoped to it; otherwise the keyword is cleared. Since these filters are static,
            // this runs on every build so one launch's keyword does not carry into the next.
            if (isCampusFilter()) {
                filter.setKeyword(searchFilter.getKeyword());
            } else filter.setKeyword(null);
            final View finalView = view;
            finalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Searches with this bubble's own filter, using whatever the box holds at the
                    // moment of the tap.
                    searchImpl(inputBox.getText().toString(), filter);
                }
            });
        }


    }

    /**
     * @deprecated
     */
    private void switchSearchFilter() {
    }


    private void searchImpl(String condition, SearchFilter filter) {
        // The text is trimmed first, so whitespace-only input counts as empty and does nothing. A
        // null filter is also ignored.
        condition = condition.trim();
        if (!TextUtils.isEmpty(condition) && filter != null) {
            // History is saved before any navigation. The id is built from the user, the text and
            // the keyword, and the owner is the same one used when loading.
            _presenter.saveSearchHistory(generateId(condition, filter), condition, generateOwner());
            // The query text reaches the result screen as the filter's grade name.
            filter.setGradeName(condition);
            Intent data = new Intent();

            ExtrasBuilder eb = new ExtrasBuilder().put("SEARCH_FILTER", filter);
            eb.applyTo(data);
            data.putExtras(eb.build());

            // Navigation mode: a campus launch always goes to CampusSearchActivity, whatever the
            // bubble's type. Otherwise the screen is chosen by the filter's type name, and a type
            // that matches none opens nothing but still finishes.
            if (!getIntent().getBooleanExtra("RESULT_ONLY", false)) {

                if (isCampusFilter()) {
                    CampusSearchActivity.startFrom(this, filter, hintCampusName);
                } else if (AppColors.SearchType.SEARCHCOURSE.getName().equals(filter.getTypeName())) {
                    CourseListWebViewActivity.startFrom(visitActivity(), filter);
                } else if (AppColors.SearchType.SEARCHTEACHER.getName().equals(filter.getTypeName())) {
                    TeacherSearchWebActivity.startFrom(visitActivity(), filter);
                } else if (AppColors.SearchType.SEARCHCAMPUS.getName().equals(filter.getTypeName())) {
                    CampusSearchWebViewActivity.startFrom(visitActivity(), filter);
                } else if (AppColors.SearchType.SEARCHONETOONE.getName().equals(filter.getTypeName())) {
                    OtoSearchWebActivity.startFrom(visitActivity(), filter);
                } else if (AppColors.SearchType.SEARCHROLLING.getName().equals(filter.getTypeName())) {
                    RollingSearchWebActivity.startFrom(visitActivity(), filter);
                }
                finish();
            } else {
                // Result mode: returns the filter in the extras with result code 4 to the activity
                // that launched with request code 3.
                setResult(4, data);
                finish();
            }
        }
    }

    /**
     * Keys history per user and, in campus mode, also per campus keyword. For example, user 42
     * with keyword K gives the owner 42K, while a normal search gives 42.
     */
    private String generateOwner() {
        return UserSession.getUserId() + (isCampusFilter() ? searchFilter.getKeyword() : "");
    }

    /**
     * Joins the user id, the query and the filter's keyword, then passes the string with utf-8 to
     * ScreenUtils2.encode. For user 42, query math and keyword K, the input is 42mathK.
     */
    private String generateId(String condition, SearchFilter filter) {
        return ScreenUtils2.encode(UserSession.getUserId() + condition + filter.getKeyword(),
                "utf-8");
    }

    @Override
    public void displaySearchHistories(List<SearchHistory> histories) {
        // A null or empty list hides both the list and its anchor.
        if (histories != null && histories.size() != 0) {
            this.histories.setVisibility(View.VISIBLE);
            historyAnchor.setVisibility(View.VISIBLE);
        } else {
            this.histories.setVisibility(View.GONE);
            historyAnchor.setVisibility(View.GONE);
        }
        // The adapter is created only on the first call; every later call updates its data through
        // searchHistoriesAdapter.
        if (this.histories.getAdapter() == null) {
            searchHistoriesAdapter = new HistoryAdapter(histories);
            this.histories.setAdapter(searchHistoriesAdapter);
        } else {
            searchHistoriesAdapter.updateData(histories);
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes the bubble panel if it is showing, and leaves the screen only when the
        // panel is already hidden.
        if (search_layout.getVisibility() == View.VISIBLE) {
            search_layout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * One search bubble: its icon id, its label and the filter a tap searches with. Instances
     * exist only in the static resSearch list.
     */
    private static class SearchEntry {
        int iconRes;
        String label;
        SearchFilter filter;

        public SearchEntry(int iconRes, String label, SearchFilter filter) {
            this.iconRes = iconRes;
            this.label = label;
            this.filter = filter;
        }
    }
}
