/*
 * Base activity that fills adViewContainer with an adaptive banner and throttles interstitials. A
 * subclass calls setupAdContainer once its layout is set, and that posts loadBannerAd.
 * loadBannerAd builds a fresh AdView, sizes it with getAdSize from the container width and
 * requests an ad, adding the "npa" extra when the stored PREF_CONSENT_IS_EU flag is true or
 * missing. Interstitial work goes through InterstitialAdManager.getInstance(), and the base
 * context is wrapped by LocaleHelper before attachment.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.bratedex.app.germanyphrases.R;

import app.util.InterstitialAdManager;
import app.util.LocaleHelper;
import app.util.PrefStore;

public abstract class BannerAdActivity extends Activity {
    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Posting defers loading until the container is laid out, so getAdSize can read a real width.
     * If the layout has no container, post throws, the exception is printed and no banner loads.
     */
    protected void setupAdContainer() {
        try {
            adContainer = findViewById(R.id.adViewContainer);
            adContainer.post(this::loadBannerAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadBannerAd() {

        // The old AdView is destroyed and the container emptied first, so repeated calls leave one
        // banner in place.
        if (adView != null)
            adView.destroy();
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admod_code_a));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        boolean isEU = PrefStore.getBoolean(this, "PREF_CONSENT_IS_EU", true);

        Bundle extras = new Bundle();
        if (isEU)
            extras.putString("npa", "1");

        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.loadAd(request);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // This holds the density, so the division turns pixels into dp. For
        // example, 1080 px / 2.75 = 392 dp. A container still at width 0 falls back to the full
        // screen width.
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    protected void handleInterstitialClick(Activity activity) {
        // The click counter is persisted between launches. A fresh counter reads 1, calls 1 to 18
        // store 2 to 19, and the 19th call tries to show an interstitial. Only a shown ad resets
        // it to 1; otherwise each later click tries again.
        int count = PrefStore.getInt(this, "CNT_CLICK_FR", 1);
        if (count >= 19) {
            boolean isShown = InterstitialAdManager.getInstance().showAd(activity);
            if (isShown) {
                PrefStore.putInt(this, "CNT_CLICK_FR", 1);
            }
        } else {
            PrefStore.putInt(this, "CNT_CLICK_FR", count + 1);
        }
    }

    /**
     * Hands the activity to InterstitialAdManager and loads an interstitial, as a configuration
     * change does.
     */
    protected void loadInterstitialAd(Activity activity) {
        InterstitialAdManager.getInstance().setActivity(activity);
        InterstitialAdManager.getInstance().loadAd(activity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrapContextDefault(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the banner for the new width and loads a fresh interstitial for this activity.
        setupAdContainer();
        InterstitialAdManager.getInstance().setActivity(this);
        InterstitialAdManager.getInstance().loadAd(this);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }

}
