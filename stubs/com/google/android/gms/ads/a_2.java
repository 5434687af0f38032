// Stand-in for Play services' shrunk AdListener (the ad service is not rebuilt): AdController's base.
package com.google.android.gms.ads;

public abstract class a_2 {

    /** Ad closed. */
    public void a() {
    }

    /** Ad failed to load. */
    public void a(int errorCode) {
    }

    /** Ad loaded. */
    public void c() {
    }
}
