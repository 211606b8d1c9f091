// Stand-in for the Tencent location SDK: only the members this app calls.
//
// The stand-in is a device whose position is set from outside. Test hook (for tests or a start
// run): TencentLocationManager.setPosition(latitude, longitude, address, city) sets the fix and
// sends it to every listener; clearPosition() removes it. requestLocationUpdates answers a listener
// with the current fix, or with ERROR_NO_FIX (null location) when none is set, at once and then at
// the request's interval until removeUpdates, as the real SDK does. Listeners are called on the
// main thread.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class TencentLocationManager {

    /** The error code given while no position is set. */
    public static final int ERROR_NO_FIX = 404;

    private static final TencentLocationManager INSTANCE = new TencentLocationManager();
    private static volatile TencentLocation position;
    private static boolean userAgreePrivacy;

    private final List<TencentLocationListener> listeners = new ArrayList<>();

    private TencentLocationManager() {
    }

    public static TencentLocationManager getInstance(Context context) {
        return INSTANCE;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public void setDeviceID(Context context, String deviceId) {
    }

    /** Sets the device's position and sends it to the listeners. */
    public static void setPosition(double latitude, double longitude, String address, String city) {
        position = new TencentLocation(latitude, longitude, address, city);
        INSTANCE.deliverToAll();
    }

    /** The device loses its fix. */
    public static void clearPosition() {
        position = null;
    }

    /** Adds the listener and answers it with the current fix; 0 means the request was accepted. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        final boolean added;
        synchronized (listeners) {
            added = !listeners.contains(listener);
            if (added) {
                listeners.add(listener);
            }
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final long interval = request.getInterval() > 0 ? request.getInterval() : 5000;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A listener already registered keeps its running updates and gets one answer now.
                if (deliver(listener) && added) {
                    handler.postDelayed(this, interval);
                }
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void deliverToAll() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<TencentLocationListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<>(listeners);
                }
                for (TencentLocationListener listener : copy) {
                    deliver(listener);
                }
            }
        });
    }

    /** Answers the listener; false once it has been removed. */
    private boolean deliver(TencentLocationListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                return false; // removed meanwhile
            }
        }
        TencentLocation fix = position;
        if (fix != null) {
            listener.onLocationChanged(fix, 0, "OK");
        } else {
            listener.onLocationChanged(null, ERROR_NO_FIX, "no location fix");
        }
        return true;
    }
}
