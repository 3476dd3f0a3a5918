package app.util;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import callback.PlaybackCallback;

/**
 * Plays one clip at a time. Starting a new clip releases the previous player and ends any pending
 * callback.
 */
public class AudioPlayer {

	private static final AudioPlayer instance = new AudioPlayer();

	public static AudioPlayer getInstance() {
		return instance;
	}

	MediaPlayer player;
	PlaybackCallback currentCallback;

	private AudioPlayer() {

	}

	public synchronized void play(File audioFile, Activity activity, final PlaybackCallback callback) {
		if (player != null) {
			if (player.isPlaying() || player.isLooping()) {
				player.stop();
			}
			player.release();
			player = null;
		}
		// The previous listener is notified as if its clip finished. Passing the same callback
		// again skips this, so it is not notified twice.
		if (currentCallback != null && callback != currentCallback) {
			currentCallback.onComplete();
			currentCallback = null;
		}
		
		// If create returns null, the old player is already released and no callback is stored, so
		// a playing state is never reported.
		player = MediaPlayer.create(activity, Uri.fromFile(audioFile));
		if (player == null)
			return;

		// create already prepares the player; the prepared event it posted reaches this listener
		// when the looper runs, after play returns, and playback starts there.
		player.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();

			}
		});
		if (callback != null) {
			player.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					currentCallback = null;
					callback.onComplete();
				}
			});
			currentCallback = callback;
		}

	}

	public synchronized void playBytes(byte[] audioBytes, Activity activity, PlaybackCallback callback) {
		try {
			// Each call writes a new temporary file in the cache. The player has opened it once play
			// returns, so it is deleted then; deleteOnExit only removes it when the JVM exits.
			File out = File.createTempFile("kurchina", "mp3", activity.getCacheDir());
			out.deleteOnExit();
			FileOutputStream fos = new FileOutputStream(out);
			fos.write(audioBytes);
			fos.close();

			play(out, activity, callback);
			out.delete();

		} catch (IOException ioex) {
			ioex.printStackTrace();
		}
	}

	/**
	 * The callback fires only if the player is actually playing, and the player is stopped but not
	 * released.
	 */
	public synchronized void stop() {
		if (player != null && player.isPlaying()) {
			player.stop();
			if (currentCallback != null) {
				currentCallback.onComplete();
				currentCallback = null;
			}
		}
	}
}
