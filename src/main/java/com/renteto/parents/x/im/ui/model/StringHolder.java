/*
 * Holds a single string value exposed through a read-only getter.
 */
package com.renteto.parents.x.im.ui.model;

public class StringHolder {
    private String value;
    public String getValue(){
        return value;
    }
}
