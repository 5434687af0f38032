/*
 * Opens the MainList screen from the menu button that setupUi wires up.
 */
package com.brisatec.torch.flashlight;

import android.content.Intent;
import android.view.View;

import com.brisatec.torch.flashlight.view.MainList;

class MenuClickListener implements View.OnClickListener {

    final TorchMain torchMain;

    MenuClickListener(TorchMain instance){
        torchMain = instance;
    }
    @Override
    public void onClick(View v) {
        // The intent is built on the application context but started from the activity, so it
        // joins the activity's task without needing a new-task flag.
        Intent intent = new Intent(torchMain.getApplicationContext(),MainList.class);
        torchMain.startActivity(intent);
    }
}
