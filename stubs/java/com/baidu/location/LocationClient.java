/*
 * Small stand-in for Baidu's LocationClient (com.baidu.location), not the library itself: it hands
 * the work on to Android's LocationManager (the newest last known location of any provider, then
 * updates from the enabled providers) and, when the option asks for the address or the place
 * list, to Android's Geocoder (address line and nearby names -> poi list), looked up on a
 * background thread. Listeners are called on the main thread.
 */
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Turns Android's LocationManager into Baidu-style fixes. start() reports the newest last known
 * location of any provider, then subscribes every enabled provider except the passive one. Each
 * fix goes through report(), which uses the single geocoder thread only when the option asks for
 * the address or the places. deliver() then posts the fix to the main thread and drops fixes that
 * arrive after stop(). Unlike Baidu's client, no Baidu positioning service is involved, and
 * coordinates come straight from Android.
 */
public class LocationClient {

    private static final String TAG = "LocationClient";
    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 10f;
    private static final int MAX_ADDRESSES = 5;

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService mGeocodeThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "LocationClient-geocoder");
            t.setDaemon(true);
            return t;
        }
    });
    private LocationClientOption mOption = new LocationClientOption();
    private volatile boolean mStarted;

    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** Reports the newest last known location at once, then follows the enabled providers. */
    public void start() {
        if (mStarted) {
            return;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !hasPermission()) {
            Log.w(TAG, "no location service or no location permission");
            return;
        }
        mStarted = true;
        try {
            Location newest = null;
            for (String provider : manager.getAllProviders()) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
            if (newest != null) {
                report(newest);
            }
            for (String provider : manager.getProviders(true)) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, mUpdates,
                            Looper.getMainLooper());
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "location unavailable", e);
        }
    }

    public void stop() {
        mStarted = false;
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            try {
                manager.removeUpdates(mUpdates);
            } catch (SecurityException e) {
                Log.w(TAG, "removeUpdates", e);
            }
        }
    }

    private boolean hasPermission() {
        return mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void report(final Location location) {
        final double lat = location.getLatitude();
        final double lon = location.getLongitude();
        if (!mOption.isNeedAddress() && !mOption.isNeedLocationPoiList()) {
            deliver(new BDLocation(lat, lon, null, null));
            return;
        }
        mGeocodeThread.execute(new Runnable() {
            @Override
            public void run() {
                String addr = null;
                List<Poi> pois = new ArrayList<>();
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                                .getFromLocation(lat, lon, MAX_ADDRESSES);
                        if (addresses != null && !addresses.isEmpty()) {
                            addr = addressLine(addresses.get(0));
                            for (String name : placeNames(addresses)) {
                                pois.add(new Poi(name));
                            }
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "geocoder failed", e);
                    }
                }
                deliver(new BDLocation(lat, lon, addr, pois));
            }
        });
    }

    private void deliver(final BDLocation location) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                for (BDAbstractLocationListener listener : mListeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static String addressLine(Address address) {
        if (address.getMaxAddressLineIndex() >= 0 && !TextUtils.isEmpty(address.getAddressLine(0))) {
            return address.getAddressLine(0);
        }
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{address.getCountryName(), address.getAdminArea(),
                address.getLocality(), address.getSubLocality(), address.getThoroughfare(),
                address.getSubThoroughfare()}) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(part);
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    /** Names of the places around the fix: buildings, features and streets, without repeats. */
    private static Set<String> placeNames(List<Address> addresses) {
        Set<String> names = new LinkedHashSet<>();
        for (Address a : addresses) {
            String feature = a.getFeatureName();
            if (!TextUtils.isEmpty(feature) && !feature.equals(a.getSubThoroughfare())) {
                names.add(feature);
            }
            if (!TextUtils.isEmpty(a.getPremises())) {
                names.add(a.getPremises());
            }
            if (!TextUtils.isEmpty(a.getThoroughfare())) {
                names.add(a.getThoroughfare());
            }
        }
        return names;
    }
}
