/*
 * Robolectric check of the launcher screen: one test builds MainActivity through its whole setup,
 * reads the labels of its tab strip, then lets the main looper run and checks that the banner ad
 * placed in its container has loaded.
 */
package com.bratedex.app.germanyphrases.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.bratedex.app.germanyphrases.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.PhraseDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Closes the handle PhraseDatabase hands out for the test application after each test, so no
     * test leaves it open for the next.
     */
    @After
    public void closeDatabase() {
        PhraseDatabase.getInstance().getDatabase(RuntimeEnvironment.getApplication()).close();
    }

    @Test
    public void launcherShowsTheThreeTabsAndTheBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Topics", tabs.getTabAt(0).getText().toString());
        assertEquals("Review", tabs.getTabAt(1).getText().toString());
        assertEquals("Practice", tabs.getTabAt(2).getText().toString());

        // Idling the main looper runs the work the launcher posted; the banner's loaded state is
        // only read after that.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = activity.findViewById(R.id.adViewContainer);
        assertTrue(((AdView) container.getChildAt(0)).isLoaded());
    }
}
