/* Stand-in for the Google Mobile Ads SDK (not served by a reachable registry): it serves no ads. */
package com.google.android.gms.ads.nativead;

/** No ad is ever loaded, so no instance is ever handed out. */
public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
