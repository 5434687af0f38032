package com.brisatec.torch.flashlight.service;

/**
 * DOWN_STATE means the volume fell and UP_STATE that it rose. INIT_STATE means no direction has
 * been recorded yet.
 */
enum KeyState {
	 /**
	 * Initialize state.
	 */
	INIT_STATE,
	/**
	 * Volume key up state.
	 */
	UP_STATE,
	/**
	 * Volume key down state.
	 */
	DOWN_STATE
}
