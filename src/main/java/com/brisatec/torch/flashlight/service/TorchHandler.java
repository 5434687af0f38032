/*
 * Dispatches integer commands from bound clients, the volume observer and start intents. 1 lights
 * the torch, 2 turns it off, 6 toggles, 3 replies with the state, and 4 and 5 start and stop
 * volume watching. Camera work calls openCamera before turnOn or turnOff, so the controller has a
 * device even after an earlier release.
 */
package com.brisatec.torch.flashlight.service;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

class TorchHandler extends Handler {
	final FlashLightService service;

	TorchHandler(FlashLightService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

			case 1: // switch on
				Log.d("TORCH",
						"Switch ON");
				if (!service.cameraController.isOn()) {
					service.cameraController.openCamera();
					service.cameraController.turnOn();
					service.showTorchNotification();
				}

				break;

			case 2: // switch off
				Log.d("TORCH",
						"Switch OFF");
				if (service.cameraController.isOn()) {
					service.cameraController.openCamera();
					service.cameraController.turnOff();
				}
				// Runs even when the torch is already off, so the camera is freed either way.
				service.cameraController.releaseCamera();

				break;

			case 6: // toggle
				if (!service.cameraController.isOn()) {
					service.cameraController.openCamera();
					service.cameraController.turnOn();
					service.showTorchNotification();
				} else {
					service.cameraController.openCamera();
					service.cameraController.turnOff();
					service.cameraController.releaseCamera();
				}
				break;

			case 3: // get status
				Log.d("TORCH",
						"get Status");
				try {
					if (msg.replyTo != null) {
						// The reply reuses what 3 and carries the state in arg1: 1 for on, 0 for
						// off.
						msg.replyTo.send(Message.obtain(null, 3, service.cameraController.isOn() ? 1 : 0, 0));
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;

			case 4: // start listening to volume keys
				Log.d("TORCH",
						"start listen");
				service.registerVolumeObserver();
				break;

			case 5: // stop listening to volume keys
				Log.d("TORCH",
						"stop listen");
				service.unregisterVolumeObserver();
				break;
			default:
				break;
		}
		Log.d("TORCH",
				"------------****-----------------\n");
	}
}
