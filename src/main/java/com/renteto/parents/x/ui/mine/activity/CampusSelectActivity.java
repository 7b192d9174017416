/*
 * Lets the user pick one campus from a list the caller supplies, and returns the pick.
 * startForResultFrom puts the list in the CAMPUS extra and starts this page with request code 36.
 * onViewCreated reads the list back and shows it through CampusSelectAdapter. Picking a campus
 * sends it back under CAMPUS_ADDRESS with result code 37 and closes the page.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.CampusSelectAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.io.Serializable;
import java.util.List;

/**
 * 校区选择页面
 */
public class CampusSelectActivity extends BaseMvpStatusActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    private CampusSelectAdapter campusSelectAdapter;
    @Bind(R.id.campusRecyclerView)
    RecyclerView campusRecyclerView;
    private List<OtoCampusResponse.ResultBean.Campus> campus;
    public final static String CAMPUS = "CAMPUS";

    /**
     * The cast means the list object itself must implement Serializable; a null list passes
     * through the cast unchanged.
     */
    public static void startForResultFrom(Activity activity, @Nullable List<OtoCampusResponse.ResultBean.Campus> items) {
        Intent intent = new Intent(activity, CampusSelectActivity.class);
        intent.putExtra(CAMPUS, (Serializable) items);
        activity.startActivityForResult(intent, 36);
    }

    @Override
    protected void onViewCreated() {
        // This unchecked cast restores the list stored by startForResultFrom. It is null when the
        // caller passed null or started the page without the extra.
        campus = (List<OtoCampusResponse.ResultBean.Campus>) getIntent().getSerializableExtra(CAMPUS);
        campusRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        campusSelectAdapter = new CampusSelectAdapter(this, campus, new CampusSelectAdapter.OnCampusSelectListener() {
            @Override
            public void onCampusSelected(OtoCampusResponse.ResultBean.Campus campus) {
                Intent intent = new Intent();
                intent.putExtra("CAMPUS_ADDRESS", campus);
                // Callers get the chosen campus only with result code 37, and then read it from
                // the CAMPUS_ADDRESS extra.
                setResult(37, intent);
                finish();
            }
        });
        campusRecyclerView.setAdapter(campusSelectAdapter);
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("选择校区");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_select;
    }

    @Override
    protected void onRetryClick() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
            @Override
            public void attachView(BaseView view) {
                super.attachView(view);
            }
        };
    }
}
