/*
 * Checks that AudioRecorder survives a failed stop. Its MediaRecorder field is replaced with one
 * whose stop throws, and recording is started and then tapped again at once. The recorder must end
 * up not recording. The callback does nothing, since only the recorder's state is checked.
 */
package app.util;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.media.MediaRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import callback.RecordCallback;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    @Test
    public void aSecondTapBeforeAnyDataStopsTheRecordingWithoutACrash() {
        Application app = RuntimeEnvironment.getApplication();
        AudioRecorder recorder = AudioRecorder.getInstance();
        // A device's recorder throws a RuntimeException from stop when no data was written yet.
        recorder.recorder = new MediaRecorder() {
            @Override
            public void stop() {
                throw new RuntimeException("stop failed.");
            }
        };
        RecordCallback callback = new RecordCallback() {
            @Override
            public void onTick(String status) {
            }

            @Override
            public void onStop() {
            }
        };
        File file = new File(app.getCacheDir(), "hallo.mp4");
        recorder.startRecording(app, file, callback);
        // The second call on the same singleton acts as the stop tap and reaches the throwing
        // stop.
        recorder.startRecording(app, file, callback);
        assertFalse(recorder.recording);
    }
}
