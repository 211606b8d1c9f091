// Stand-in for EasyProtector: only the members this app calls.
package com.lahm.library;

/** Told when the device looks like an emulator. */
public interface EmulatorCheckCallback {
    void findEmulator(String emulatorInfo);
}
