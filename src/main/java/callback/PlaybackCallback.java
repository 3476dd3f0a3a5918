package callback;

/**
 * Told when a sound that was started has finished playing.
 */
public interface PlaybackCallback {
    void onComplete();
}
