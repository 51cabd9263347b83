/*
 * Handles the full-screen lifecycle of a shown interstitial. Dismissal or a failure to show clears
 * the shared ad, and a successful show records the request time through the manager that started
 * the load.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class InterstitialContentCallback extends FullScreenContentCallback {
    final InterstitialLoadCallback loadCallback;
    InterstitialContentCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        InterstitialAdManager.interstitialAd = null;
        Log.d("TAG", "reklam The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        InterstitialAdManager.interstitialAd = null;
        Log.d("TAG", "reklam The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        loadCallback.interstitialAdManager.saveLastLoadTime(loadCallback.lastLoadTime);
        Log.d("TAG", "reklam The ad was shown.");
    }
}
