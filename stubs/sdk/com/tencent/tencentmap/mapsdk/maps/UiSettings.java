// Stand-in for the Tencent map SDK: only the members this app calls. It draws no map; it keeps what is added.
package com.tencent.tencentmap.mapsdk.maps;

/** Which map gestures and buttons are on. */
public class UiSettings {
    private boolean zoomGesturesEnabled = true;
    private boolean myLocationButtonEnabled;

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
