/*
 * Integer codes for add, modify and delete actions; interface fields are implicitly public, static
 * and final.
 */
package com.talmeno.interfaces;

public interface WhitePadInterface {
    public int ADD_ACTION=1;
    public int MODIFY_ACTION=2;
    public int DELETE_ACTION=3;
}
