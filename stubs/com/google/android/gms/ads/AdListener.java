// Stand-in for the ad SDK's interstitial listener.
package com.google.android.gms.ads;

public class AdListener {

    /** Called when the interstitial closes; does nothing itself. */
    public void onAdClosed() {
    }
}
