// Stand-in for the ads SDK's AdMob mediation adapter (the SDK is not served). The app names this
// class only as the key of the extras bundle in an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
