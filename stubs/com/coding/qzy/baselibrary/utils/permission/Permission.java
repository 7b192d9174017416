// Stand-in for the com.coding.qzy base library (not served by any registry): the permission groups
// of Permissions under another name.
package com.coding.qzy.baselibrary.utils.permission;

public class Permission {

    public static class Group {
        public static final String[] LOCATION = Permissions.Group.LOCATION;
    }
}
