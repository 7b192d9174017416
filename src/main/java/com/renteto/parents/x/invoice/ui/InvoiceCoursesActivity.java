/*
 * Lets a parent choose which of one student's courses to invoice and hands the chosen courses back
 * to the activity that opened this screen. onViewCreated reads the student id, wires the views and
 * asks the presenter for campus, year and season filter factors. The presenter replies through
 * fillFilterFactor, then through fillCourses or one of the empty and error methods; spinner picks
 * go back to the presenter, which reloads the list. The adapter holds each course's selected
 * state, and every change re-sums the selected amounts and syncs the select-all box, using
 * isCheckedFromRefresh to tell code-driven ticks from user ticks. onDestroy calls
 * FilterSelection.clearSelection on the presenter class.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renteto.parents.api.response.InvoiceCourseFilterResponse.Result;
import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.common.base.adapter.ListAdapterBase;
import com.renteto.parents.common.utils.MoneyFormatter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.adapter.CampusSpinnerAdapter;
import com.renteto.parents.x.invoice.adapter.InvoiceCoursesAdapter;
import com.renteto.parents.x.invoice.adapter.SeasonSpinnerAdapter;
import com.renteto.parents.x.invoice.adapter.YearSpinnerAdapter;
import com.renteto.parents.x.invoice.presenter.InvoiceCoursesPresenter;
import com.renteto.parents.x.invoice.utils.InvoiceCourseHorizontalItemDecoration;
import com.renteto.parents.x.invoice.view.InvoiceCoursesView;
import com.renteto.parents.x.wrapper.utils.PriceFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.List;

public class InvoiceCoursesActivity extends BaseMvpStatusActivity<InvoiceCoursesView, InvoiceCoursesPresenter> implements InvoiceCoursesView {

    private View invoiceActionBar;
    private CheckBox allChecker;
    private TextView selectedButton;
    private TextView totalCoinsText;
    private View contentContainer;
    private RecyclerView invoiceCourses;
    private InvoiceCoursesAdapter adapter;
    private EmptyPageLayout emptyPage;
    private AppCompatSpinner campusSpinner;
    private AppCompatSpinner yearsSpinner;
    private AppCompatSpinner seasonSpinner;
    private View factorsContainer;
    /**
     * True until the first initFactorsPopupWindows call finishes; while it is true, spinner
     * selection callbacks are ignored. Nothing sets it back to true.
     */
    private boolean isFirstLoad = true;
    /**
     * Set right before refreshAllCheckButtonStatus changes the select-all box, so the box's
     * listener skips selectAll for that change.
     */
    private boolean isCheckedFromRefresh = false;
    private String studentId;
    private CampusSpinnerAdapter spinnerCampusAdapter;
    private YearSpinnerAdapter spinnerYearAdapter;
    private SeasonSpinnerAdapter spinnerSeasonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_courses;
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter(getString(R.string.title_select_invoice_courses));
        setTitleRightText(getString(R.string.text_invoice_records));
    }

    @Override
    protected void onRetryClick() {
        // Retry goes back to the first step, the filter-factor load, which is the same call
        // onViewCreated ends with.
        _presenter.loadFilterFactors(studentId);
    }

    @Override
    protected InvoiceCoursesPresenter createPresenter() {
        return new InvoiceCoursesPresenter();
    }

    @Override
    protected void onViewCreated() {
        // Without a student id nothing can be loaded, so the screen shows a toast and closes
        // before any view lookup or presenter call.
        studentId = getIntent().getStringExtra("STUDENT_ID");
        if (TextUtils.isEmpty(studentId)) {
            toastMsg(R.string.toast_error_empty_child_id);
            finish();
            return;
        }
        //页面内容容器
        contentContainer = findViewById(R.id.contentContainer);
        //过滤因子容器
        factorsContainer = findViewById(R.id.factorsContainer);
        //空页面
        emptyPage = (EmptyPageLayout) findViewById(R.id.emptyPage);
        //按钮
        invoiceActionBar = findViewById(R.id.invoiceActionBar);
        //全选按钮
        allChecker = (CheckBox) findViewById(R.id.all);
        allChecker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a user's tick selects or clears every course. The flag is cleared after any
                // change, as refreshAllCheckButtonStatus also sets it where the box stays as it was.
                if (!isCheckedFromRefresh && adapter != null) {
                    adapter.selectAll(isChecked);
                    computeSelectedCourseTotalCoins();
                    refreshAllCheckButtonStatus();
                }
                isCheckedFromRefresh = false;
            }
        });
        //确认按钮
        selectedButton = (TextView) findViewById(R.id.invoiceCoursesOk);
        //显示选中课程费用的总数
        totalCoinsText = (TextView) findViewById(R.id.totalSelectedCoins);
        //校区
        campusSpinner = (AppCompatSpinner) findViewById(R.id.campusSpinner);
        //年份
        yearsSpinner = (AppCompatSpinner) findViewById(R.id.yearsSpinner);
        //季节
        seasonSpinner = (AppCompatSpinner) findViewById(R.id.seasonSpinner);
        //课程列表
        invoiceCourses = (RecyclerView) findViewById(R.id.swipe_target);
        LinearLayoutManager manager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        invoiceCourses.setLayoutManager(manager);
        invoiceCourses.addItemDecoration(new InvoiceCourseHorizontalItemDecoration(visitActivity()));
        //开发票记录
        toolbar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceRecordsActivity.startFrom(visitActivity());
            }
        });
        //刷新列表
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh on the empty page reloads only the course list through the
                // presenter; the filter spinners are left as they are.
                _presenter.reloadCourses();
            }
        });
        setEmptyIcon(R.mipmap.ic_empty_invoice_course);
        setEmptyText(getString(R.string.child_no_lesson));
        // Starts the chain: the presenter answers with fillFilterFactor, then with fillCourses or
        // a display method.
        _presenter.loadFilterFactors(studentId);
    }


    @Override
    public void fillFilterFactor(final List<Result.CampusFactor> campusFactors, final Result.CampusFactor selectedCampus,
                                 final List<Result.YearFactor> yearFactors, final Result.YearFactor selectedYear,
                                 final List<Result.SeasonFactor> seasonFactors, final Result.SeasonFactor selectedSeason) {
        factorsContainer.setVisibility(View.VISIBLE);
        // Spinner setup is posted to the container's message queue, so it runs after this call
        // returns and after the visibility change has been handled.
        factorsContainer.post(new Runnable() {
            @Override
            public void run() {
                initFactorsPopupWindows(campusFactors, selectedCampus,
                        yearFactors, selectedYear,
                        seasonFactors, selectedSeason);
            }
        });
    }


    private void initFactorsPopupWindows(List<Result.CampusFactor> campusFactors, Result.CampusFactor selectedCampus,
                                         List<Result.YearFactor> yearFactors, Result.YearFactor selectedYear,
                                         List<Result.SeasonFactor> seasonFactors, Result.SeasonFactor selectedSeason) {
        // Each call builds new adapters and replaces any earlier ones on the three spinners.
        spinnerCampusAdapter = new CampusSpinnerAdapter(visitActivity(), campusFactors);
        spinnerYearAdapter = new YearSpinnerAdapter(visitActivity(), yearFactors);
        spinnerSeasonAdapter = new SeasonSpinnerAdapter(visitActivity(), seasonFactors);
        campusSpinner.setAdapter(spinnerCampusAdapter);
        yearsSpinner.setAdapter(spinnerYearAdapter);
        seasonSpinner.setAdapter(spinnerSeasonAdapter);
        // Finds the position whose id equals the chosen campus id. For example, ids a, b, c with b
        // chosen gives setSelection(1). If nothing matches, the spinner keeps its default
        // position. Each list id and the chosen factor must be non-null, because equals is called
        // on them.
        for (int x = 0; x < campusFactors.size(); x++) {
            if (campusFactors.get(x).id.equals(selectedCampus.id)) {
                campusSpinner.setSelection(x);
                break;
            }
        }

        for (int x = 0; x < yearFactors.size(); x++) {
            if (yearFactors.get(x).id.equals(selectedYear.id)) {
                yearsSpinner.setSelection(x);
                break;
            }
        }

        for (int x = 0; x < seasonFactors.size(); x++) {
            if (seasonFactors.get(x).id.equals(selectedSeason.id)) {
                seasonSpinner.setSelection(x);
                break;
            }
        }


        // A user pick looks up the item at that position in the adapter and passes only its id to
        // the presenter, which reloads the courses.
        campusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!isFirstLoad) {
                    Result.CampusFactor selectedCampusFactor = (Result.CampusFactor) spinnerCampusAdapter.getItem(position);
                    _presenter.onCampusSelected(selectedCampusFactor.id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        yearsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!isFirstLoad) {
                    Result.YearFactor selectedYear = (Result.YearFactor) spinnerYearAdapter.getItem(position);
                    _presenter.onYearSelected(selectedYear.id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!isFirstLoad) {
                    Result.SeasonFactor selectedSeason = (Result.SeasonFactor) spinnerSeasonAdapter.getItem(position);
                    _presenter.onSeasonSelected(selectedSeason.id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Cleared once here, so selection callbacks that arrive after this call reach the
        // presenter.
        isFirstLoad = false;
    }

    @Override
    public void fillCourses(List<InvoiceCoursesResponse.Result.InvoiceCourse> data) {
        statusLayoutManager.showContent();
        contentContainer.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The first result creates the adapter, the item click handler and the confirm button
        // listener. Later results only refresh the same adapter, so those listeners are attached
        // once.
        if (adapter == null) {
            adapter = new InvoiceCoursesAdapter(data);
            adapter.setOnItemClickListener(new ListAdapterBase.ItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                    if (adapter != null) {
                        // One tap toggles one course, then the total and the select-all box are
                        // brought in line with the new selection.
                        adapter.toggleSelection(position);
                        computeSelectedCourseTotalCoins();
                        refreshAllCheckButtonStatus();
                    }
                }
            });
            invoiceCourses.setAdapter(adapter);
            inflateActionBarLayout();
        } else {
            adapter.refresh(data);
        }
        // Recomputed after every fill, so the total and the box match whatever selection the
        // adapter holds after taking the new data.
        computeSelectedCourseTotalCoins();
        refreshAllCheckButtonStatus();
        invoiceActionBar.setVisibility(View.VISIBLE);
    }

    /**
     * Ticks the box when every course is selected, and unticks it only if it is ticked while not
     * all are selected. The flag is raised before each setChecked. Example: three courses all
     * selected and the user unticks one; isAllSelected is false and the box is ticked, so the flag
     * is set and setChecked(false) fires the listener, which skips selectAll and clears the flag.
     */
    private void refreshAllCheckButtonStatus() {
        if (adapter != null) {
            if (adapter.isAllSelected()) {
                isCheckedFromRefresh = true;
                allChecker.setChecked(true);
            } else if (allChecker.isChecked()) {
                isCheckedFromRefresh = true;
                allChecker.setChecked(false);
            }
        }
    }

    private void inflateActionBarLayout() {
        invoiceActionBar.setVisibility(View.VISIBLE);
        selectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no adapter or no selected course, the button shows a toast and the screen
                // stays open.
                if (!isCourseSelected()) {
                    //课程精选为空
                    toastMsg(R.string.toast_not_select_invoice_courses);
                } else {
                    ArrayList<InvoiceCoursesResponse.Result.InvoiceCourse> selectedCourses = adapter.getSelectedCourses();
                    Intent data = new Intent();
                    // Selected courses go back under the "INVOICE_COURSES" key with result code
                    // 4098; the caller reads them by that key and code.
                    data.putParcelableArrayListExtra("INVOICE_COURSES", selectedCourses);
                    setResult(4098, data);
                    finish();
                }
            }
        });
    }

    //计算被选课程的总价格
    private void computeSelectedCourseTotalCoins() {
        // Sums the parsed amounts of the selected courses as a float. Example: two courses whose
        // amounts parse to 10.5 and 20 give 30.5, passed on as the string "30.5" with scale BIT_2.
        float total = 0f;
        if (this.adapter != null) {
            List<InvoiceCoursesResponse.Result.InvoiceCourse> selectedCourses = this.adapter.getSelectedCourses();
            if (selectedCourses != null && selectedCourses.size() != 0) {
                total = 0;
                for (InvoiceCoursesResponse.Result.InvoiceCourse course : selectedCourses) {
                    total = total + MoneyFormatter.parseAmount(course.amount);
                }
            }
        }
        // The label is written even when nothing is selected, so it drops back to the zero total
        // rather than keeping an old sum.
        this.totalCoinsText.setText(PriceFormatter.format(visitActivity(), R.string.text_selected_courses_total_coins,
                MoneyFormatter.format(String.valueOf(total), MoneyFormatter.DecimalScale.BIT_2)));
    }

    private boolean isCourseSelected() {
        // False before the first fillCourses, when no adapter exists yet.
        return this.adapter != null && this.adapter.getSelectedCourses().size() > 0;
    }

    @Override
    public void refreshCompleted() {
    }

    @Override
    public void displayEmptyPage() {
        // This form uses the status layout's empty state with the no-filter-factors text. The form
        // that takes a message keeps the content state and shows the in-page empty page instead.
        statusLayoutManager.showEmptyData();
        setEmptyText(getString(R.string.text_empty_invoice_course_factors));
    }

    @Override
    public void displayEmptyPage(String msg) {
        statusLayoutManager.showContent();
        emptyPage.openEmptyPage();
        contentContainer.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        // The action bar and the list are cleared only once an adapter exists; before the first
        // fillCourses there is nothing to clear.
        if (adapter != null) {
            invoiceActionBar.setVisibility(View.GONE);
            adapter.refresh(null);
        }
    }

    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }

    @Override
    public void displayErrorPage(String msg) {
        // Keeps the status layout on content and shows the error inside the in-page empty page,
        // unlike displayErrorPage(), which switches the status layout to its error state.
        statusLayoutManager.showContent();
        contentContainer.setVisibility(View.GONE);
        emptyPage.openErrorPage();

        if (adapter != null) {
            invoiceActionBar.setVisibility(View.GONE);
            adapter.refresh(null);
        }
    }

    @Override
    public void displayNoMoreTip() {
    }

    public static void startFrom(Activity from, String studentId) {
        Intent intent = new Intent(from, InvoiceCoursesActivity.class);
        intent.putExtra("STUDENT_ID", studentId);
        // Opened for a result with request code 4097; the chosen courses come back to the caller's
        // onActivityResult.
        from.startActivityForResult(intent, 4097);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Filter selection is cleared when the screen is destroyed, so the next opening does not
        // start from these picks.
        InvoiceCoursesPresenter.FilterSelection.clearSelection();
    }
}
