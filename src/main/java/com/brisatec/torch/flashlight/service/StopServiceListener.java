/*
 * Stops the owning service when the no-flash dialog's button is clicked.
 */
package com.brisatec.torch.flashlight.service;

import android.view.View;

class StopServiceListener implements View.OnClickListener {
	final FlashLightService service;

	StopServiceListener(FlashLightService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		service.stopSelf();
	}
}
