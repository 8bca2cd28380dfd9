// Stand-in for Google's mobile ads SDK: the ad events the app listens to, each doing nothing unless
// overridden.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
