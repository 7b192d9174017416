// Stand-in for the com.coding.qzy base library (not served by any registry), under the shortened
// name the code uses: the permission groups of Permissions (a_3.e is the location group).
package com.coding.qzy.baselibrary.utils.permission;

public class a_2 {

    public static class a_3 {
        public static final String[] e = Permissions.Group.LOCATION;
    }
}
