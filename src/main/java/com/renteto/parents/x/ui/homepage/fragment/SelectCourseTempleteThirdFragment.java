/*
 * Shows a vertical list of hot goods, topped by a header, on the course selection page. Data is
 * requested from `SelectCoursePresenter.loadHotCourses` and comes back through
 * `displayGrabDiscount`. A load is requested when the view is created, on retry, through
 * `refresh()`, and each time the fragment is shown again. The adapter and header are built once,
 * on the first result, and every later result replaces the adapter's items. Two header buttons,
 * bound by the generated ViewBinder, open the category page or the one-to-one search.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.activity.CategoryActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseSearchListTempletFitstActivity;
import com.renteto.parents.x.ui.homepage.activity.OtoSearchListFirstTempletNewActivity;
import com.renteto.parents.x.ui.homepage.adapter.HotGoodsAdapter;
import com.renteto.parents.x.ui.homepage.presenter.SelectCoursePresenter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.SelectCourseView;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusFragment;
import com.coding.qzy.baselibrary.widget.adapter.RecyclerAdapter;

import java.util.List;

public class SelectCourseTempleteThirdFragment extends BaseMvpStatusFragment<SelectCourseView, SelectCoursePresenter> implements SelectCourseView {
    @Bind(R.id.courses)
    RecyclerView courses;
    /**
     * Created lazily by the first `displayGrabDiscount` call; while it is null no result has
     * arrived yet.
     */
    private HotGoodsAdapter hotGoodsAdapter;
    private View header;
    private TextView allCourse;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courses.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Stops the RecyclerView from taking part in nested scrolling with an enclosing scrolling
        // parent.
        courses.setNestedScrollingEnabled(false);
        // Requests the first load; results arrive later through `displayGrabDiscount`.
        _presenter.loadHotCourses();
    }

    @Override
    protected void onRetryClick() {
        _presenter.loadHotCourses();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_course_templete_third_fragment;
    }

    @Override
    protected SelectCoursePresenter createPresenter() {
        return new SelectCoursePresenter();
    }

    @Override
    public void displayGrabDiscount(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> grabDiscountBeanList) {
        // Only the first result builds the header, its listeners and the adapter, so the header
        // view is added to the adapter once and not again on each reload.
        if (hotGoodsAdapter == null) {
            // Inflated against `courses` so it gets the right layout params, but not attached,
            // because the adapter places it as a header row.
            header = LayoutInflater.from(getActivity()).inflate(R.layout.hotgoods_courses_head_templete_third, courses, false);
            allCourse = (TextView) header.findViewById(R.id.allCourse);
            hotGoodsAdapter = new HotGoodsAdapter();
            hotGoodsAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    // The cast holds because the adapter's items are the `HotGoodsBean` list given
                    // to `setItems`.
                    DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean hotGoodsBean = (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) item;
                    CourseDetailsActivity.startFrom(getActivity(), hotGoodsBean.id);
                }
            });
            allCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseSearchListTempletFitstActivity.startFrom(getActivity(), new SearchFilter.Builder().forCourse(), null);
                }
            });
            hotGoodsAdapter.addHeaderView(header);
        }
        // The same adapter instance is set on every call, and `setItems` then swaps in the newest
        // list.
        courses.setAdapter(hotGoodsAdapter);
        hotGoodsAdapter.setItems(grabDiscountBeanList);
    }

    /**
     * Left empty, so an empty result leaves the current list on screen.
     */
    @Override
    public void displayEmptyPage() {

    }

    @Override
    public void displayErrorPage() {
        // Errors switch the base class's status layout to its error state; `onRetryClick` then
        // reloads.
        statusLayoutManager.showError();
    }

    @Override
    public void refreshCompleted() {

    }

    @Override
    public void displayNoMoreTip() {

    }

    /**
     * Both ids are wired to this method by the generated ViewBinder, and the switch tells them
     * apart by view id.
     */
    @OnClick({R.id.courseClassify, R.id.otoCourse})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.courseClassify:
                CategoryActivity.startFrom(getActivity());
                break;
            case R.id.otoCourse:
                OtoSearchListFirstTempletNewActivity.startFrom(getActivity(), new SearchFilter.Builder().forOneToOne(), null);
                break;
        }
    }

    public void refresh() {
        _presenter.loadHotCourses();
    }

    /**
     * Reloads each time the fragment becomes visible through show/hide transactions, so the list
     * is fresh after switching back to it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            _presenter.loadHotCourses();
        }
    }
}
