// Stand-in for the Tencent location SDK: only the members this app calls.
package com.tencent.map.geolocation;

/** A position fix. */
public class TencentLocation {
    private final double latitude;
    private final double longitude;
    private final String address;
    private final String city;

    public TencentLocation(double latitude, double longitude, String address, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}
