// Stand-in for the measurement SDK's own class (not served): it keeps what the app hands it
// (app ids, user id, events, user properties, conditional user properties, the current screen) in
// memory and answers from that; it sends nothing anywhere.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.analytics.MeasurementWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class W0_2 {
    /** The measurement SDK's documented limit of user properties. */
    private static final int MAX_USER_PROPERTIES = 25;

    private final String appId;
    private final String appName;
    private final String gmpAppId;
    private final List<Bundle> events = new ArrayList<>();
    private final Map<String, Object> userProperties = new HashMap<>();
    private final List<Bundle> conditionalUserProperties = new ArrayList<>();
    private Bundle session;
    private long lastEventTime;
    private String screenName;
    private String screenClass;

    private W0_2(String appId, String appName, String gmpAppId) {
        this.appId = appId;
        this.appName = appName;
        this.gmpAppId = gmpAppId;
    }

    public static W0_2 s(Context context, String appId, String appName, String gmpAppId, Bundle bundle) {
        return new W0_2(appId, appName, gmpAppId);
    }

    public MeasurementWrapper p() {
        return new MeasurementWrapper(this);
    }

    /** The user id is kept as the internal user property "_id". */
    public void E(String userId) {
        userProperties.put("_id", userId);
    }

    public void F(String origin, String name, Bundle params) {
        Bundle event = new Bundle(params);
        event.putString("name", name);
        events.add(event);
        lastEventTime = System.currentTimeMillis();
    }

    public void G(String name) {
        for (Iterator<Bundle> it = events.iterator(); it.hasNext(); ) {
            if (name.equals(it.next().getString("name"))) {
                it.remove();
            }
        }
    }

    public long n() {
        return lastEventTime;
    }

    public String u() {
        return appId;
    }

    public String v() {
        return appName;
    }

    public String w() {
        return gmpAppId;
    }

    public String x() {
        return screenName;
    }

    public String y() {
        return screenClass;
    }

    public int m(String propertyName) {
        return MAX_USER_PROPERTIES;
    }

    public List<Bundle> z(String origin, String namePrefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalUserProperties) {
            if (property.getString("origin").equals(origin) && property.getString("name").startsWith(namePrefix)) {
                found.add(property);
            }
        }
        return found;
    }

    public void H(String origin, String name, Bundle bundle) {
        Bundle property = new Bundle(bundle);
        property.putString("origin", origin);
        property.putString("name", name);
        conditionalUserProperties.add(property);
    }

    /** Names starting with "_" are internal and only listed when asked for. */
    public Map<String, Object> A(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> found = new HashMap<>();
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(namePrefix) && (includeInternal || !key.startsWith("_"))) {
                found.put(key, entry.getValue());
            }
        }
        return found;
    }

    public Bundle o(Bundle bundle, boolean wantResult) {
        Bundle result = new Bundle(bundle);
        return wantResult ? result : null;
    }

    public void b(Bundle bundle) {
        session = new Bundle(bundle);
    }

    public void c(Bundle bundle) {
        session = null;
    }

    public void d(Activity activity, String screenName, String screenClass) {
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    public void e(String origin, String key, Object value, boolean fromApp) {
        userProperties.put(key, value);
    }
}
