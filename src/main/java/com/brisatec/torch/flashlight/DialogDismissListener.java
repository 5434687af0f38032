/*
 * Closes the dialog it was built with when the dialog's button is clicked; TorchMain.showDialog
 * attaches one per dialog it creates.
 */
package com.brisatec.torch.flashlight;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener{

    final TorchMain torchMain;
    final Dialog dialog;

    DialogDismissListener(TorchMain instance,Dialog diag) {
        torchMain = instance;
        dialog = diag;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
