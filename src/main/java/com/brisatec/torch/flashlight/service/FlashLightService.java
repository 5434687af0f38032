/*
 * Background service that owns the torch. It creates a CameraController and exposes a Messenger so
 * that bound clients post commands to TorchHandler; it also accepts a toggle command through start
 * intents. When the device reports no camera flash, it only shows a dialog whose button stops the
 * service. Otherwise it can watch system settings for volume changes through VolumeKeyObserver,
 * which posts to the same handler. onDestroy turns the light off and releases the camera.
 */
package com.brisatec.torch.flashlight.service;

import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brisatec.torch.flashlight.R;
import com.brisatec.torch.flashlight.TorchMain;
import com.brisatec.torch.flashlight.utils.NotificationHelper;
import com.brisatec.torch.flashlight.utils.PreferenceHelper;

public class FlashLightService extends Service {

	// Target we publish for clients to send messages to TorchHandler.
	TorchHandler handler = new TorchHandler(this);
	/**
	 * Bound clients receive this messenger's binder, so their messages reach handler.
	 */
	final Messenger messenger = new Messenger(handler);
	VolumeKeyObserver volumeObserver;
	CameraController cameraController;
	boolean hasFlash;
	NotificationManagerCompat notificationManager;

	/**
	 * The observer is built once and reused; it registers for changes under the system settings
	 * URI and all its descendants, which include the volume values it reacts to.
	 */
	final void registerVolumeObserver() {
		if (volumeObserver == null) {
			volumeObserver = new VolumeKeyObserver(this, handler, cameraController);
		}
		ContentResolver contentResolver = getApplicationContext().getContentResolver();
		contentResolver.registerContentObserver(Settings.System.CONTENT_URI,
				true,
				volumeObserver);
	}

	final void unregisterVolumeObserver() {
		if (volumeObserver != null) {
			ContentResolver contentResolver = getApplicationContext().getContentResolver();
			contentResolver.unregisterContentObserver(volumeObserver);
			// Dropping the reference makes the next registration build a fresh observer, which
			// reads the current volume as its baseline.
			volumeObserver = null;
		}
	}

	final void showTorchNotification() {
		Intent notificationIntent = new Intent(getApplicationContext(), TorchMain.class);
		notificationIntent.putExtra("torch_state", true);
		// FLAG_UPDATE_CURRENT puts the new extras into an existing pending intent with request
		// code 1 instead of keeping the old ones.
		PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(),
				1,
				notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = NotificationHelper.buildNotification(getApplicationContext(),
				R.drawable.icon_torch, R.string.notification_title, R.string.turn_off_text,
				contentIntent);
		// Needs notificationManager, which is set in onCreate on devices with a flash or at the
		// start of onStartCommand; the fixed id 200 makes each call replace the previous
		// notification.
		notificationManager.notify(200, notification);
	}


	public void showNoFlashDialog() {
		// custom dialog
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so back presses and outside taps leave it up until its button stops the
		// service.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_layout);
		// set the custom dialog components - text and button
		TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
		text.setText(R.string.no_flashlight_message);
		Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
		// if button is clicked, stop the service
		dialogButton.setOnClickListener(new StopServiceListener(this));

		// Showing a dialog from a service context can throw; any failure is only logged.
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		cameraController = new CameraController(this);
		hasFlash = cameraController.hasFlashFeature();
		// Without a flash, no volume observer and no notification manager are set up here.
		if (!hasFlash) {

			showNoFlashDialog();
		} else {
			// register Volume Key Watcher;
			if (PreferenceHelper.isVolumeCheck(getBaseContext())) {
				registerVolumeObserver();
			}
			Log.d("TORCH",
					"Service STARTED.....onCreate");
			notificationManager = NotificationManagerCompat.from(getApplicationContext());
		}
	}

	@Override
	public void onDestroy() {
		Log.d("TORCH", "Service STOPPED.....");
		unregisterVolumeObserver();
		cameraController.turnOff();
		cameraController.releaseCamera();
		super.onDestroy();

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.d("TORCH",
				"Service STARTED.....onStart");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("TORCH", "Received with startd id:" + startId + " mNotificationManager"
				+ notificationManager);
		// Covers starts where onCreate took the no-flash branch and left the manager unset.
		if (notificationManager == null) {
			notificationManager = NotificationManagerCompat
					.from(getApplicationContext());
		}
		Log.d("TORCH", "mNotificationManager " + notificationManager);

		try {
			// With START_STICKY the system may restart the service with a null intent; the
			// exception that follows is caught and the method still returns.
			int CMD = intent.getIntExtra("CMD", -1);
			if (CMD != -1) {

				if (CMD == 6) {
					Log.d("TORCH", "Received with startd id:" + CMD);
					// Command 6 is the toggle sent by the widget, routed through the handler like
					// messenger commands.
					handler.sendEmptyMessage(6);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Returning true asks the system to call onRebind when clients bind again.
		return true;
	}
}
