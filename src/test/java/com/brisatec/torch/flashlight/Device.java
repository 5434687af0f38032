package com.brisatec.torch.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import com.brisatec.torch.flashlight.service.FlashLightService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

/** The device that Robolectric plays: a camera flash, the bound service, the launcher. */
public class Device {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Gives the device a back camera with a flash and the service that TorchMain binds to. */
    public static FlashLightService withFlash() {
        // Tests that skip withFlash get the no-flashlight dialog instead.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // A default CameraInfo has facing 0, the back camera, registered under id 0.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        FlashLightService service = Robolectric.buildService(FlashLightService.class).create().get();
        // TorchMain's bindService then gets this instance's binder, so tests inspect the very
        // service the screen talks to.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), FlashLightService.class), service.onBind(null));
        return service;
    }

    /** Starts the activity that the manifest names as the launcher, as the launcher does. */
    @SuppressWarnings("unchecked")
    public static ActivityController<TorchMain> launch() throws ClassNotFoundException {
        // Null, and so a NullPointerException below, if the manifest names no launcher activity.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>)
                Class.forName(intent.getComponent().getClassName());
        // The cast is unchecked: a launcher other than TorchMain fails only where the caller calls
        // get().
        ActivityController<TorchMain> controller =
                (ActivityController<TorchMain>) Robolectric.buildActivity(launcher, intent).setup();
        // Lets the service connection and its first reply arrive before the caller reads the
        // screen.
        idle();
        return controller;
    }

    public static void idle() {
        // Messages between the screen and the service are only handled when this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the ring volume and plays the system's change notice. */
    public static void ringVolume(int volume) {
        ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, volume, 0);
        // Volume observers react to this notice; the volume key tests depend on it.
        app().getContentResolver().notifyChange(Settings.System.getUriFor("volume_ring"), null);
        idle();
    }
}
