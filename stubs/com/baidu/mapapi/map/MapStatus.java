// Stand-in for the Baidu map SDK (not served by Maven Central): what the map shows: its zoom level.
package com.baidu.mapapi.map;

public class MapStatus {

    final float zoom;

    MapStatus(float zoom) {
        this.zoom = zoom;
    }

    public static class Builder {
        private float zoom = 12f;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(zoom);
        }
    }
}
