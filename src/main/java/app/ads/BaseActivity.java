/*
 * AppCompat base screen that runs an adaptive banner in adViewContainer and hides it while the
 * soft keyboard is open. registerKeyboardListener attaches a global layout listener on
 * drawer_layout that compares the root view height with the visible window frame. When that
 * difference crosses the threshold, the listener calls hideAd or showAd. Those methods toggle the
 * container and the adNavigation bar, pause or resume the AdView and keep adHidden in step.
 * Orientation changes decide whether ads are reloaded, and countClick throttles interstitials
 * through a persisted click counter.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.bratedex.app.germanyphrases.R;

import app.util.AppUtils;
import app.util.InterstitialAdManager;
import app.util.LocaleHelper;
import app.util.PrefStore;

public abstract class BaseActivity extends AppCompatActivity {

    private AdView adView;
    private FrameLayout adContainer;
    private ViewGroup rootLayout;
    private int keyboardThresholdPx;
    /**
     * Package-visible flag read by isAdHidden. hideAd sets it, showAd clears it, and setAdHidden
     * changes it without touching any view.
     */
    boolean adHidden = false;

    private boolean keyboardListenerAdded = false;
    /**
     * Acts only on transitions: keyboardVisible remembers the last state, so repeated layout
     * passes with the keyboard still open don't hide the ad again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        private final Rect visibleFrame = new Rect();

        private boolean keyboardVisible = false;

        @Override
        public void onGlobalLayout() {
            ViewGroup rootView = findViewById(R.id.drawer_layout);
            rootView.getWindowVisibleDisplayFrame(visibleFrame);
            // An open soft keyboard shrinks the visible frame, so a difference above
            // keyboardThresholdPx counts as an open keyboard. drawer_layout is looked up on every
            // layout pass, so it must stay in the layout.
            final int heightDiff = rootView.getRootView().getHeight() - visibleFrame.height();

            final boolean isVisible = heightDiff > keyboardThresholdPx;

            if (isVisible == keyboardVisible) {
                // Nothing changed
                return;
            }
            keyboardVisible = isVisible;
            if (keyboardVisible)
                hideAd();
            else
                showAd(0);
        }
    };


    protected void setupAdContainer() {
        try {
            adContainer = findViewById(R.id.adViewContainer);
            adContainer.post(this::loadBannerAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadBannerAd() {

        // The previous AdView is destroyed before a new one is added, so hideAd and showAd always
        // act on the current banner.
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

        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    protected void countClick() {
        // Uses the CNT_CLICK_FR key. The 19th click since the last shown interstitial tries to
        // show one, and a failed show leaves the counter at 19 so the next click retries.
        int count = PrefStore.getInt(this, "CNT_CLICK_FR", 1);
        if (count >= 19) {
            boolean isShown = InterstitialAdManager.getInstance().showAd(this);
            if (isShown) {
                PrefStore.putInt(this, "CNT_CLICK_FR", 1);
            }
        } else {
            PrefStore.putInt(this, "CNT_CLICK_FR", count + 1);
        }
    }

    protected void registerKeyboardListener() {
        // The threshold is recomputed on every call, but the listener is attached only once. The
        // keyboardListenerAdded guard stops duplicate listeners that would each toggle the ad.
        keyboardThresholdPx = Math.round(AppUtils.dpToPx(this, 100));
        if (keyboardListenerAdded)
            return;

        rootLayout = findViewById(R.id.drawer_layout);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        keyboardListenerAdded = true;
    }

    public boolean isAdHidden() {
        return adHidden;
    }

    /**
     * The null checks let this run before setupAdContainer has found the container or before any
     * banner has been built.
     */
    protected void hideAd() {
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
        if (adView != null) {
            adView.pause();
        }
        adHidden = true;

        BottomNavigationView navigationView = findViewById(R.id.adNavigation);
        if (navigationView != null)
            navigationView.setVisibility(View.GONE);
    }

    /**
     * In landscape the container stays hidden, yet adView.resume() still runs and the navigation view
     * is shown. adHidden is cleared either way.
     */
    protected void showAd(int type) {
        if (AppUtils.isLandscape(this)) {
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            if (adContainer != null) {
                adContainer.setVisibility(View.VISIBLE);
            }
        }
        if (adView != null) {
            adView.resume();
        }

        BottomNavigationView navigationView = findViewById(R.id.adNavigation);
        if (navigationView != null)
            navigationView.setVisibility(View.VISIBLE);

        adHidden = false;
    }

    public void setAdHidden(boolean adHidden) {
        this.adHidden = adHidden;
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
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Portrait shows the container and reloads ads. Landscape with a container only hides it
        // and returns, so nothing is reloaded. When the container is still null, and for any other
        // orientation, control falls through to setupAdContainer and the interstitial reload.
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                    return;
                }
                break;
        }

        setupAdContainer();
        InterstitialAdManager.getInstance().setActivity(this);
        InterstitialAdManager.getInstance().loadAd(this);
    }

    @Override
    protected void onDestroy() {
        // The field is cleared after destroy(), so later hideAd or showAd calls skip the view.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }
}
