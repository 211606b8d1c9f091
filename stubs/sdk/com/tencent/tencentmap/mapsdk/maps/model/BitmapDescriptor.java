// Stand-in for the Tencent map SDK: only the members this app calls. It draws no map; it keeps what is added.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.View;

/** An icon: a drawable resource or a view. */
public class BitmapDescriptor {
    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
