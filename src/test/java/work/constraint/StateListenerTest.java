/*
 * Shows that StateListener can be written as a lambda and receives each ConstraintState in the
 * order it is passed. The lambda checks that it got the same WorkSpec and records each state for
 * the asserts at the end.
 */
package work.constraint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.work.impl.model.WorkSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class) // WorkSpec reads Build.VERSION
public class StateListenerTest {
    @Test
    public void aLambdaListenerReceivesMetAndNotMet() {
        List<ConstraintState> states = new ArrayList<>();
        WorkSpec spec = new WorkSpec("work-1", "app.Worker");
        StateListener listener = (workSpec, state) -> {
            assertSame(spec, workSpec);
            states.add(state);
        };
        listener.onStateChanged(spec, ConstraintState.ConstraintsMet.INSTANCE);
        // ConstraintsNotMet carries a reason code, here 7, which getReason returns.
        listener.onStateChanged(spec, new ConstraintState.ConstraintsNotMet(7));

        // ConstraintsMet is a single shared instance, so it is compared by identity.
        assertSame(ConstraintState.ConstraintsMet.INSTANCE, states.get(0));
        assertEquals(7, ((ConstraintState.ConstraintsNotMet) states.get(1)).getReason());
    }
}
