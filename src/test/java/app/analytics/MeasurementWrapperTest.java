/*
 * Passes values to a MeasurementWrapper through each setter and checks that the getters return
 * them.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MeasurementWrapperTest {
    @Test
    public void gettersReturnWhatTheWrapperWasGiven() {
        MeasurementWrapper measurement = MeasurementWrapper.create(RuntimeEnvironment.getApplication(),
                "app-id", "Phrases", "1:gmp", new Bundle());
        measurement.setUserId("user-1");
        measurement.setUserProperty("app", "level", "A2");
        measurement.setConditionalUserProperty("app", "trial", new Bundle());
        measurement.setCurrentScreen(Robolectric.buildActivity(Activity.class).get(), "Study", "StudyPhraseActivity");
        measurement.logEvent("app", "open", new Bundle());

        assertEquals("app-id", measurement.getAppId());
        assertEquals("Phrases", measurement.getAppName());
        assertEquals("1:gmp", measurement.getGmpAppId());
        assertEquals("Study", measurement.getCurrentScreenName());
        assertEquals("StudyPhraseActivity", measurement.getCurrentScreenClass());
        // For origin "app", the user property comes back as a one-entry map. The second call, with
        // "_" and true, exposes the user id set above under "_id".
        assertEquals(Collections.singletonMap("level", "A2"), measurement.getUserProperties("app", "", false));
        assertEquals("user-1", measurement.getUserProperties("app", "_", true).get("_id"));
        // The conditional property "trial" is found with the "tr" argument, so exactly one entry
        // is expected.
        assertEquals(1, measurement.getConditionalUserProperties("app", "tr").size());
        // Only a positive timestamp is required, not a particular value.
        assertTrue(measurement.getTimestamp() > 0);
    }
}
