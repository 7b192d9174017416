/*
 * Presents a screen with two tappable rows. One shared onViewClick handler opens QuitApplyActivity
 * for quitApply and QuitApplyRecordActivity for quitRecord. The views and click wiring come from
 * the matching ViewBinder, initTitleBar sets a fixed centered title, and createPresenter supplies
 * a CustomerServicePresenter. onViewCreated and onRetryClick are left empty.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.presenter.CustomerServicePresenter;
import com.renteto.parents.x.ui.mine.view.CustomerServiceView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

public class CustomerServiceActivity extends BaseMvpStatusActivity<CustomerServiceView, CustomerServicePresenter> {

    @Bind(R.id.quitApply)
    RelativeLayout quitApply;
    @Bind(R.id.quitRecord)
    RelativeLayout quitRecord;


    /**
     * Starts through ActivityNavigator.ActivityRouter with no extras.
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, CustomerServiceActivity.class);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }


    @Override
    protected void onViewCreated() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("退班");
    }

    @Override
    protected void onRetryClick() {

    }

    @OnClick({R.id.quitApply, R.id.quitRecord})
    public void onViewClick(View view) {
        // Picks the screen by the clicked view's id; an id other than the two bound rows matches
        // no case, so nothing happens.
        switch (view.getId()) {
            case R.id.quitApply:
                QuitApplyActivity.startFrom(visitActivity());
                break;
            case R.id.quitRecord:
                QuitApplyRecordActivity.startFrom(visitActivity());
                break;
        }
    }

    @Override
    protected CustomerServicePresenter createPresenter() {
        return new CustomerServicePresenter();
    }



}
