/*
 * Stand-in for the remote config service's client (not served here). The "fetched" values are the
 * system properties named remoteconfig.KEY; fetchAndActivate makes them the active ones. A key with
 * no active value reads as "" or false, as in the real client.
 */
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String PREFIX = "remoteconfig.";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized boolean fetchAndActivate() {
        active.clear();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX)) {
                active.put(name.substring(PREFIX.length()), System.getProperty(name));
            }
        }
        return true;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}

