/*
 * Shows one text view that opens the package screen for a goods id read from the arguments.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.activity.CoursePackageActivity;

/**
 * 课程优惠套餐页面
 */
public class CourseBenefitPackageFragment extends Fragment {

    @Bind(R.id.tv_query_benefit_package)
    TextView tv_query_benefit_package;

    private String goodsId;
    private View rootView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coursebenefit_package, container, false);
        ButterKnife.bind(this, rootView);
        // Reads the id on every view creation, so the arguments must hold GOODSID (not the
        // GOODS_ID key that CommentFragment reads) before the view is built; a missing key leaves
        // goodsId null.
        loadGoodsId();
        return rootView;
    }

    public void loadGoodsId() {
        goodsId = getArguments().getString("GOODSID");
    }

    @OnClick({R.id.tv_query_benefit_package})
    public void viewsOnClick(View view) {
        // Only the query view is wired to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_query_benefit_package:
                CoursePackageActivity.startFrom(CourseBenefitPackageFragment.this, goodsId);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears the bound field and drops rootView so the fragment keeps no
        // destroyed views.
        ButterKnife.unbind(this);
        rootView = null;
    }
}
