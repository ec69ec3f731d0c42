// Stand-in for the Google Mobile Ads SDK's AdListener (ad services are not rebuilt): the
// callbacks the app overrides. No ad ever loads, so none of them is called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
