// Stand-in for the ads SDK (not the real SDK): just the members that this app calls.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * No settings can be added, unlike the SDK's Builder.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
