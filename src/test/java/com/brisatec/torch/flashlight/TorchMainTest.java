/*
 * Checks TorchMain on Robolectric's simulated device. Each test launches the launcher activity
 * through Device, sometimes after giving the device a flash and a bound FlashLightService. It then
 * drives views, broadcasts or permission callbacks, and reads the results from views, shadows and
 * TorchMain's own fields.
 */
package com.brisatec.torch.flashlight;

import static com.brisatec.torch.flashlight.Device.app;
import static com.brisatec.torch.flashlight.Device.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Message;
import android.os.Messenger;
import android.view.WindowManager;
import android.widget.TextView;

import com.brisatec.torch.flashlight.service.FlashLightService;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TorchMainTest {

    @Test
    public void mainScreenBindsServiceShowsStatusAndAsksPermissions() throws Exception {
        // The service is registered before launch so that TorchMain's bind reaches this instance.
        FlashLightService service = Device.withFlash();
        // The message with what 1 goes straight to the service's binder before the activity
        // exists. The asserts below expect torchOn and a selected button, so the torch is already
        // on when TorchMain binds and learns the status; idle lets the message run first.
        new Messenger(service.onBind(null)).send(Message.obtain(null, 1));
        idle();

        TorchMain main = Device.launch().get();

        // Each of these views must be present in the inflated main layout.
        for (int id : new int[] {R.id.torch_button, R.id.battery_text, R.id.checkBox1, R.id.menu_button, R.id.adView}) {
            assertNotNull(main.findViewById(id));
        }
        // Masks the window flags, so the test passes whatever other flags are set.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // TorchMain starts the service as well as binding to it, so the service is recorded as
        // started.
        assertEquals(new ComponentName(app(), FlashLightService.class),
                shadowOf(app()).getNextStartedService().getComponent());
        assertNotNull(main.serviceMessenger);
        assertTrue(main.torchOn);
        assertTrue(main.torchButton.isSelected());
        // No permission is granted in this test, so the first launch asks for all three, with
        // request code 1 and in this order.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.FLASHLIGHT,
                Manifest.permission.RECEIVE_BOOT_COMPLETED}, request.requestedPermissions);
    }

    @Test
    public void torchButtonWithoutFlashShowsDialog() throws Exception {
        // No Device.withFlash here, so the device has no camera flash feature.
        TorchMain main = Device.launch().get();

        main.findViewById(R.id.torch_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.no_flashlight_message),
                ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        // The dialog's only button dismisses it.
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void batteryLevelTurnsRedAndBlinksBelowTen() throws Exception {
        ActivityController<TorchMain> controller = Device.launch();
        TextView battery = controller.get().findViewById(R.id.battery_text);

        // The threshold is strict: 10 stays green (#0dfc08) with no animation, while 9 turns red
        // and starts a blinking animation.
        battery(10);
        assertEquals("10%", battery.getText().toString());
        assertEquals(Color.parseColor("#0dfc08"), battery.getCurrentTextColor());
        assertNull(battery.getAnimation());
        battery(9);
        assertEquals("9%", battery.getText().toString());
        assertEquals(Color.RED, battery.getCurrentTextColor());
        assertNotNull(battery.getAnimation());

        // The text stays at 9% after the broadcast for 50, so battery changes are not applied
        // while the activity is paused.
        controller.pause();
        battery(50);
        assertEquals("9%", battery.getText().toString());
    }

    /**
     * Sends a plain, non-sticky battery broadcast that carries only EXTRA_LEVEL. It then drains
     * the main looper so the receiver has run before the caller's asserts.
     */
    private static void battery(int level) {
        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level));
        idle();
    }

    @Test
    public void deniedPermissionsAreListedInToast() throws Exception {
        TorchMain main = Device.launch().get();

        // CAMERA is denied and FLASHLIGHT granted, so only CAMERA follows the prefix in the toast,
        // ended by a newline.
        main.onRequestPermissionsResult(1,
                new String[] {Manifest.permission.CAMERA, Manifest.permission.FLASHLIGHT},
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Please grant :-" + Manifest.permission.CAMERA + "\n", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenRequestsAd() throws Exception {
        TorchMain main = Device.launch().get();

        // The AdView stub only keeps what loadAd receives, so a non-null request shows that
        // TorchMain called loadAd.
        assertNotNull(((AdView) main.findViewById(R.id.adView)).getRequest());
    }
}
