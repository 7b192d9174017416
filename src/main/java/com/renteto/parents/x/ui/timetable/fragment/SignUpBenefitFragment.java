/*
 * Shows a sign-up discount panel. On view creation it binds its views, reads a date, a title and a
 * discount id from the arguments, and fills the title and description text. Two clickable views
 * use the discount id: one opens a course search built from it, and the other opens a rules web
 * page whose address ends with it. Arguments must be set before the view is created, because
 * loadArguments reads them on every onCreateView.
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
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.utils.AppColors;

/**
 * 报名优惠
 */

public class SignUpBenefitFragment extends Fragment {

    private View rootView;
    private String signDate;
    private String title;
    private String discountId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_signup_benefit, container, false);
        // Binding must come before loadArguments, which writes into the bound TextViews; in the
        // other order those fields would still be null.
        ButterKnife.bind(this,rootView);
        loadArguments();
        return rootView;
    }

    public void loadArguments() {
        // getArguments() returns null if no bundle was attached, which makes these calls throw; a
        // bundle that lacks one of these keys gives null for that field.
        signDate=getArguments().getString("SIGNDATE");
        title=getArguments().getString("TITLE");
        discountId=getArguments().getString("DISCOUNTID");
        // The title goes in as a format argument of discount_title, while the date is passed
        // through String.format with the discount_plan_details pattern.
        tv_course_benefit_title.setText(getString(R.string.discount_title,title));
        tv_course_benefit_describe.setText(String.format(getString(R.string.discount_plan_details),signDate));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Bind(R.id.cbtn_watch_rule)
    TextView cbtn_watch_rule;
    @Bind(R.id.tv_query_course_benefit)
    TextView tv_query_course_benefit;
    @Bind(R.id.tv_course_benefit_title)
    TextView tv_course_benefit_title;
    @Bind(R.id.tv_course_benefit_describe)
    TextView tv_course_benefit_describe;


    @OnClick({R.id.tv_query_course_benefit,R.id.cbtn_watch_rule})
    public void viewsOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_query_course_benefit:
                // The discount id goes into the filter through withRegion, and the filter is
                // enabled before forCourse builds a course search.
                SearchListActivity.startFrom(this, new SearchFilter.Builder().withRegion(discountId).withEnabled(true).forCourse());
                break;
            case R.id.cbtn_watch_rule:
                // The page address is the fixed DISCOUNT_RULE_URL prefix with discountId appended;
                // a null discountId becomes the text "null" in the string concatenation.
                WebClientKotActivity.Companion.openFromFragment(this,"优惠规则", AppColors.DISCOUNT_RULE_URL+discountId,false);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound fields through the generated binder; they stay null until the next
        // onCreateView binds them again.
        ButterKnife.unbind(this);
    }

}
