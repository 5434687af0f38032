/*
 * Handles replies that the flashlight service sends back to TorchMain's reply messenger, on the
 * thread that created it. What codes 3 and 4 carry is only known from how they are handled here.
 */
package com.brisatec.torch.flashlight;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class TorchHandler extends Handler {

    final TorchMain torchMain;

    TorchHandler(TorchMain instance){
        torchMain = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 3 carries the torch status in arg1, where 1 means on. It syncs torchOn and the
            // button's selected look to the service's real state.
            case 3:
                if (msg != null){
                    torchMain.torchOn = msg.arg1 == 1;
                    Log.d("TORCH","HANDLER_TORCH_STATUS"+msg.arg1);
                    torchMain.torchButton.setSelected(torchMain.torchOn);
                }
                break;
            case 4:
                // Code 4 runs setupUi again, which rebinds the service and rebuilds the listeners.
                torchMain.setupUi();
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
