/*
 * Checks the banner life cycle on the bookmark screen. After a configuration change, the old
 * AdView is destroyed and a new one takes its place; destroying the activity then destroys the
 * remaining one. MainActivity is set up first so that the phrase database exists, and the shared
 * database is closed after each test.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.bratedex.app.germanyphrases.Activity.MainActivity;
import com.bratedex.app.germanyphrases.Activity.YourBookmarkActivity;
import com.bratedex.app.germanyphrases.R;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.PhraseDatabase;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @After
    public void closeDatabase() {
        PhraseDatabase.getInstance().getDatabase(RuntimeEnvironment.getApplication()).close();
    }

    private static AdView banner(YourBookmarkActivity activity) {
        // Runs pending main-looper tasks before reading the banner from the container's first
        // child.
        shadowOf(Looper.getMainLooper()).idle();
        return (AdView) ((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildAt(0);
    }

    @Test
    public void aNewBannerDestroysTheOldOneAndTheLastGoesWithTheScreen() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<YourBookmarkActivity> controller = Robolectric.buildActivity(YourBookmarkActivity.class).setup();
        AdView first = banner(controller.get());
        // A configuration change makes the activity build a new banner without recreating the
        // activity.
        controller.get().onConfigurationChanged(controller.get().getResources().getConfiguration());
        AdView second = banner(controller.get());
        assertTrue(first.isDestroyed());
        assertFalse(second.isDestroyed());
        controller.destroy();
        assertTrue(second.isDestroyed());
    }
}
