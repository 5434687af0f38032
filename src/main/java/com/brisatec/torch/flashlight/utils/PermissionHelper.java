/*
 * Checks the runtime permissions the flashlight needs and reports any denied after a request.
 * checkPermissions must run first, because it fills the list that getMissingPermissions returns
 * for ActivityCompat.requestPermissions. onPermissionResult then turns denials for request code 1
 * into a short toast.
 */
package com.brisatec.torch.flashlight.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    /**
     * A raw list that only grows. A second checkPermissions call on the same instance would add
     * each missing permission again.
     */
    List missingPermissions = new ArrayList();

    private Context context;
    /**
     * Starts true and is only ever set to false. Once one check fails, checkPermissions keeps
     * returning false for this instance even after a grant.
     */
    boolean allGranted = true;

    public PermissionHelper (Context context) {
        this.context = context;
    }

    public void onPermissionResult(int requestCode, String[] permissions,
                                   int[] grantResults) {
        // Only code 1, the code setupUi passes to requestPermissions, is handled. Other codes are
        // ignored.
        switch (requestCode) {
            case 1: {
                StringBuilder sb = new StringBuilder();
                boolean permissionGranted = true;
                // permissions and grantResults are parallel arrays, so index i names the
                // permission whose result is read. When the user dismisses the request, both
                // arrays are empty, so no toast is shown.
                for (int i=0;i<grantResults.length;i++) {
                    if(grantResults[i]!= PackageManager.PERMISSION_GRANTED) {
                        Log.d("TORCH","Premission not granted :"+permissions[i]+" : "
                                +grantResults[i]);
                        sb.append("Please grant :-"+permissions[i]+"\n");
                        permissionGranted =false;
                    }
                }
                // One toast lists every denied permission, one per line. For example, with CAMERA
                // denied and the rest granted it shows a single "Please grant" line.
                if(!permissionGranted)
                    Toast.makeText(context,sb.toString(),Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }

    public String[] getMissingPermissions() {
        // The array is sized to the list, so toArray fills it and returns it, and the cast holds
        // because only permission strings are added.
        return (String[])missingPermissions.toArray(
                new String[missingPermissions.size()]);
    }

    /**
     * Checks CAMERA, FLASHLIGHT and RECEIVE_BOOT_COMPLETED in that order and records each one not
     * yet granted. For example, if only CAMERA is missing, the list holds just CAMERA and the
     * method returns false.
     */
    public boolean checkPermissions() {
        if(ContextCompat.checkSelfPermission(context,android.Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(android.Manifest.permission.CAMERA);
            allGranted =false;
        }
        if(ContextCompat.checkSelfPermission(context,android.Manifest.permission.FLASHLIGHT) !=
                PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(android.Manifest.permission.FLASHLIGHT);
            allGranted =false;
        }
        if(ContextCompat.checkSelfPermission(context,android.Manifest.permission.RECEIVE_BOOT_COMPLETED) !=
                PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(android.Manifest.permission.RECEIVE_BOOT_COMPLETED);
            allGranted =false;
        }
        return allGranted;
    }

}
