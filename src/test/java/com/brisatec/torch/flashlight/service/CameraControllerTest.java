/*
 * Calls CameraController directly against Robolectric's shadow camera. It checks which flash mode
 * turnOn picks from the supported modes, and that with no camera the controller stays off.
 */
package com.brisatec.torch.flashlight.service;

import static com.brisatec.torch.flashlight.Device.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {

    /**
     * Sets the supported modes on the parameters the controller holds after openCamera and before
     * turnOn, so turnOn chooses from this list. Returns the mode the camera ends up with.
     */
    private static String flashModeWhenOn(String... supportedModes) {
        CameraController controller = new CameraController(app());
        controller.openCamera();
        shadowOf(controller.parameters).setSupportedFlashModes(supportedModes);
        controller.turnOn();
        assertTrue(controller.isOn());
        return controller.camera.getParameters().getFlashMode();
    }

    @Test
    public void torchModeElseOn() {
        // Torch mode is preferred when it is offered; otherwise "on" is used.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashModeWhenOn("off", "on", "torch"));
        assertEquals(Camera.Parameters.FLASH_MODE_ON, flashModeWhenOn("off", "on"));
    }

    @Test
    public void noCameraStaysOff() {
        // No camera is registered and openCamera is never called, yet turnOn returns and isOn
        // stays false.
        CameraController controller = new CameraController(app());
        controller.turnOn();
        assertFalse(controller.isOn());
    }
}
