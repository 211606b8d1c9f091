// Stand-in for EasyProtector: only the members this app calls.
package com.lahm.library;

/** Told when the app seems to run inside another app (a virtual-app host). */
public interface VirtualCheckCallback {
    void findSuspect();
}
