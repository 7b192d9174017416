/*
 * Shows a grid of merchants for the parent to pick from and hands the chosen one to the
 * merchant-selected presenter. onViewCreated subscribes the grid click listener before attaching
 * the presenter, which supplies the list through displayParentMerchant. A tapped merchant with no
 * login city first goes to ChangeCityActivity for a result, and the current city is copied into it
 * when that screen returns. When the presenter reports success, a RefreshEvent is posted on RxBus
 * and the screen closes.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.GridView;

import butterknife.Bind;

import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.ActivityNavigator.ActivityRouter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.IXiaoStarMerchantAdapter;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.compat.base.MvpCompatActivity;
import com.renteto.parents.x.compat.base.MvpPresenter;
import com.renteto.parents.x.compat.contract.MerchantSelectedContract;
import com.renteto.parents.x.compat.factory.PresenterFactory;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.List;

import rx.functions.Action1;

/**
 * 机构选择
 */
public class IXiaoStarMerchantActivity extends MvpCompatActivity<MerchantSelectedContract.Presenter> implements MerchantSelectedContract.IMerchantSelectedView {

    /**
     * Both views are filled by the generated ViewBinder from the ids given here.
     */
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.fgv_merchant)
    GridView fgv_merchant;
    /**
     * Created on the first list from the presenter and then reused for later lists.
     */
    private IXiaoStarMerchantAdapter merchantAdapter;
    /**
     * Merchant from the last click, kept so onActivityResult can finish its selection after the
     * city screen returns.
     */
    private LoginResponse.Result.Merchant merchant;


    public static void startFrom(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, IXiaoStarMerchantActivity.class);
        ActivityRouter.INSTANCE.start(fromActivity, intent);
    }

    @NonNull
    @Override
    public MvpPresenter initPresenter() {
        // The returned presenter is the one used below as mPresenter.
        return PresenterFactory.createMerchantSelectedPresenter();
    }

    @Override
    public Activity visitActivity() {
        return this;
    }

    @Override
    public void displayParentMerchant(List<LoginResponse.Result.Merchant> merchants) {
        // The first call builds the adapter and attaches it to the grid. Later calls only replace
        // its list, so the grid keeps one adapter. On the first call the same list goes to both
        // the constructor and setMerchants.
        if (merchantAdapter == null) {
            merchantAdapter = new IXiaoStarMerchantAdapter(merchants);
            fgv_merchant.setAdapter(merchantAdapter);
        }
        merchantAdapter.setMerchants(merchants);
    }

    @Override
    public void updateMerchantSucess() {
        // The event is posted before finish, so listeners for RefreshEvent hear of the change as
        // this screen closes.
        RxBus.post(new RefreshEvent());
        finish();
    }

    @Override
    public void refreshCompleted() {
    }

    @Override
    protected void onViewCreated() {
        // The listener is in place before the presenter attaches, so the grid it fills can already
        // take clicks.
        initListener();
        mPresenter.onViewAttached();
    }

    public void initListener() {
        // Grid item clicks pass through the shared throttleClicks transformer. The subscription is
        // registered through addViewSubscription.
        addViewSubscription(RxAdapterView.itemClickEvents(fgv_merchant)
                .compose(RxTransformers.<AdapterViewItemClickEvent>throttleClicks())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent event) {
                        onMerchantSelected(event);
                    }

                    public void onMerchantSelected(AdapterViewItemClickEvent event) {
                        // The item at the clicked position is cast to Merchant and kept in the
                        // field for onActivityResult.
                        merchant = (LoginResponse.Result.Merchant) fgv_merchant.getAdapter().getItem(event.position());
                        // TextUtils.isEmpty is true for null or zero-length, so a merchant missing
                        // either city field goes to the city picker. The picker is opened with
                        // request code 1 and the merchant id as IXiaoMerchantId. A merchant with
                        // both fields set goes straight to the presenter.
                        if (TextUtils.isEmpty(merchant.login_city_name) || TextUtils.isEmpty(merchant.login_city_id)) {
                            Intent i = new Intent(visitActivity(), ChangeCityActivity.class);
                            i.putExtra("IXiaoMerchantId", merchant.merchant_id);
                            ActivityRouter.INSTANCE.startForResult(visitActivity(), i, 1);
                        } else {
                            mPresenter.selectMerchant(merchant);
                        }
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_select;
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter(ParentApplication.getInstance().getString(R.string.title_merchant_selected));
        setCenterTitleColor(ContextCompat.getColor(this, R.color.white));
        setNavigationIcon(R.mipmap.back_white);
        setTitleBackgroundColor(ContextCompat.getColor(this, R.color.themeColor));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 2 completes the selection. Any other result leaves the
        // merchant unselected and the screen open.
        // The held merchant is lost if the screen was recreated meanwhile; the user picks again.
        if (requestCode == 1 && resultCode == 2 && merchant != null) {
            // The city name and id are written into the held merchant, which then takes the same
            // presenter call that the click path uses when the city is already set.
            String cityName = CityNameFormatter.getCity().getName();
            String cityId = CityNameFormatter.getCity().getId();
            merchant.login_city_id = cityId;
            merchant.login_city_name = cityName;
            mPresenter.selectMerchant(merchant);
        }
    }

    /**
     * Retry has no action on this screen.
     */
    @Override
    protected void onRetryClick() {
        //空实现
    }
}
