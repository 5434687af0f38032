/*
 * Stores and reads the volume-key option as a boolean under "volume_checkbox" in the private
 * "TORCH" preferences file. VolumeCheckListener writes it and setupUi reads it.
 */
package com.brisatec.torch.flashlight.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public static void saveVolumeCheck(Context context, boolean isChecked){
        SharedPreferences sharedPreferences = context.getSharedPreferences("TORCH", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean("volume_checkbox",isChecked);
        // apply writes to disk in the background but updates the in-memory copy at once, so an
        // isVolumeCheck call right after sees the new value.
        editor.apply();
    }

    public static boolean isVolumeCheck(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences("TORCH", Context.MODE_PRIVATE);
        // Returns false when nothing has been saved yet, so the option starts off on a fresh
        // install.
        return sharedpreferences.getBoolean("volume_checkbox",false);
    }

}
