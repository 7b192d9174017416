/*
 * Holds one static Baidu LocationClient shared by every screen. init must run before any other
 * method, because client stays null until then. registerListener, addListener and start add a
 * listener and start the client. requestLocation asks for a fresh fix when the client already runs
 * and starts it otherwise. stop removes the listener and stops the client for every listener.
 */
package com.renteto.parents.x.wrapper.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapView;

/**
 * The app's one location client (Baidu), made in init. Screens register their listener and start
 * or request a fix; stop and unregister remove the listener again.
 */
public class LocationManager {

    private static LocationClient client;

    public static void init(Context context) {
        // Built on the application context, so the client does not hold on to a screen.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        // Fixes come in bd09ll, Baidu's latitude and longitude system, and include the address.
        option.setCoorType("bd09ll");
        client.setLocOption(option);
    }

    public static void initMap(MapView mapView) {
        // Only turns on the map's own location layer; this method passes no fix to the map.
        mapView.getMap().setMyLocationEnabled(true);
    }

    public static void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
        client.start();
    }

    public static void addListener(BDLocationListener listener) {
        registerListener(listener);
    }

    public static void start(BDLocationListener listener) {
        registerListener(listener);
    }

    public static void requestLocation(BDLocationListener listener) {
        client.registerLocationListener(listener);
        // requestLocation is sent only to a running client; a stopped one is started instead,
        // which also delivers a fix.
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public static void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public static void removeListener(BDLocationListener listener) {
        unregisterListener(listener);
    }

    public static void stop(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
        // The client is shared, so this stops updates for every listener still registered, not
        // only this one.
        client.stop();
    }
}
