package com.google.android.gms.ads;

import java.util.List;

/**
 * Stand-in for a Play Services ad request (no ad service is served here): it only carries the test
 * devices that its builder, c_2, was given.
 */
public class b_2 {
    private final List<String> testDevices;

    b_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    @Override
    public String toString() {
        return "ad request, test devices " + testDevices;
    }
}
