// Stand-in for Play services' shrunk AdRequest.Builder (the ad service is not rebuilt).
package com.google.android.gms.ads;

public final class f {

    /** Builds the request. */
    public d_2 a() {
        return new d_2();
    }
}
