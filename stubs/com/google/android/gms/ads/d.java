// Stand-in for the ad SDK's ad request: it carries nothing, as no ad service is reached.
package com.google.android.gms.ads;

public class d {

    public static class a_2 {

        /** Builds a new request. */
        public d a() {
            return new d();
        }
    }
}
