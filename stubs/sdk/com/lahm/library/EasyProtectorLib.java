// Stand-in for EasyProtector: only the members this app calls.
package com.lahm.library;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/** Simple device checks: an su binary, emulator build fields, a virtual-app host. */
public final class EasyProtectorLib {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su", "/vendor/bin/su",
            "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su"};

    private EasyProtectorLib() {
    }

    /** True when an su binary is present in one of the usual places. */
    public static boolean checkIsRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** True when the build fields are those of an emulator image. */
    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        boolean emulator = fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || fingerprint.contains("vbox") || model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for") || String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || (String.valueOf(Build.BRAND).startsWith("generic") && String.valueOf(Build.DEVICE).startsWith("generic"))
                || hardware.equals("goldfish") || hardware.equals("ranchu") || hardware.contains("vbox")
                || product.equals("sdk") || product.startsWith("sdk_") || product.equals("google_sdk")
                || product.contains("emulator") || product.contains("simulator");
        if (emulator && callback != null) {
            callback.findEmulator("fingerprint=" + fingerprint + ", model=" + model + ", hardware=" + hardware
                    + ", product=" + product);
        }
        return emulator;
    }

    /**
     * True when a file of the app (packageName) is mapped from another app's data folder, as when
     * a virtual-app host runs it.
     */
    public static boolean checkIsRunningInVirtualApk(String packageName, VirtualCheckCallback callback) {
        boolean suspect = false;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while (!suspect && (line = reader.readLine()) != null) {
                int start = line.indexOf('/');
                suspect = start >= 0 && line.contains("/" + packageName + "/")
                        && hostedByOther(line.substring(start), packageName);
            }
        } catch (IOException e) {
            // no maps to read: nothing found
        }
        if (suspect && callback != null) {
            callback.findSuspect();
        }
        return suspect;
    }

    private static boolean hostedByOther(String path, String packageName) {
        String rest;
        if (path.startsWith("/data/data/")) {
            rest = path.substring("/data/data/".length());
        } else if (path.startsWith("/data/user/") && path.indexOf('/', "/data/user/".length()) > 0) {
            rest = path.substring(path.indexOf('/', "/data/user/".length()) + 1);
        } else {
            return false;
        }
        int end = rest.indexOf('/');
        String owner = end < 0 ? rest : rest.substring(0, end);
        return !owner.equals(packageName);
    }
}
