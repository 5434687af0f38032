/*
 * Loads a banner ad into the AdView it is given, using a default ad request. It extends
 * AdListener, and each callback only passes on to the base class.
 */
package com.brisatec.torch.flashlight.ads;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdController extends AdListener {

    private Context context;
    private AdView adView;

	public AdController(Context context, AdView adView) {
        this.context = context;
        this.adView = adView;
	}

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    public void loadAd() {
		// A request built with no options asks for a general, non-targeted ad.
		adView.loadAd(new AdRequest.Builder().build());
	}
}
