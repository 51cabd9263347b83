package ads;

import android.util.Log;

import c4.m_2;

import p4.a_2;
import p4.b_2;

class InterstitialLoadCallback extends b_2 {
    final InterstitialAdManager interstitialAdManager;
    /**
     * The time the load request began. It is saved only once the ad is shown.
     */
    final long lastLoadTime;
    InterstitialLoadCallback(InterstitialAdManager interstitialAdManager,long lastLoadTime) {
        this.interstitialAdManager = interstitialAdManager;
        this.lastLoadTime = lastLoadTime;
    }
    @Override
    public void b(Object ad) {
        onInterstitialLoaded((a_2) ad);
    }

    public void onInterstitialLoaded(a_2 interstitialAd) {
        // Stored before showAdOrToast, because that method reads this static field.
        InterstitialAdManager.interstitialAd = interstitialAd;
        interstitialAdManager.showAdOrToast(); // Show the ad immediately
        Log.i("interstitial", "reklam onAdLoaded");

        interstitialAd.c(new InterstitialContentCallback(this));
    }

    @Override
    public void a(m_2 loadAdError) {
        Log.i("interstitial", loadAdError.c());
        // Clearing the ad makes any later showAdOrToast show the toast instead.
        InterstitialAdManager.interstitialAd = null;
        String error =
                String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.b(), loadAdError.a(), loadAdError.c());
        Log.d("TAG", "reklam The ad was shown. error"
                + error);
    }
}
