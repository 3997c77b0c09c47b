// Stand-in for Huawei AGConnect remote config (not served here): there is no config server, so
// applyDefault reads the defaults XML for real (<value key="k">text</value> elements, or
// <entry><key>k</key><value>text</value></entry>), fetch
// answers with those defaults and the values set on the server (CONSOLE: none unless a test sets
// some), apply makes fetched values current, and the getters read the current values, falling back
// to the defaults.
package com.huawei.agconnect.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.huawei.hmf.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AGConnectConfig {
    private static final String TAG = "AGConnectConfig";
    private static final AGConnectConfig INSTANCE = new AGConnectConfig();

    /** Where a value comes from. */
    public enum SOURCE { STATIC, DEFAULT, REMOTE }

    /** The values set on the config server's console, over the defaults. */
    public static final Map<String, String> CONSOLE = new ConcurrentHashMap<>();

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> applied = new HashMap<>();
    private ConfigValues lastFetched = new ConfigValues(new HashMap<>());
    private boolean developerMode;

    private AGConnectConfig() {
    }

    public static AGConnectConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void applyDefault(int xmlResId) {
        Context context = applicationContext();
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            String attributeKey = null;
            String entryKey = null;
            String entryValue = null;
            StringBuilder text = new StringBuilder();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    text.setLength(0);
                    if ("value".equals(parser.getName())) attributeKey = parser.getAttributeValue(null, "key");
                    if ("entry".equals(parser.getName())) entryKey = entryValue = null;
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    String name = parser.getName();
                    if ("key".equals(name)) {
                        entryKey = text.toString().trim();
                    } else if ("value".equals(name) && attributeKey != null) {
                        defaults.put(attributeKey, text.toString().trim());
                        attributeKey = null;
                    } else if ("value".equals(name)) {
                        entryValue = text.toString().trim();
                    } else if ("entry".equals(name) && entryKey != null && entryValue != null) {
                        defaults.put(entryKey, entryValue);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read the default config " + xmlResId, e);
        }
    }

    public void setDeveloperMode(boolean developerMode) {
        this.developerMode = developerMode;
    }

    /** No server here: the fetch succeeds with the defaults and the console's values. */
    public synchronized Task<ConfigValues> fetch(long intervalSeconds) {
        Map<String, String> fetched = new HashMap<>(defaults);
        fetched.putAll(CONSOLE);
        lastFetched = new ConfigValues(fetched);
        return Task.forResult(lastFetched);
    }

    public synchronized void apply(ConfigValues values) {
        applied = new HashMap<>(values.values);
    }

    public synchronized ConfigValues loadLastFetched() {
        return lastFetched;
    }

    public synchronized String getValueAsString(String key) {
        String value = applied.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }

    public synchronized SOURCE getSource(String key) {
        if (applied.containsKey(key)) return SOURCE.REMOTE;
        if (defaults.containsKey(key)) return SOURCE.DEFAULT;
        return SOURCE.STATIC;
    }

    // The SDK picks up the application context on its own at start; the stand-in asks the framework.
    private static Context applicationContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
    }
}
