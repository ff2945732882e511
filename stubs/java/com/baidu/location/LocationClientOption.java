/*
 * Small stand-in for Baidu's LocationClientOption (com.baidu.location), not the library itself:
 * it only says whether LocationClient should look up the address and the nearby place names
 * (through Android's Geocoder).
 */
package com.baidu.location;

public class LocationClientOption {

    private boolean mIsNeedAddress;
    private boolean mIsNeedLocationPoiList;

    public LocationClientOption() {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        mIsNeedLocationPoiList = isNeedLocationPoiList;
    }

    public boolean isNeedAddress() {
        return mIsNeedAddress;
    }

    public boolean isNeedLocationPoiList() {
        return mIsNeedLocationPoiList;
    }
}
