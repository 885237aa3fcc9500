package com.google.android.gms.ads;

/** Stand-in for the ads SDK's listener (the SDK is not served here); no ad ever calls it. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
