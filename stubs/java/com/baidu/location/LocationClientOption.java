package com.baidu.location;

/**
 * Stand-in for Baidu's location options: whether a fix comes with its address.
 */
public class LocationClientOption {
    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
