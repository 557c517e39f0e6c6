// Stand-in for the ad SDK's interstitial listener.
package com.google.android.gms.ads;

public class b_2 {

    /** Called when the interstitial closes; does nothing itself. */
    public void a() {
    }
}
