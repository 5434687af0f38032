package com.brisatec.torch.flashlight.service;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;

/**
 * Turns ring-volume changes into key gestures. A one-step change in the opposite direction,
 * 400–1300 ms after the last change while off, sends 1. A change more than 400 ms later while on
 * sends 2.
 */
public class VolumeKeyObserver extends ContentObserver {

	private static String LOG_TAG = "TORCH";
	Context context;
	/**
	 * Contains the caller handler.
	 */
	Handler handler;
	/**
	 * Contains the last time the volume has changed.
	 */
	long lastChangeTime = 0;
	/**
	 * Contains the audio stream type.
	 */
	int streamType = AudioManager.STREAM_RING;
	/**
	 * Contains the last registered volume key state.
	 */
	KeyState keyState = KeyState.INIT_STATE;
	/**
	 * Contains the audio manager.
	 */
	AudioManager audioManager;
	/**
	 * Contains the last audio volume.
	 */
	int lastVolume;


	/**
	 * Contains the camera controller.
	 */
	private CameraController controller;

	public VolumeKeyObserver(Context context, Handler handler, CameraController controller) {
		super(handler);
		this.handler = handler;
		this.context = context;
		this.controller = controller;
		audioManager = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
		lastVolume = getCurrentVolume();
		lastChangeTime = System.currentTimeMillis();
	}

	/**
	 * Reset the state of the volume key.
	 */
	private void resetState() {
		// Backdating by 2600 ms puts the next change outside the 1300 ms window. It can still
		// switch off, but cannot switch on; it starts a new gesture instead. Example: a change 100
		// ms after reset sees a delta of 2700 ms.
		lastChangeTime = System.currentTimeMillis() - 2600L;
		keyState = KeyState.INIT_STATE;
		// Callers overwrite lastVolume right after a reset.
		lastVolume = 0;
	}

	/**
	 * Checks if a long press happen while On.
	 */
	private boolean isLongPressWhileOn(long time) {
		return (time > 400L)
				&& (controller.isOn());
	}


	/**
	 * Checks if the key press is valid.
	 */
	private boolean isValidKeyPress(KeyState currentKeyState, long deltaTime) {
		if (controller.isOn()) {
			Log.d(LOG_TAG, "Already ON");
			return false;
		}
		// Two changes in the same direction never count. The direction must reverse unless none is
		// stored yet.
		if (keyState != KeyState.INIT_STATE && currentKeyState == keyState) {
			Log.d(LOG_TAG, "Same key state as Last");
			return false;
		}
		// Both bounds are exclusive: a delta of exactly 400 or 1300 ms fails.
		boolean validPress = (deltaTime > 400L
				&& deltaTime < 1300L);
		if (validPress)
			Log.d(LOG_TAG, "Delat in Range ");
		else
			Log.d(LOG_TAG, "Delta time not inrange ");
		return validPress;
	}


	private int getCurrentVolume() {
		return audioManager.getStreamVolume(streamType);
	}

	KeyState keyStateFromDelta(int deltaVolume) {
		return (deltaVolume > 0) ? KeyState.DOWN_STATE
				: (deltaVolume < 0) ? KeyState.UP_STATE
				: KeyState.INIT_STATE;
	}

	/**
	 * Called when system settings, such as the volume, change.
	 */
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);

		Log.d(LOG_TAG, "------------------------------");
		int currentVolumeLevel = getCurrentVolume();

		// Settings changes that leave the ring volume unchanged are ignored.
		if (lastVolume == currentVolumeLevel) {
			return;
		}
		long currentTimeInMillis = System.currentTimeMillis();
		// abs keeps the delta positive if the wall clock moves back.
		long deltaTime = Math.abs(currentTimeInMillis - lastChangeTime);
		int deltaVolume = lastVolume - currentVolumeLevel;

		if (deltaVolume == 0) {
			return;
		}
		KeyState currentKeyState = keyStateFromDelta(deltaVolume);

		// If Max or Min reached , then just reset the state.
		if (currentVolumeLevel == 0
				||
				currentVolumeLevel == audioManager
						.getStreamMaxVolume(streamType)) {
			resetState();
			lastVolume = currentVolumeLevel;
			Log.d(LOG_TAG, "Reached the max | min level level :" + currentVolumeLevel);
			return;
		}

		Log.d(LOG_TAG, "lastVolumeLevel :" + lastVolume
				+ " currentVolumeLevel: " + currentVolumeLevel);
		Log.d(LOG_TAG, "Delta  time :" + deltaTime + " deltaVolume: " + deltaVolume
				+ "curkeystate :" + currentKeyState + " LastKeyState :" + keyState);

		// one bar change and pressed for less time
		if (Math.abs(deltaVolume) == 1
				&&
				isValidKeyPress(currentKeyState, deltaTime)) {
			handler.sendEmptyMessage(1);
			resetState();
			lastVolume = currentVolumeLevel;

		} else if (isLongPressWhileOn(deltaTime)) {

			handler.sendEmptyMessage(2);
			resetState();
			lastVolume = currentVolumeLevel;

		} else {
			// Otherwise this change becomes the start of the next gesture.
			keyState = currentKeyState;
			lastChangeTime = System.currentTimeMillis();
			lastVolume = currentVolumeLevel;
		}
	}
}
