// Stand-in for the ad SDK's interstitial ad: it shows nothing, so once shown it closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Loads an ad. */
    public void loadAd(AdRequest adRequest) {
        // Loads at once and needs no ad unit ID, unlike the SDK's asynchronous, ID-checked load.
        loaded = true;
    }

    /** Sets the listener told when the ad closes. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the ad; the close is posted, so a listener set right after still hears it. */
    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
