/*
 * Shows the teacher selection page as a vertical list of hot goods, using the same
 * `SelectCoursePresenter.loadHotCourses` flow and `HotGoodsAdapter` as the course page. A load is
 * requested on view creation, on retry, through `refresh()`, and whenever the fragment is shown
 * again. Results arrive through `displayGrabDiscount`: the first one builds the header and
 * adapter, and each later one only replaces the items. Taps on an item open its details by id, and
 * the header's `allCourse` view opens the course search.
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

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.CourseSearchListTempletFitstActivity;
import com.renteto.parents.x.ui.homepage.adapter.HotGoodsAdapter;
import com.renteto.parents.x.ui.homepage.presenter.SelectCoursePresenter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.SelectCourseView;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusFragment;
import com.coding.qzy.baselibrary.widget.adapter.RecyclerAdapter;

import java.util.List;

public class SelectTeacherTempleteThirdFragment extends BaseMvpStatusFragment<SelectCourseView, SelectCoursePresenter> implements SelectCourseView {
    @Bind(R.id.teachers)
    RecyclerView teachers;
    /**
     * Stays null until the first result, which builds it together with `header` and `allCourse`.
     */
    private HotGoodsAdapter hotGoodsAdapter;
    private View header;
    private TextView allCourse;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        teachers.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Turns off nested scrolling so the list does not negotiate scroll with an enclosing
        // scrolling parent.
        teachers.setNestedScrollingEnabled(false);
        // Triggers the initial request; the list is filled in `displayGrabDiscount`.
        _presenter.loadHotCourses();
    }

    @Override
    protected void onRetryClick() {
        _presenter.loadHotCourses();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_teacher_templete_third_fragment;
    }

    @Override
    protected SelectCoursePresenter createPresenter() {
        return new SelectCoursePresenter();
    }

    @Override
    public void displayGrabDiscount(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> grabDiscountBeanList) {
        // Guards one-time setup, so repeated loads reuse one adapter and add the header only once.
        if (hotGoodsAdapter == null) {
            // Inflated with `teachers` as parent for layout params only; the adapter attaches it
            // as its header row.
            header = LayoutInflater.from(getActivity()).inflate(R.layout.hotgoods_courses_head_templete_third, teachers, false);
            allCourse = (TextView) header.findViewById(R.id.allCourse);
            hotGoodsAdapter = new HotGoodsAdapter();
            hotGoodsAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    // Items are the `HotGoodsBean` objects passed to `setItems`, which is why the
                    // cast holds.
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
        // The adapter is set again on each result before `setItems` replaces its contents.
        teachers.setAdapter(hotGoodsAdapter);
        hotGoodsAdapter.setItems(grabDiscountBeanList);
    }

    /**
     * Does nothing, so an empty result keeps whatever the list already shows.
     */
    @Override
    public void displayEmptyPage() {

    }

    @Override
    public void displayErrorPage() {
        // Shows the status layout's error state; its retry path calls `onRetryClick`.
        statusLayoutManager.showError();
    }

    @Override
    public void refreshCompleted() {

    }

    @Override
    public void displayNoMoreTip() {

    }

    public void refresh() {
        _presenter.loadHotCourses();
    }

    /**
     * Each time the fragment goes from hidden to shown, the hot list is loaded again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            _presenter.loadHotCourses();
        }
    }
}
