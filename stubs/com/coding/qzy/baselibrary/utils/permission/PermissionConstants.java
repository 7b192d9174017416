// Stand-in for the com.coding.qzy base library (not served by any registry): the permission groups
// of Permissions under other names.
package com.coding.qzy.baselibrary.utils.permission;

public class PermissionConstants {

    public static class Group {
        public static final String[] LOCATION = Permissions.Group.LOCATION;
    }

    public static class PermissionGroup {
        public static final String[] LOCATION = Permissions.Group.LOCATION;
    }
}
