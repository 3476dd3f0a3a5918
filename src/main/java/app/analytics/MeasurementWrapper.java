/*
 * Thin facade over a W0_2 measurement object. Each instance method forwards its arguments to one
 * method of the held instance and returns that result unchanged, adding no checks or state of its
 * own. Instances come from the constructor with an existing W0_2, or from create, which passes its
 * arguments to the static W0_2.s and returns what p() yields on that.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.W0_2;

import java.util.List;
import java.util.Map;

public class MeasurementWrapper {

    /**
     * Set once in the constructor and used by every instance method, so a null here fails on the
     * first call.
     */
    private final W0_2 measurement;

    public MeasurementWrapper(W0_2 measurement) {
        this.measurement = measurement;
    }

    public static MeasurementWrapper create(Context context, String appId, String appName, String gmpAppId, Bundle bundle) {
        return W0_2.s(context, appId, appName, gmpAppId, bundle).p();
    }

    public void setUserId(String userId) {
        measurement.E(userId);
    }

    public void logEvent(String origin, String name, Bundle bundle) {
        measurement.F(origin, name, bundle);
    }

    public void clearEvent(String event) {
        measurement.G(event);
    }

    public long getTimestamp() {
        return measurement.n();
    }

    public String getAppId() {
        return measurement.u();
    }

    public String getAppName() {
        return measurement.v();
    }

    public List getConditionalUserProperties(String origin, String namePrefix) {
        return measurement.z(origin, namePrefix);
    }

    public String getGmpAppId() {
        return measurement.w();
    }

    public String getCurrentScreenName() {
        return measurement.x();
    }

    public String getCurrentScreenClass() {
        return measurement.y();
    }

    public int getMaxUserProperties(String propertyName) {
        return measurement.m(propertyName);
    }

    public Map getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        return measurement.A(origin, namePrefix, includeInternal);
    }

    public void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        measurement.H(origin, name, bundle);
    }

    /**
     * logBundle and prepareBundle call the same o method and differ only in the flag. Here it is
     * false and the returned Bundle is discarded; prepareBundle passes true and returns the
     * result.
     */
    public void logBundle(Bundle bundle) {
        measurement.o(bundle, false);
    }

    public Bundle prepareBundle(Bundle bundle) {
        return measurement.o(bundle, true);
    }

    public void beginSession(Bundle bundle) {
        measurement.b(bundle);
    }

    public void endSession(Bundle bundle) {
        measurement.c(bundle);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        measurement.d(activity, screenName, screenClass);
    }

    /**
     * The trailing true is fixed, so callers cannot choose any other value for that argument.
     */
    public void setUserProperty(String origin, String key, Object value) {
        measurement.e(origin, key, value, true);
    }

}
