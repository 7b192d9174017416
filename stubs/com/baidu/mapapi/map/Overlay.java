// Stand-in for the Baidu map SDK (not served by Maven Central): something drawn on the map.
package com.baidu.mapapi.map;

public class Overlay {

    int zIndex;
}
