/*
 * Checks BrightScreenActivity's full-brightness mode. While resumed it holds a wake lock, sets the
 * window brightness to 1 and writes system brightness 255 in manual mode; on pause it releases the
 * lock and writes back the earlier values. When writing settings is denied, it shows a toast and a
 * dialog, and opens the write-settings screen only after the dialog's button.
 */
package com.brisatec.torch.flashlight.view;

import static com.brisatec.torch.flashlight.Device.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import com.brisatec.torch.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrightScreenActivityTest {

    /**
     * The activity reads and writes system settings through this same resolver.
     */
    private final ContentResolver settings = app().getContentResolver();

    @Test
    public void fullBrightnessWhileResumedRestoredOnPause() throws Exception {
        // Start values of 100 and automatic differ from the 255 and manual written on resume, so
        // the restore on pause can be seen.
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 100);
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

        ActivityController<BrightScreenActivity> controller = Robolectric.buildActivity(BrightScreenActivity.class).setup();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // 1F is the window's maximum brightness, compared exactly with a delta of 0.
        assertEquals(1F, controller.get().getWindow().getAttributes().screenBrightness, 0F);
        assertEquals(255, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));

        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(100, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void unwritableSettingsGuideToWriteSettingsScreen() {
        // Denies the write-settings app op for this app's uid and package.
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ERRORED);

        Robolectric.buildActivity(BrightScreenActivity.class).setup();
        String guide = app().getString(R.string.setting_write_guide);
        assertEquals(guide, ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(guide, ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        // Nothing is opened before the dialog's button is pressed.
        assertNull(shadowOf(app()).getNextStartedActivity());

        dialog.findViewById(R.id.btn_dialog).performClick();
        assertFalse(dialog.isShowing());
        // The button both dismisses the dialog and starts the manage-write-settings screen.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
    }
}
