/*
 * Wraps the legacy android.hardware.Camera to light the flash. openCamera gets the device and its
 * parameters, turnOn picks a flash mode and starts preview, turnOff sets the mode off, and
 * releaseCamera frees the device. The torchOn flag is the shared state that callers read through
 * isOn. turnOn must follow a successful openCamera; otherwise it only clears the flag.
 */
package com.brisatec.torch.flashlight.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import java.util.List;

public class CameraController {
	boolean torchOn = false;
	Camera camera;
	Camera.Parameters parameters;
	static Context context;

	CameraController(Context context) {
		this.context = context;
	}


	/**
	 * Prefers torch mode and falls back to plain flash-on; when the supported list exists but
	 * holds neither, the flash mode is left unchanged.
	 */
	private void applyFlashMode() {
		List<String> supportedFlashModes = parameters.getSupportedFlashModes();
		// if torch mode is not supported,  try other available mode

		if (supportedFlashModes != null) {
			if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			} else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
			}
		} else {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH); // try without verifying.
		}
	}

	public void openCamera() {
		if (camera == null) {
			try {
				// If this throws, camera stays null, and turnOn then treats the torch as unable to
				// light.
				camera = Camera.open();
				parameters = camera.getParameters();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void releaseCamera() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	public void turnOn() {
		try {
			if (camera == null || parameters == null) {
				torchOn = false;
				return;
			}
			applyFlashMode();
			torchOn = true;
			camera.setParameters(parameters);
			camera.startPreview();
			camera.autoFocus(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void turnOff() {
		try {
			if (torchOn) {
				torchOn = false;
				// The flag is cleared before the null check, so isOn reports off even when there
				// is no camera to update.
				if (camera == null || parameters == null) {
					return;
				}
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
				camera.startPreview();
			}
			torchOn = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isOn() {
		return torchOn;
	}

	boolean hasFlashFeature() {
		// Check if device has LED FLASH feature.
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH
		);
	}
}
