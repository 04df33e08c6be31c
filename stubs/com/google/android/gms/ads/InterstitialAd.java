/* Stand-in for the ad service (not served here): no network, no ads shown; only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

/** loadAd loads an ad at once and tells the listener; show() of a loaded ad opens and closes it at once. */
public class InterstitialAd {
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
