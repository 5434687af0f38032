/*
 * Saves the volume-key option when its checkbox changes and tells the flashlight service. Code 4
 * turns it on and code 5 turns it off, and turning it on first shows a guide dialog.
 */
package com.brisatec.torch.flashlight;

import android.util.Log;
import android.widget.CompoundButton;

import com.brisatec.torch.flashlight.utils.PreferenceHelper;

class VolumeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final TorchMain torchMain;

    VolumeCheckListener(TorchMain instance){
        torchMain = instance;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("TORCH","isChecked :"+isChecked);
        if(!isChecked) {
            torchMain.sendMessage(5);
        } else {
            torchMain.showDialog(torchMain, TorchMain.appContext.getResources()
                    .getString(R.string.key_guide));
            torchMain.sendMessage(4);
        }
        // Saved whether or not the service got the message, so setupUi restores the box and
        // resends the code on the next start.
        PreferenceHelper.saveVolumeCheck(torchMain.getBaseContext(), isChecked);
    }
}
