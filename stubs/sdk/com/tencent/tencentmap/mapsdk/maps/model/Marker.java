// Stand-in for the Tencent map SDK: only the members this app calls. It draws no map; it keeps what is added.
package com.tencent.tencentmap.mapsdk.maps.model;

/** A marker added to the map. */
public class Marker {
    private LatLng position;
    private String title;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
