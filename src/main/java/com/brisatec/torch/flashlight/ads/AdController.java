package com.brisatec.torch.flashlight.ads;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f;

public class AdController extends a_2 {

    private Context context;
    private AdView adView;

	public AdController(Context context, AdView adView) {
        this.context = context;
        this.adView = adView;
	}

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(int i) {
        super.a(i);
    }

    @Override
    public void c() {
        super.c();
    }

    public void loadAd() {
        d_2 adRequest = new f().a();
		adView.a(adRequest);
	}
}
