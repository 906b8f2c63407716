// Stand-in for the ads SDK (not the real SDK): just the members that this app calls.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; the SDK class also has onAdFailedToLoad and onAdClosed.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
