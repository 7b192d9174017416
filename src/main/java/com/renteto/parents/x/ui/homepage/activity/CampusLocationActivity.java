/*
 * Shows one campus on a Baidu map with a marker, and opens a small window with the campus address
 * when that marker is tapped. Both startFrom methods pack the address, the campus id and a LatLng
 * built from text coordinates into the intent. onViewCreated reads these back, sets up the map,
 * zoom and marker, and installs the click listeners. Without a LatLng extra the map is left unset
 * and only a toast appears. campusMarker and campusAddress are shared with displayPopWindow, which
 * needs onViewCreated to have set them first.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.CampusLocationPresenter;
import com.renteto.parents.x.ui.homepage.view.CampusLocationView;
import com.renteto.parents.x.wrapper.location.LocationManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

/**
 * 校区位置页面
 */
public class CampusLocationActivity extends BaseMvpActivity<CampusLocationView, CampusLocationPresenter> implements CampusLocationView {
    @Bind(R.id.map)
    MapView map;
    /**
     * The marker listener compares against this marker by identity, and the info window is placed
     * at its position.
     */
    private Marker campusMarker;
    private BitmapDescriptor mIconMaker;
    private LatLng campusLatLng;
    private String campusAddress;

    /**
     * The parameters take longitude before latitude, but LatLng takes latitude first: startFrom(a,
     * id, addr, "116.4", "39.9") stores LatLng(39.9, 116.4).
     */
    public static void startFrom(Activity activity, String campusId, String campusAddress, String longitude, String latitude) {
        Intent intent = new Intent(activity, CampusLocationActivity.class);
        intent.putExtra("CAMPUS_ADDRESS", campusAddress);
        try {
            // A null or non-numeric coordinate throws inside Double.valueOf. The exception is
            // logged, LAT_LNG is left out, and the activity still starts.
            intent.putExtra("LAT_LNG", new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("CAMPUS_ID", campusId);
        activity.startActivity(intent);
    }

    /**
     * Puts in the same extras as the Activity version, but the intent is built from the fragment's
     * activity and started through the fragment.
     */
    public static void startFrom(Fragment fragment, String campusId, String campusAddress, String longitude, String latitude) {
        Intent intent = new Intent(fragment.getActivity(), CampusLocationActivity.class);
        intent.putExtra("CAMPUS_ADDRESS", campusAddress);
        try {
            intent.putExtra("LAT_LNG", new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("CAMPUS_ID", campusId);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_location;
    }

    @Override
    protected CampusLocationPresenter createPresenter() {
        return new CampusLocationPresenter();
    }

    @Override
    protected void onViewCreated() {
        // This is null when startFrom could not parse the coordinates, which leads to the toast
        // branch below.
        campusLatLng = getIntent().getParcelableExtra("LAT_LNG");
        if (campusLatLng != null) {
            campusAddress = getIntent().getStringExtra("CAMPUS_ADDRESS");
            //初始化地图
            LocationManager.initMap(map);
            //初始化定位标志
            mIconMaker = BitmapDescriptorFactory.fromResource(R.mipmap.locationmap);
            //开启定位图层
            map.getMap().setMyLocationEnabled(true);
            //设置地图缩放等级
            MapStatus mapStatus = new MapStatus.Builder().zoom(14.0F).build();
            // The zoom is applied at once, and then only the centre is animated to the campus, so
            // the view ends at zoom level 14.
            MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
            map.getMap().setMapStatus(zoomUpdate);
            //地图移动至校区位置
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(campusLatLng);
            map.getMap().animateMapStatus(update);
            //添加校区位置标记
            OverlayOptions options = new MarkerOptions()
                    .position(campusLatLng)
                    .icon(mIconMaker)
                    .zIndex(5);
            campusMarker = (Marker) map.getMap().addOverlay(options);
            map.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {

                @Override
                public void onMapClick(LatLng latLng) {
                    // Tapping anywhere on the map closes an open address window.
                    map.getMap().hideInfoWindow();
                }

                @Override
                public boolean onMapPoiClick(MapPoi mapPoi) {
                    return false;
                }
            });
            map.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Returning true marks the tap as handled for the campus marker. Other markers
                    // return false and are left to the map's default handling.
                    if (marker == campusMarker) {
                        displayPopWindow();
                        return true;
                    }
                    return false;
                }
            });

        } else {
            toastMsg(R.string.toast_empty_lnglat);
        }
    }


    private void displayPopWindow() {
        // The view is inflated without a parent and then turned into a bitmap by fromView, so the
        // window is a static image whose text is fixed when it is shown.
        View mInfoWindowView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_campus_extras_info, null);
        TextView address = (TextView) mInfoWindowView.findViewById(R.id.address);
        address.setText(campusAddress);
        BitmapDescriptor mInfoWindowDescriptor = BitmapDescriptorFactory.fromView(mInfoWindowView);
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                // Clicking the window itself only hides it.
                map.getMap().hideInfoWindow();
            }
        };
        // The window is anchored at the marker's current position with a fixed vertical offset of
        // -47.
        LatLng latLng = campusMarker.getPosition();
        InfoWindow mInfoWindow = new InfoWindow(mInfoWindowDescriptor, latLng, -47, listener);
        map.getMap().showInfoWindow(mInfoWindow);
    }
}
