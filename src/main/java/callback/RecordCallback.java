package callback;

/**
 * Told the time left while recording, and when the recording stops.
 */
public interface RecordCallback {
    void onTick(String status);

    void onStop();
}
