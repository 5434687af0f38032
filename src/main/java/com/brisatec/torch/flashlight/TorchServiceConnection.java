/*
 * Passes the binder of the bound FlashLightService to TorchMain as a Messenger and sends the first
 * command once connected. After a disconnect, sendMessage drops commands until the next
 * connection.
 */
package com.brisatec.torch.flashlight;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

class TorchServiceConnection implements ServiceConnection {

    final TorchMain torchMain;

    TorchServiceConnection(TorchMain instance){
        torchMain = instance;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d("TORCH","onServiceConnected");
        torchMain.serviceMessenger = new Messenger(service);
        // A pending external off request is sent as code 2. Otherwise code 3 asks the service for
        // its status, which TorchHandler applies to the button.
        if(torchMain.torchRequested) {
            torchMain.sendMessage(2);
        } else {
            torchMain.sendMessage(3);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d("TORCH","onServiceDisconnected");
        torchMain.serviceMessenger = null;
    }
}
