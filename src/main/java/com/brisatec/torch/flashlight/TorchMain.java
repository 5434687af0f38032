/*
 * Main flashlight screen. onCreate lays out the full-screen UI and applies any "torch_state"
 * extra, then runs setupUi right away because it is already on the UI thread. setupUi asks for
 * permissions, detects the flash, starts and binds FlashLightService, and restores the volume-key
 * option. Commands reach the service as integer codes through sendMessage, and replies come back
 * through TorchHandler via replyMessenger. TorchServiceConnection sets and clears
 * serviceMessenger, and every helper class here shares this activity's package-private fields.
 */
package com.brisatec.torch.flashlight;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.brisatec.torch.flashlight.ads.AdController;
import com.brisatec.torch.flashlight.utils.PermissionHelper;
import com.brisatec.torch.flashlight.utils.PreferenceHelper;
import com.brisatec.torch.flashlight.service.FlashLightService;

public class TorchMain extends AppCompatActivity{

    /**
     * Static, set in onCreate and read by checkFlashFeature and VolumeCheckListener; it is null
     * until the first onCreate has run.
     */
    public static Context appContext;
    NotificationManager notificationManager;
    PermissionHelper permissionHelper;
    ImageButton torchButton;
    TextView batteryText;
    /**
     * Stays null until TorchServiceConnection connects, and is set back to null when the service
     * disconnects.
     */
    Messenger serviceMessenger = null;
    boolean torchOn = false;
    /**
     * Set when an external intent asks for the torch to go off. Nothing here clears it again, so
     * every later service connection sends code 2 instead of the status query 3.
     */
    boolean torchRequested = false;
    private boolean serviceBound;
    TorchHandler handler = new TorchHandler(TorchMain.this);
    /**
     * Attached as replyTo on every outgoing message, so the service's answers land in handler.
     */
    final Messenger replyMessenger = new Messenger(handler);
    private ServiceConnection serviceConnection = new TorchServiceConnection(TorchMain.this);
    private BroadcastReceiver batteryReceiver = new BatteryReceiver(TorchMain.this);

    /**
     * Stays false until checkFlashFeature runs in setupUi. Until then sendMessage sends nothing
     * and the click listener treats the device as having no flash.
     */
    private boolean hasFlash = false;

    /**
     * A true "torch_state" extra switches the torch off. During onCreate hasFlash is still false,
     * so sendMessage does nothing. The off request then takes effect through torchRequested once
     * the service connects. From onNewIntent it can be sent right away.
     */
    private void restoreState(Bundle extras){
        if (extras != null) {
            boolean fromExternalCall = extras.getBoolean("torch_state");
            Log.d("TORCH","extras :"+fromExternalCall);
            if (fromExternalCall) {
                torchRequested = true;
                sendMessage(2);
                torchButton.setSelected(false);
                notificationManager.cancel(200);
                torchOn = false;
            }
        }
    }

    /**
     * The dialog cannot be cancelled with back or an outside tap, so its button, which gets a
     * DialogDismissListener, is the only way to close it.
     */
    public void showDialog(Activity activity, String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(msg);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new DialogDismissListener(TorchMain.this,dialog));
        dialog.show();
    }

    /**
     * Messages are dropped, with only a log line, when there is no flash or no service is
     * connected yet. Nothing queues them for later.
     */
    void sendMessage(int code){
        if(hasFlashFeature()){
            try {
                Message msg = Message.obtain(null, code);
                msg.replyTo = replyMessenger;
                if(serviceMessenger!=null) {
                    serviceMessenger.send(msg);
                } else {
                    Log.d("TORCH","requestTorchService failed null service");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call builds a new PermissionHelper, so its missing list starts empty. Request code 1
     * matches the case handled in PermissionHelper.onPermissionResult.
     */
    void setupUi(){
        Button appListButton = (Button)findViewById(R.id.menu_button);
        appListButton.setOnClickListener(new MenuClickListener(TorchMain.this));

        permissionHelper = new PermissionHelper(getApplicationContext());
        if(!permissionHelper.checkPermissions()) {
            ActivityCompat.requestPermissions(this, permissionHelper.getMissingPermissions(), 1);
        }

        // Must run before hasFlashFeature is used. The service is only started and bound on
        // devices with a flash.
        checkFlashFeature();
        if(hasFlashFeature()) {
            startFlashService();
        }

        CheckBox volumeCheckBox = (CheckBox)findViewById(R.id.checkBox1);
        boolean check = PreferenceHelper.isVolumeCheck(getBaseContext());
        if(check) {
            // Code 4 is sent when the volume option is on and code 5 when it is off. The first
            // setupUi pass runs before the service binds, so these are usually dropped by
            // sendMessage.
            sendMessage(4);
            volumeCheckBox.setChecked(check);
        }
        else {
            sendMessage(5);
        }
        // The box is checked before the listener is attached, so restoring the saved state does
        // not show the guide dialog again.
        volumeCheckBox.setOnCheckedChangeListener(new VolumeCheckListener(TorchMain.this));

        new AdController(getApplicationContext(), ((AdView) findViewById(R.id.adView))).loadAd();
    }

    /**
     * startService keeps the service running past unbinding, and bindService with BIND_AUTO_CREATE
     * delivers the binder to TorchServiceConnection. serviceBound is set without checking
     * bindService's result.
     */
    void startFlashService() {
        Intent intent = new Intent(getBaseContext(), FlashLightService.class);
        startService(intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    /**
     * The guard stops unbindService from being called twice, since that call throws for a
     * connection that is not bound. The started service itself is not stopped here.
     */
    void stopFlashService(){
        if(serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Stores the result in hasFlash, which is what hasFlashFeature and sendMessage read. It needs
     * appContext to be set first.
     */
    boolean checkFlashFeature(){
        hasFlash = appContext.getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        return hasFlash;
    }

    boolean hasFlashFeature(){
        return hasFlash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_layout);
        appContext = getApplicationContext();
        torchButton = (ImageButton) findViewById(R.id.torch_button);
        torchButton.setBackgroundResource(R.drawable.button_blue);
        batteryText = (TextView)findViewById(R.id.battery_text);

        torchButton.setOnClickListener(new TorchClickListener(TorchMain.this));

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears any leftover torch notification with the same id 200 used by the click listener
        // and restoreState.
        notificationManager.cancel(200);

        Intent intent = getIntent();
        // Runs before setupUi, so an off request arriving at launch is only recorded through
        // torchRequested at this point.
        restoreState(intent.getExtras());

        // onCreate already runs on the UI thread, so runOnUiThread runs setupUi immediately,
        // before onCreate returns.
        runOnUiThread(new InitRunnable(TorchMain.this));
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        stopFlashService();
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // For an activity that is already running, a new launch intent comes here, and by then the
        // service may be connected.
        restoreState(intent.getExtras());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // would throw.
        unregisterReceiver(batteryReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        permissionHelper.onPermissionResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Battery-changed is a sticky broadcast, so registering delivers the current level at once
        // and the text updates on every resume.
        this.registerReceiver(this.batteryReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
