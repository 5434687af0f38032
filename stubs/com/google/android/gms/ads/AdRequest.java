// Stand-in for Play services' AdRequest and its Builder (the ad service is not rebuilt).
package com.google.android.gms.ads;

public final class AdRequest {

    AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
