// Stand-in for the consent SDK's ConsentInformation (the SDK is not served). One instance per
// process keeps the user's consent status in memory; reset() forgets it, so it is unknown again.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;
    private String consentStatus = "UNKNOWN";

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void reset() {
        consentStatus = "UNKNOWN";
    }
}
