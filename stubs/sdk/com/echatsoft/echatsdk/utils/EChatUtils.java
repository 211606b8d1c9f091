// Stand-in for the EChat customer-service SDK: only the members this app calls. There is no chat service here.
package com.echatsoft.echatsdk.utils;

import org.json.JSONObject;

import java.util.Map;

public final class EChatUtils {
    private EChatUtils() {
    }

    /** The visitor data as a JSON text; the stand-in does not encrypt it with the key and secret. */
    public static String create2MetaData(Map<String, Object> data, String key, String secret) {
        return new JSONObject(data).toString();
    }
}
