// Stand-in for the Baidu location SDK (not served by Maven Central): how a LocationClient locates
// (whether an address is wanted, which coordinate system).
package com.baidu.location;

public class LocationClientOption {

    private boolean needAddress;
    private String coorType;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
