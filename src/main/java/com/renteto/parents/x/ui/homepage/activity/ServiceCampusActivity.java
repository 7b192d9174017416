/*
 * Shows a pull-to-refresh, load-more list of campuses backed by CampusListPresenter, which calls
 * back through the CampusListView methods to fill, extend or replace the list, or to swap it for
 * an empty or error page. On creation it wires the listeners, asks for location permission and
 * starts the first refresh. A granted location request starts a location fix whose coordinates are
 * saved through CityNameFormatter. Each campus row can either place a call or open
 * CampusLocationActivity with the campus coordinates. A call goes through a CALL_PHONE runtime
 * permission check, and the phone field carries the number from the click to the permission
 * result.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.ServiceCampusVH;
import com.renteto.parents.x.ui.homepage.adapter.CampusListAdapter;
import com.renteto.parents.x.ui.homepage.presenter.CampusListPresenter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.CampusListView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.location.LocationManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.coding.qzy.baselibrary.utils.permission.Permission;
import com.coding.qzy.baselibrary.utils.permission.PermissionHandler;
import com.coding.qzy.baselibrary.utils.permission.PermissionRequest;
import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionDenied;
import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionGranted;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import rx.functions.Action1;

public class ServiceCampusActivity extends BaseMvpActivity<CampusListView, CampusListPresenter> implements CampusListView {
    /**
     * Log tag used by the location listener.
     */
    public static final String TAG = "ServiceCampusActivity";
    /**
     * Starts this screen through ActivityNavigator instead of calling startActivity directly; no
     * extras are passed.
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, ServiceCampusActivity.class);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.location)
    TextView location;
    private CampusListAdapter searchCampusesAdapter;
    /**
     * Number of the campus whose call button was last tapped; it is set in onCallClicked before
     * the permission check so callPhone can still read it when an asynchronous permission result
     * arrives.
     */
    private String phone;
    @Override
    protected void onViewCreated() {
        setListener();
        requestLocationPermissions();
        _presenter.refresh();
    }

    /**
     * Asks for the LOCATION permission group under request code 3; the outcome arrives at the
     * methods annotated with that code.
     */
    private void requestLocationPermissions() {
        PermissionRequest.get()
                .from(this)
                .permission(Permission.Group.LOCATION)
                .requestCode(3)
                .request();
    }

    public void setListener() {
        addViewSubscription(RxView.clicks(location)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                }));
        // Scrolling near the end of the list switches the layout into its load-more state, and the
        // OnLoadMoreListener below then asks the presenter for more campuses.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnAbsListLoadMoreListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                processingDialog();
                _presenter.refresh();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMore();
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_servicecampus;
    }

    @Override
    protected CampusListPresenter createPresenter() {
        return new CampusListPresenter();
    }

    @Override
    public void disPlayBanner(List<ListBannerResponse.ResultBean.DataBean> banners) {

    }

    @Override
    public void fillRegionWindow(SearchRegionResponse.Result result) {

    }

    @Override
    public void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> result) {

    }

    @Override
    public void refreshCampusSearchList(SearchFilter searchFilter) {

    }

    @Override
    public void refreshCampus(List<SearchCampusResponse.Result.Campus> campuses, boolean clear) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (searchCampusesAdapter == null) {
            //init
            searchCampusesAdapter = new CampusListAdapter(campuses, new ServiceCampusVH.CampusActionListener() {
                @Override
                public void onCallClicked(SearchCampusResponse.Result.Campus campus) {
                    // Only campuses whose can_dial is the string "1" can be called; any other
                    // value, null included, shows a toast instead.
                    if ("1".equals(campus.can_dial)) {
                        phone=campus.telephone;
                        requestPermission();
                    } else {
                        toastMsg("暂未开通电话咨询");
                    }
                }

                @Override
                public void onLocationClicked(SearchCampusResponse.Result.Campus campus) {
                    // Opens the location screen for this campus with its id, name, longitude and
                    // latitude.
                    CampusLocationActivity.startFrom(
                            visitActivity(),
                            campus.id,
                            campus.name,
                            campus.lng,
                            campus.lat);
                }
            });
            swipeTarget.setAdapter(searchCampusesAdapter);
        } else {
            if (clear) {
                searchCampusesAdapter.replaceCampuses(campuses);
                swipeTarget.setSelection(0);
            } else {
                searchCampusesAdapter.appendCampuses(campuses);
            }
        }
    }

    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_campuses, Snackbar.LENGTH_SHORT).show();
    }

    private void requestPermission() {
        // From Android 6.0 (M) CALL_PHONE must be granted at runtime; below that it is granted at
        // install, so the call is placed directly. When the permission is missing, the request
        // uses code 100, which onRequestPermissionsResult handles itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(visitActivity(), "android.permission.CALL_PHONE");

            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有拨打电话的权限，去申请
                ActivityCompat.requestPermissions(visitActivity(),
                        new String[]{
                                "android.permission.CALL_PHONE"},
                        100);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                PermissionHandler.handleResult(this, requestCode, permissions, grantResults);
                break;
        }
    }

    @PermissionGranted(requestCode = 3)
    public void onCallPhonePermissionGranted() {
        LocationManager.requestLocation(bdLocationListener);
    }

    @PermissionDenied(requestCode = 3)
    public void onCallPhonePermissionDenied(String permission) {
        location.setVisibility(View.VISIBLE);
        toastMsg(R.string.toast_error_location_permission_denied);
        CityNameFormatter.saveLocation(0.0, 0.0);
    }

    private BDLocationListener bdLocationListener = new BDLocationListener() {
        // The parameter shadows the location field, hence the qualified
        // ServiceCampusActivity.this.location for the prompt view. A null fix is ignored;
        // otherwise the prompt is hidden, the city and coordinates are logged, and longitude then
        // latitude are saved.
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                ServiceCampusActivity.this.location.setVisibility(View.GONE);
                LogUtils.Logger.INSTANCE.log(TAG, "name:%s,code:%s,lng:%s,lat:%s",
                        location.getCity(),
                        location.getCityCode(),
                        location.getLongitude(),
                        location.getLatitude());
                CityNameFormatter.saveLocation(location.getLongitude(), location.getLatitude());
            }
        }

    };

    private void callPhone() {
        // ACTION_CALL dials immediately without a dialer step, which is why it is reached only
        // through requestPermission or the code-100 grant.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

}
