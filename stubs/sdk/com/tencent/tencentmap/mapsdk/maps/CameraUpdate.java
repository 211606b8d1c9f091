// Stand-in for the Tencent map SDK: only the members this app calls. It draws no map; it keeps what is added.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** A move of the camera. */
public class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
