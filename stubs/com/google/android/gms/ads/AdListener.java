/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not served here).
 * The callbacks an ad makes; each does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
