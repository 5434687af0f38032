package com.brisatec.torch.flashlight.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public static void saveVolumeCheck(Context context, boolean isChecked){
        SharedPreferences sharePreferecne = context.getSharedPreferences("TORCH", Context.MODE_PRIVATE);
        SharedPreferences.Editor sParse=sharePreferecne.edit();
        sParse.putBoolean("volume_checkbox",isChecked);
        sParse.apply();
    }

    public static boolean isVolumeCheck(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences("TORCH", Context.MODE_PRIVATE);
        boolean isChecked=sharedpreferences.getBoolean("volume_checkbox",false);
        return isChecked;
    }

}
