/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not served here).
 * A request carries nothing, as there is no ad network to ask.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
