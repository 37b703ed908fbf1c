package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Services ad request builder (no ad service is served here).
 */
public class c_2 {
    private final List<String> testDevices = new ArrayList<String>();

    /** Adds a test device and returns this builder. */
    public c_2 b(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }

    /** Builds the request. */
    public b_2 a() {
        return new b_2(new ArrayList<String>(testDevices));
    }
}
