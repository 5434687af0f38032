/*
 * Drives FlashLightService through each of its clients: the main screen's torch button, the
 * notification's pending intent, the home-screen widget and the volume keys. Each test checks the
 * camera, the notification with id 200 and the volume observer. Services come either from
 * Device.withFlash, which TorchMain binds to, or from Robolectric.buildService for the intents the
 * widget starts. idle() after each action lets the queued messages run before the asserts.
 */
package com.brisatec.torch.flashlight.service;

import static com.brisatec.torch.flashlight.Device.app;
import static com.brisatec.torch.flashlight.Device.idle;
import static com.brisatec.torch.flashlight.Device.ringVolume;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brisatec.torch.flashlight.Device;
import com.brisatec.torch.flashlight.R;
import com.brisatec.torch.flashlight.TorchMain;
import com.brisatec.torch.flashlight.view.ButtonWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlashLightServiceTest {

    /**
     * The shadow of this manager records posted notifications by id, so the tests can look up id
     * 200.
     */
    private final NotificationManager notifications =
            (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void torchButtonSwitchesFlashAndNotification() throws Exception {
        FlashLightService service = Device.withFlash();
        TorchMain main = Device.launch().get();
        View button = main.findViewById(R.id.torch_button);

        // The click travels to the service through the bound messenger, so nothing changes until
        // idle runs the queued messages.
        button.performClick();
        idle();
        // Read after the torch turns on and kept, so that after release the same camera object can
        // still be checked.
        Camera camera = service.cameraController.camera;
        assertTrue(button.isSelected());
        // Robolectric's camera offers auto, on and off: no torch mode, so "on"
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        Notification notification = shadowOf(notifications).getNotification(200);
        assertEquals(app().getString(R.string.notification_title), shadowOf(notification).getContentTitle());
        assertEquals(app().getString(R.string.turn_off_text), shadowOf(notification).getContentText());
        // The notification's tap intent reopens TorchMain and carries torch_state true.
        Intent content = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TorchMain.class.getName(), content.getComponent().getClassName());
        assertTrue(content.getBooleanExtra("torch_state", false));

        button.performClick();
        idle();
        assertFalse(button.isSelected());
        // Turning off sets flash mode off, releases the camera and cancels notification 200.
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
        assertNull(shadowOf(notifications).getNotification(200));
    }

    @Test
    public void notificationTurnsTorchOffInOpenMainScreen() throws Exception {
        FlashLightService service = Device.withFlash();
        ActivityController<TorchMain> controller = Device.launch();
        controller.get().findViewById(R.id.torch_button).performClick();
        idle();
        assertTrue(service.cameraController.isOn());

        // Fires the pending intent as a tap on the notification would.
        shadowOf(notifications).getNotification(200).contentIntent.send();
        Intent started = shadowOf(app()).getNextStartedActivity();
        // the manifest's singleTop hands the intent to the open activity
        ActivityInfo info = app().getPackageManager().getActivityInfo(started.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        // The intent with torch_state true reaches the open activity, and the asserts show this
        // turns the torch off.
        controller.newIntent(started);
        idle();

        assertFalse(service.cameraController.isOn());
        assertFalse(controller.get().findViewById(R.id.torch_button).isSelected());
        assertNull(shadowOf(notifications).getNotification(200));
    }

    @Test
    public void widgetButtonTogglesTorchThroughService() {
        Device.withFlash();
        // Creating the widget through the shadow manager runs the provider and inflates the
        // layout, so the button can be clicked.
        int id = shadowOf(AppWidgetManager.getInstance(app()))
                .createWidget(ButtonWidgetProvider.class, R.layout.button_widget_layout);
        View widget = shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);

        widget.findViewById(R.id.widget_button).performClick();
        // The click only records a service start with CMD 6; the test must deliver that intent
        // itself.
        Intent command = shadowOf(app()).getNextStartedService();
        assertEquals(6, command.getIntExtra("CMD", -1));
        // This is a second service instance, built with the widget's intent and started with start
        // id 1.
        FlashLightService service = Robolectric.buildService(FlashLightService.class, command)
                .create().startCommand(0, 1).get();
        idle();
        Camera camera = service.cameraController.camera;
        assertTrue(service.cameraController.isOn());
        assertNotNull(shadowOf(notifications).getNotification(200));

        widget.findViewById(R.id.widget_button).performClick();
        // The next widget intent goes to that same instance, with start id 2, and turns it off.
        service.onStartCommand(shadowOf(app()).getNextStartedService(), 0, 2);
        idle();
        assertFalse(service.cameraController.isOn());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void serviceWithoutFlashShowsDialogThatStopsIt() {
        // No flash is set up, so creating the service shows the no-flash dialog; its button makes
        // the service stop itself.
        FlashLightService service = Robolectric.buildService(FlashLightService.class).create().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.no_flashlight_message),
                ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void volumeKeysSwitchTorchWhenTicked() throws Exception {
        // A starting volume of 3 keeps the first steps away from the 0 and 7 limits, where
        // VolumeKeyObserverTest shows the state resets.
        ringVolume(3);
        FlashLightService service = Device.withFlash();
        TorchMain main = Device.launch().get();
        CheckBox volumeCheck = main.findViewById(R.id.checkBox1);

        // Ticking shows the key-guide dialog and gives the service a volumeObserver.
        volumeCheck.performClick();
        idle();
        assertEquals(app().getString(R.string.key_guide),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString());
        VolumeKeyObserver observer = service.volumeObserver;
        // Backdating lastChangeTime stands for a pause: an up step 2000 ms after the last change,
        // then a down step 800 ms later, switches the torch on.
        observer.lastChangeTime = System.currentTimeMillis() - 2000;
        ringVolume(4);
        observer.lastChangeTime = System.currentTimeMillis() - 800;
        ringVolume(3);
        assertTrue(service.cameraController.isOn());
        // A further step, with no backdating, switches the torch off again.
        ringVolume(4);
        assertFalse(service.cameraController.isOn());

        // Unticking drops the observer and leaves no content observer on the system settings URI.
        volumeCheck.performClick();
        idle();
        assertNull(service.volumeObserver);
        assertTrue(shadowOf(app().getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
        // The re-ticked state shows in a freshly launched activity, so the choice outlives the
        // activity.
        volumeCheck.performClick();
        assertTrue(((CheckBox) Device.launch().get().findViewById(R.id.checkBox1)).isChecked());
        // After onDestroy no settings observer is left registered.
        service.onDestroy();
        assertTrue(shadowOf(app().getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }
}
