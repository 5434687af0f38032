/*
 * Calls TorchMain.setupUi when run; onCreate posts it through runOnUiThread.
 */
package com.brisatec.torch.flashlight;

class InitRunnable implements Runnable {

    final TorchMain torchMain;

    InitRunnable(TorchMain instance){
        torchMain = instance;
    }

    @Override
    public void run() {
        torchMain.setupUi();
    }
}
