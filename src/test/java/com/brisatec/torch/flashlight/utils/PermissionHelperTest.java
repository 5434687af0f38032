/*
 * Checks PermissionHelper against permissions granted through the application shadow: which
 * permissions count as missing, whether launch asks for any, and whether a result shows a toast.
 */
package com.brisatec.torch.flashlight.utils;

import static com.brisatec.torch.flashlight.Device.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.brisatec.torch.flashlight.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void allGrantedAsksForNothingAndShowsNothing() throws Exception {
        // With all three granted, launching asks for nothing, and a granted result shows no toast.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.FLASHLIGHT,
                Manifest.permission.RECEIVE_BOOT_COMPLETED);

        assertNull(shadowOf(Device.launch().get()).getLastRequestedPermission());
        new PermissionHelper(app()).onPermissionResult(1, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void onlyMissingPermissionsAreAskedFor() {
        // Only FLASHLIGHT is granted, so checkPermissions is false and the missing array keeps
        // request order: CAMERA, then RECEIVE_BOOT_COMPLETED.
        shadowOf(app()).grantPermissions(Manifest.permission.FLASHLIGHT);
        PermissionHelper helper = new PermissionHelper(app());

        assertFalse(helper.checkPermissions());
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECEIVE_BOOT_COMPLETED},
                helper.getMissingPermissions());
    }
}
