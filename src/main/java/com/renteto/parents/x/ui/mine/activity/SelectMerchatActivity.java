/*
 * Lets the user pick a merchant from a list loaded through MerchantPresenter and saves that choice
 * for later API calls. onViewCreated asks the presenter for merchants, and the results come back
 * through provideMerchantInfo, showEmptyPage or showErrorPage. A tap stores the chosen merchant
 * and asks the presenter to update it. When updateMerchantSucess is called, that stored merchant
 * is written to ApiClientConfig and CityNameFormatter, a RefreshEvent is posted on RxBus, and the
 * screen closes. onRetryClick runs the same load again.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.ui.mine.adapter.MerchantListAdapter;
import com.renteto.parents.x.ui.mine.presenter.MerchantPresenter;
import com.renteto.parents.x.ui.mine.view.SelectMerchantView;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

public class SelectMerchatActivity extends BaseMvpStatusActivity<SelectMerchantView,MerchantPresenter> implements SelectMerchantView {

    @Bind(R.id.merchantList)
    ListView merchantList;

    /**
     * Starts the screen through ActivityNavigator.router instead of calling startActivity
     * directly, and passes no extras.
     */
    public static void startFrom(Activity activity ){
        Intent intent=new Intent(activity, SelectMerchatActivity.class);
        ActivityNavigator.router.start(activity,intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_merchant;
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("选择归属加盟校");
    }

    @Override
    protected MerchantPresenter createPresenter() {
        return new MerchantPresenter();
    }

    private MerchantListAdapter merchantAdapter;
    /**
     * Holds the last tapped merchant so updateMerchantSucess saves the same entry that was sent to
     * the presenter.
     */
    private LoginResponse.Result.Merchant merchant;
    @Override
    protected void onViewCreated() {
        setEmptyIcon(R.mipmap.icon_empty_order);
        // The click listener is attached after the load starts, but the list has no adapter and so
        // no rows until provideMerchantInfo runs.
        _presenter.loadMerchants();
        merchantList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // merchantAdapter is only set in provideMerchantInfo, so a row can only be tapped
                // after a list has been shown.
                merchant= merchantAdapter.getItem(position);
                _presenter.updateMerchant(merchant.merchant_id);
            }
        });
    }

    @Override
    public void showEmptyPage() {
        // The empty state is shown first and its text is set afterwards.
        statusLayoutManager.showEmptyData();
        setEmptyText(getString(R.string.no_allied_school));
    }

    @Override
    public void provideMerchantInfo(List<LoginResponse.Result.Merchant> merchants) {
        statusLayoutManager.showContent();
        // The adapter is created on the first result and reused after that, so a retry refreshes
        // its items instead of replacing it.
        if (merchantAdapter == null) {
            merchantAdapter = new MerchantListAdapter(merchants);
            merchantList.setAdapter(merchantAdapter);
        } else {
            merchantAdapter.updateItems(merchants);
        }
    }

    @Override
    public void updateMerchantSucess() {
        // Uses the merchant from the last tap. Its id goes to ApiClientConfig, and its name, id,
        // logo and shared name are saved before listeners are told to refresh.
        ApiClientConfig.setMerchantId(merchant.merchant_id);
        CityNameFormatter.saveMerchant(merchant.merchant_name, merchant.merchant_id, merchant.logo, merchant.share_merchant_name);
        RxBus.post(new RefreshEvent());
        finish();
    }

    @Override
    public void showErrorPage() {
        statusLayoutManager.showError();
    }

    @Override
    protected void onRetryClick() {
        // A retry repeats the load from onViewCreated, and its outcome arrives through the same
        // view callbacks.
        _presenter.loadMerchants();
    }
}
