/*
 * Dismisses the dialog and then opens the system screen where the user lets this app modify system
 * settings; the activity checks the grant again on resume.
 */
package com.brisatec.torch.flashlight.view;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WriteSettingsListener implements View.OnClickListener {
	final BrightScreenActivity activity;
	final Dialog dialog;

	WriteSettingsListener(BrightScreenActivity brightScreenActivity, Dialog dialog) {
		this.activity = brightScreenActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
		activity.startActivity(intent);
	}
}
