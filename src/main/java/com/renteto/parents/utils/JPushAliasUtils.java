/*
 * Sets or clears the JPush alias, always with sequence number 0. The application instance is the
 * context, so callers need no Activity.
 */
package com.renteto.parents.utils;

import cn.jpush.android.api.JPushInterface;

import com.renteto.parents.x.wrapper.ParentApplication;

public class JPushAliasUtils {

    public static void setAlias(String alias){
        //设置别名
        JPushInterface.setAlias(ParentApplication.getInstance(), 0, alias);
    }

    public static void deleteAlias(){
        //删除别名
        JPushInterface.deleteAlias(ParentApplication.getInstance(), 0);
    }
}
