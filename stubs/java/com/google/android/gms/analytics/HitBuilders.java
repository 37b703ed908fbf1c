package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Play Services analytics hit builders (no analytics service is served here).
 */
public class HitBuilders {
    public static class ScreenViewBuilder {
        /** Builds a screen view hit. */
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("type", "screenview");
            return hit;
        }
    }
}
