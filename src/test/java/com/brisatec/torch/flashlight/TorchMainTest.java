package com.brisatec.torch.flashlight;

import static com.brisatec.torch.flashlight.Device.app;
import static com.brisatec.torch.flashlight.Device.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.os.Message;
import android.os.Messenger;
import android.view.WindowManager;

import com.brisatec.torch.flashlight.service.FlashLightService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TorchMainTest {

    @Test
    public void mainScreenBindsServiceShowsStatusAndAsksPermissions() throws Exception {
        FlashLightService service = Device.withFlash();
        new Messenger(service.onBind(null)).send(Message.obtain(null, 1));
        idle();

        TorchMain main = Device.launch().get();

        for (int id : new int[] {R.id.torch_button, R.id.battery_text, R.id.checkBox1, R.id.menu_button, R.id.adView}) {
            assertNotNull(main.findViewById(id));
        }
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(new ComponentName(app(), FlashLightService.class),
                shadowOf(app()).getNextStartedService().getComponent());
        assertNotNull(main.serviceMessenger);
        assertTrue(main.torchOn);
        assertTrue(main.torchButton.isSelected());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.FLASHLIGHT,
                Manifest.permission.RECEIVE_BOOT_COMPLETED}, request.requestedPermissions);
    }
}
