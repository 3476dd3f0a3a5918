/*
 * Holds one loaded interstitial ad at a time, shows it on request, then loads the next one. The
 * ad, its request and the activity used for reloading are static fields, so all callers of the
 * singleton share them. loadAd requests an ad and, on success, stores it with the full-screen
 * callback attached; showAd shows the stored ad if there is one. The callback clears the reference
 * once the ad is shown. When the ad is dismissed or fails to show, it reloads with the activity
 * from setActivity, so setActivity must have been called for that chain to continue.
 */
package app.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bratedex.app.germanyphrases.R;

public class InterstitialAdManager {

    private static final InterstitialAdManager instance = new InterstitialAdManager();
    static AdRequest adRequest;
    static InterstitialAd interstitialAd;
    static Activity currentActivity;

    private InterstitialAdManager() {

    }

    public static InterstitialAdManager getInstance() {
        return instance;
    }

    /**
     * The stored activity is read only by the full-screen callback when it reloads; a later call
     * replaces it.
     */
    public void setActivity(Activity activity){
        try {
            currentActivity = activity;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void loadAd (Activity activity){
        try {
            // With no stored answer the user is treated as being in the EU, so the request carries
            // npa=1, the AdMob extra for non-personalized ads.
            boolean isEU = PrefStore.getBoolean(activity, "PREF_CONSENT_IS_EU",true);
            Bundle extras = new Bundle();
            if (isEU)
                extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            InterstitialAd.load(activity, activity.getString(R.string.ad_unit_id_interstitial), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                            // The interstitialAd reference will be null until
                            // an ad is loaded.
                            interstitialAd = loadedAd;
                            // Attaching the callback to each loaded ad is what keeps the load,
                            // show and reload chain going.
                            loadedAd.setFullScreenContentCallback(fullScreenCallback);
                            Log.i("TN", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i("TN", loadAdError.getMessage());
                            // A failed load leaves no ad and nothing retries here; only the next
                            // loadAd call tries again.
                            interstitialAd = null;

                        }
                    });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean showAd (Activity activity){
        // showed is never changed, so the result is true whether or not an ad was available.
        boolean showed = true;// if show false, do not show next ad
        try {
            // This is null until a load succeeds, and null again after an ad is shown or fails to
            // show.
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }


        }
        catch (Exception e){
            e.printStackTrace();
        }

        return showed;
    }

    /**
     * Load chain: showing clears the reference, and dismissing loads again using the stored
     * activity. A failure to show clears the reference and loads again the same way.
     */
    FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed; load the next ad.
            Log.d("TN", "The ad was dismissed.");
            try {
                // Read once into a local, so the null check and the load see the same activity.
                Activity activity = currentActivity;
                if (activity!= null)
                    loadAd(activity);
            }catch (Exception e){
                e.printStackTrace();
            }
         }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when fullscreen content failed to show.
            Log.d("TN", "The ad failed to show.");
            interstitialAd = null;
            if (currentActivity != null)
                loadAd(currentActivity);
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            interstitialAd = null;
            Log.d("TAG", "The ad was shown.");
        }
    };

}
