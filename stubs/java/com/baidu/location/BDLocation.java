/*
 * Small stand-in for Baidu's BDLocation (com.baidu.location), not the library itself: a fix from
 * Android's LocationManager plus what Android's Geocoder said about it.
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BDLocation {

    private final double mLatitude;
    private final double mLongitude;
    private final String mAddrStr;
    private final List<Poi> mPoiList;

    public BDLocation(double latitude, double longitude, String addrStr, List<Poi> poiList) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAddrStr = addrStr;
        mPoiList = poiList == null ? Collections.<Poi>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(poiList));
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** The address line, or null when it was not asked for or the Geocoder had none. */
    public String getAddrStr() {
        return mAddrStr;
    }

    /** Nearby place names; empty (never null) when none are known. */
    public List<Poi> getPoiList() {
        return mPoiList;
    }
}
