// Stand-in for the Facebook Audience Network SDK's InterstitialAd (ad services are not rebuilt):
// it never loads an ad, so isAdLoaded stays false and every flow goes on without one.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        // Never called back, unlike the SDK's.
        this.listener = listener;
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
