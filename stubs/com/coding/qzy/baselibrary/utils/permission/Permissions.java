// Stand-in for the com.coding.qzy base library (not served by any registry): the groups of
// Android permissions the app asks for together.
package com.coding.qzy.baselibrary.utils.permission;

import android.Manifest;

public class Permissions {

    public static class Group {
        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        public static final String[] RECORD = {Manifest.permission.RECORD_AUDIO};
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
