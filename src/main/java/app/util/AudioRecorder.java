/*
 * Records microphone audio into a given file through one shared MediaRecorder and reports a
 * countdown to a RecordCallback. startRecording configures and starts the recorder, then runs a
 * CountDownTimer as long as the recorder's maximum duration; when the timer finishes, it stops and
 * releases the recorder itself. stopRecording cancels the timer and does the same teardown early.
 * A new recorder is created after each release.
 */
package app.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.CountDownTimer;

import java.io.File;
import java.io.IOException;

import callback.RecordCallback;

public class AudioRecorder {
	private static final AudioRecorder instance = new AudioRecorder();

	public static AudioRecorder getInstance() {
		return instance;
	}

	MediaRecorder recorder = null;

	CountDownTimer timer;
	boolean recording;
	
	RecordCallback callback;

	private AudioRecorder() {
	}

	/**
	 * Does nothing unless a recording is active; after stopping, it blanks the countdown text,
	 * sends onStop and drops the callback.
	 */
	public synchronized void stopRecording() {
		if (recording) {
			synchronized (timer) {
				if (timer != null)
					timer.cancel();
			}

			recording = false;
			// MediaRecorder.stop throws a RuntimeException when too little was recorded, such as a
			// stop right after start; it is ignored so that release still runs.
			try {
				recorder.stop();
			} catch (RuntimeException stopException) {
			}

			try {
				recorder.release();
				recorder = null;
			} catch (Exception ex) {
			}
			
			
			if (callback != null){
				callback.onTick("");
				callback.onStop();
				callback = null;
			}
		}
	}

	/**
	 * Acts as a toggle: while idle it starts a new recording, and while recording it stops the
	 * current one instead.
	 */
	public synchronized void startRecording(Context context, File audioFile, final RecordCallback callback) {
		if (!recording) {
			try {

				if (recorder == null)
					recorder = new MediaRecorder();

				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				recorder.setOutputFile(audioFile.getAbsolutePath());
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				// The stored limit in seconds, 7 by default, sets both the recorder's maximum
				// duration and the countdown length.
				int maxRecordSeconds = PrefStore.getInt(context, "pref_maxrecord_timeDE", 7);
				recorder.setMaxDuration(maxRecordSeconds * 1000);
				
				try {
					recorder.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// If prepare or start failed, the recorder is released and the callback told that
				// recording stopped, so no countdown runs.
				try {
					recorder.start();
				} catch (RuntimeException e) {
					recorder.release();
					recorder = null;
					callback.onStop();
					return;
				}

                this.callback = callback;
                
                this.recording = true;
                // Ticks every 500 ms with the whole seconds left, so each value shows about twice:
                // 6500 ms and 6000 ms both give "00:06", and 5500 ms gives "00:05".
                timer = new CountDownTimer(maxRecordSeconds * 1000, 500) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        int seconds = (int) (millisUntilFinished / 1000);
                        callback.onTick(String.format("00:%02d", seconds));
                    }

                    @Override
                    public void onFinish() {
                        recording = false;

                        // The stored field is checked here because stopRecording nulls it; the
                        // tick that blanks the display uses the captured parameter.
                        if (AudioRecorder.this.callback != null) {
                            AudioRecorder.this.callback.onStop();
                            callback.onTick("");
                        }

                        try {
                            recorder.stop();
                        } catch (RuntimeException stopException) {
                        }
                        try {
                            recorder.release();
                            recorder = null;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Same teardown as stopRecording, but the stored callback is neither told nor cleared.
			timer.cancel();
			recording = false;
			try {
				recorder.stop();
			} catch (RuntimeException stopException) { }

			try {
				recorder.release();
				recorder = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
