/*
 * Checks the click counter behind the interstitial. The count stored in PrefStore under
 * "CNT_CLICK_FR" rises with each countClick, the ad is shown when the count reaches 19, and the
 * count then starts over at 1. Whether the ad appeared is read from the log under tag "TAG".
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratedex.app.germanyphrases.Activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.util.PhraseDatabase;
import app.util.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class InterstitialCountTest {

    @After
    public void closeDatabase() {
        PhraseDatabase.getInstance().getDatabase(RuntimeEnvironment.getApplication()).close();
    }

    private static boolean adShown() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG"))
            if (item.msg.equals("The ad was shown."))
                return true;
        return false;
    }

    @Test
    public void interstitialShowsWhenTheCountReaches19ThenCountsAgain() {
        // The main screen loads the interstitial on start; the stand-in delivers it on the looper.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Starting from the default of 1, eighteen clicks bring the count to 19 without showing
        // the ad. The next click shows it and resets the count to 1.
        for (int i = 0; i < 18; i++)
            main.countClick();
        assertEquals(19, PrefStore.getInt(main, "CNT_CLICK_FR", 1));
        assertFalse(adShown());

        main.countClick();
        assertTrue(adShown());
        assertEquals(1, PrefStore.getInt(main, "CNT_CLICK_FR", 1));
        main.countClick();
        assertEquals(2, PrefStore.getInt(main, "CNT_CLICK_FR", 1));
    }
}
