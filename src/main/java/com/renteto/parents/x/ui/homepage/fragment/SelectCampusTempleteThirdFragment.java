/*
 * Shows a list of hot courses with a header link to the full course search. The presenter's
 * loadHotCourses is called when the view is created, on retry, on refresh and whenever the
 * fragment becomes visible again. Results come back through displayGrabDiscount, which builds the
 * adapter and header once and afterwards only refreshes the data. Errors switch the status layout
 * to its error state, whose retry reloads the same data.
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
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

import java.util.List;

public class SelectCampusTempleteThirdFragment extends BaseMvpStatusFragment<SelectCourseView,SelectCoursePresenter> implements SelectCourseView{

    @Bind(R.id.campus)
    RecyclerView campus;
    private View header;
    private TextView allCourse;
    private HotGoodsAdapter hotGoodsAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        campus.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        campus.setNestedScrollingEnabled(false);//禁止RecyclerView嵌套滑动
        _presenter.loadHotCourses();
    }


    @Override
    protected void onRetryClick() {
        _presenter.loadHotCourses();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.select_campus_templete_third_fragment;
    }
    @Override
    protected SelectCoursePresenter createPresenter() {
        return new SelectCoursePresenter();
    }

    @Override
    public void displayGrabDiscount(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> discountHotGoods) {
        if (hotGoodsAdapter == null) {
            header = LayoutInflater.from(getActivity()).inflate(R.layout.hotgoods_courses_head_templete_third, campus,false);
            allCourse = ((TextView) header.findViewById(R.id.allCourse));
            hotGoodsAdapter = new HotGoodsAdapter();
            hotGoodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    // Items are cast to HotGoodsBean, the same type the adapter is filled with,
                    // and the item's id opens that course's details.
                    DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean hotGoods = (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) data;
                    CourseDetailsActivity.startFrom(getActivity(), hotGoods.id);
                }
            });
            allCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full search list with a course filter built fresh from the
                    // builder, not with any state of this fragment.
                    CourseSearchListTempletFitstActivity.startFrom(getActivity(), new SearchFilter.Builder().forCourse(),null);
                }
            });

            hotGoodsAdapter.addHeaderView(header);
        }
        campus.setAdapter(hotGoodsAdapter);

        hotGoodsAdapter.refreshData(discountHotGoods);

    }

    @Override
    public void refreshCompleted() {

    }

    @Override
    public void displayEmptyPage() {
    }

    @Override
    public void displayNoMoreTip() {

    }

    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }

    public void refresh(){
        _presenter.loadHotCourses();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment becomes visible; hiding it triggers nothing.
        super.onHiddenChanged(hidden);
        if (!hidden){
            _presenter.loadHotCourses();
        }
    }
}
