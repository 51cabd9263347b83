/*
 * Receives the result of one interstitial load started by InterstitialAdManager and carries that
 * manager and the request time. On success it stores the ad in the manager's static field, shows
 * it at once and attaches an InterstitialContentCallback. On failure it clears the field and logs
 * the error's domain, code and message.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final InterstitialAdManager interstitialAdManager;
    /**
     * The request time from maybeLoadInterstitial, which is handed on to
     * InterstitialContentCallback and saved once the ad shows.
     */
    final long lastLoadTime;
    InterstitialLoadCallback(InterstitialAdManager interstitialAdManager,long lastLoadTime) {
        this.interstitialAdManager = interstitialAdManager;
        this.lastLoadTime = lastLoadTime;
    }
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        onInterstitialLoaded(ad);
    }

    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        InterstitialAdManager.interstitialAd = interstitialAd;
        interstitialAdManager.showAdOrToast(); // Show the ad immediately
        Log.i("interstitial", "reklam onAdLoaded");

        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("interstitial", loadAdError.getMessage());
        // Nothing is saved on failure, so the next maybeLoadInterstitial call may request again
        // right away.
        InterstitialAdManager.interstitialAd = null;
        String error =
                String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
        Log.d("TAG", "reklam The ad was shown. error"
                + error);
    }
}
