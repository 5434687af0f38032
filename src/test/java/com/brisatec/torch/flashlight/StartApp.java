package com.brisatec.torch.flashlight;

import static com.brisatec.torch.flashlight.Device.app;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, not a test: runs the launcher activity on Robolectric's device with a camera
 * flash and prints the main screen. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Device.withFlash();
        // Sticky, so the battery receiver gets level 76 as soon as it registers and the text reads
        // "76%".
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76));

        // launch() has already idled, so the binding and the service's status are in before
        // printing.
        TorchMain main = Device.launch().get();

        System.out.println("Main screen of " + main.getClass().getName());
        System.out.println("  battery text:        " + main.batteryText.getText());
        System.out.println("  torch button:        " + (main.torchButton.isSelected() ? "selected (on)" : "not selected (off)"));
        System.out.println("  volume keys checked: " + ((CheckBox) main.findViewById(R.id.checkBox1)).isChecked());
        System.out.println("  service bound:       " + (main.serviceMessenger != null));
        System.out.println("  service's status (message 3): torch " + (main.torchOn ? "on" : "off"));
    }
}
