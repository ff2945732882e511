/*
 * Small stand-in for Baidu's Poi (com.baidu.location), not the library itself: a place name that
 * LocationClient took from Android's Geocoder.
 */
package com.baidu.location;

public class Poi {

    private final String mName;

    public Poi(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
