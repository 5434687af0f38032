/*
 * Receives battery-changed broadcasts for TorchMain and shows the charge level in its battery text
 * view. Below 10 percent the text turns red and blinks. At 10 or more it stops blinking and turns
 * green. TorchMain registers it in onResume and unregisters it in onPause, so it only updates
 * while the screen is in the foreground.
 */
package com.brisatec.torch.flashlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class BatteryReceiver extends BroadcastReceiver {

    final TorchMain torchMain;

    BatteryReceiver(TorchMain instance){
        torchMain = instance;
    }

    @Override
    public void onReceive(Context ctxt, Intent intent) {
        // A broadcast without a "level" extra reads as 0, so it shows "0%" and takes the blinking
        // red branch.
        int level = intent.getIntExtra("level", 0);
        torchMain.batteryText.setText(String.valueOf(level)+"%");
        if(level < 10) {
            torchMain.batteryText.setTextColor(Color.RED);

            // Fades from invisible to fully visible in 50 ms after a 20 ms start offset, then
            // plays back in reverse with no end, which gives a fast blink until it is cleared
            // below.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(50); //You can manage the blinking time with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            torchMain.batteryText.startAnimation(anim);
        } else {
            // Clears the view's animation so the blink started in the low branch does not carry on
            // once the level is 10 or more.
            torchMain.batteryText.setAnimation(null);
            torchMain.batteryText.setTextColor(Color.parseColor("#0dfc08"));
        }
    }
}
