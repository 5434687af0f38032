/*
 * Toggles the torch when the main button is tapped. It sends the on or off code to the flashlight
 * service through TorchMain and flips the selected state of the button and TorchMain.torchOn. On a
 * device without a camera flash it only shows an explanatory dialog.
 */
package com.brisatec.torch.flashlight;

import android.util.Log;
import android.view.View;

class TorchClickListener implements View.OnClickListener {

    final TorchMain torchMain;

    TorchClickListener(TorchMain instance){
        torchMain = instance;
    }
    @Override
    public void onClick(View v) {
        Log.d("TORCH","onClick :"+v.isPressed());
        // Without a flash, torchOn and the button's selected state stay as they are.
        if(!torchMain.hasFlashFeature()){
            torchMain.showDialog(torchMain,torchMain.getResources().
                    getString(R.string.no_flashlight_message));
        } else{
            if(torchMain.torchOn) {
                v.setSelected(false);
                // Code 2 is the code sent when the torch goes off, and notification 200 is removed
                // with it. Code 1 below is sent when it goes on.
                torchMain.sendMessage(2);
                torchMain.notificationManager.cancel(200);
            } else {
                v.setSelected(true);
                torchMain.sendMessage(1);
            }
            // The flip happens even when sendMessage dropped the message because no service was
            // connected.
            torchMain.torchOn = !torchMain.torchOn;
        }
    }
}
