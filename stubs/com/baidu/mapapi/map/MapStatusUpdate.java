// Stand-in for the Baidu map SDK (not served by Maven Central): a change of what the map shows: a
// new centre or a new status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final LatLng center;
    final MapStatus status;

    MapStatusUpdate(LatLng center, MapStatus status) {
        this.center = center;
        this.status = status;
    }
}
