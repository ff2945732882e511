/*
 * Small stand-in for Baidu's BDAbstractLocationListener (com.baidu.location), not the library
 * itself: LocationClient calls it on the main thread for each fix.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
