/*
 * Turns the screen into a light: a full-screen activity that keeps the display on with a bright
 * wake lock and pushes brightness to the maximum while visible. onCreate records the user's
 * brightness and mode, and onResume switches to manual mode and writes 255. onPause and onDestroy
 * write the saved values back when brightnessChanged shows a write succeeded. From Android M on,
 * writing system settings needs a special grant; without it the activity sends the user to the
 * system screen for it, while the window-level override still applies.
 */
package com.brisatec.torch.flashlight.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brisatec.torch.flashlight.R;

public class BrightScreenActivity extends Activity {

	private PowerManager.WakeLock wakeLock;
	int savedBrightness = 255;
	int savedBrightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
	boolean brightnessChanged = false;

	/**
	 * Falls back to manual mode when the setting cannot be read.
	 */
	private int getBrightnessMode() {
		int currentMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
		try {
			currentMode = Settings.System.getInt(getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return currentMode;
	}

	private boolean setBrightness(int brightnessInt) {

		return Settings.System.putInt(getContentResolver(),
				android.provider.Settings.System.SCREEN_BRIGHTNESS,
				brightnessInt);
	}

	private boolean setBrightnessMode(boolean enabled) {
		boolean isSaved = false;
		// Opens the grant screen when needed, then checks again, so it returns false while the
		// grant is still missing.
		if (!canWriteSettings()
				&&
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
			startActivity(intent);

		}
		if (canWriteSettings()) {
			if (enabled) {
				isSaved = Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
						Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			} else {
				isSaved = Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
						Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			}

		}
		return isSaved;
	}

	private int getBrightness() {
		// 15 is used only when the setting cannot be read, and that value would then be the one
		// restored later.
		int currentBrightness = 15;
		try {
			currentBrightness = Settings.System.getInt(getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
		}
		return currentBrightness;
	}

	private boolean forceMaxBrightness() {
		boolean isSaved = false;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// This override applies to this window only and needs no permission, so the screen is
		// bright even when the system setting cannot be written.
		lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		getWindow().setAttributes(lp);
		if (!canWriteSettings()
				&&
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
			startActivity(intent);
			return isSaved;

		}
		if (canWriteSettings()) {
			// 255 is the top of the system brightness setting's 0 to 255 range.
			isSaved = setBrightness(255);
		}
		return isSaved;
	}

	private void restoreBrightness() {
		// Maps the saved integer mode back to the boolean that setBrightnessMode takes: automatic
		// gives true, any other value gives manual.
		setBrightnessMode(savedBrightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		setBrightness(savedBrightness);
		// Cleared so that an onDestroy after onPause does not restore a second time.
		brightnessChanged = false;
	}

	private boolean canWriteSettings() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return Settings.System.canWrite(this);
		} else {
			// Before M there is no runtime grant, so writing is treated as allowed.
			return true;
		}
	}

	public void showWriteSettingsDialog(Activity activity, String message) {
		// custom dialog
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_layout);
		// set the custom dialog components - text and button
		TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
		text.setText(message);
		Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
		// if button is clicked, close the dialog and open the write settings screen
		dialogButton.setOnClickListener(new WriteSettingsListener(this,dialog));

		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.bright_scrreen);
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
				"GLOCK");

		// Read before onResume changes anything, so these hold the user's own settings.
		savedBrightness = getBrightness();
		savedBrightnessMode = getBrightnessMode();
		if (!canWriteSettings()
				&&
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Toast.makeText(this,R.string.setting_write_guide,Toast.LENGTH_LONG).show();
			showWriteSettingsDialog(this,getResources().getString(R.string.setting_write_guide));
		}

		Log.d("TORCH",
				"Orig ,brightess: " + savedBrightness + "Mode :"
						+ savedBrightnessMode);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The wake lock is acquired only in onResume under the same check, so this release pairs
		// with it.
		if (canWriteSettings()) {
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}

			if (brightnessChanged) {
				restoreBrightness();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (canWriteSettings()) {
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
			if (brightnessChanged) {
				restoreBrightness();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (canWriteSettings()) {
			wakeLock.acquire();
			// In automatic mode the system drives brightness from the light sensor, so manual mode
			// is needed for the stored 255 to take effect.
			if (getBrightnessMode() != Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
				setBrightnessMode(false);
			}

			// brightnessChanged becomes true only when the system setting was actually written, so
			// nothing is restored after a failed write.
			if (forceMaxBrightness()) {
				brightnessChanged = true;
			}
		}
	}
}
