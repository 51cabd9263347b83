package ads;

import android.util.Log;

import c4.b_2;
import c4.l_2;

class InterstitialContentCallback extends l_2 {
    final InterstitialLoadCallback loadCallback;
    InterstitialContentCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
    @Override
    public void b() {
        // Called when fullscreen content is dismissed.
        InterstitialAdManager.interstitialAd = null;
        Log.d("TAG", "reklam The ad was dismissed.");
    }

    @Override
    public void c(b_2 adError) {
        // Called when fullscreen content failed to show.
        InterstitialAdManager.interstitialAd = null;
        Log.d("TAG", "reklam The ad failed to show.");
    }

    @Override
    public void e() {
        // Called when fullscreen content is shown.
        loadCallback.interstitialAdManager.saveLastLoadTime(loadCallback.lastLoadTime);
        Log.d("TAG", "reklam The ad was shown.");
    }
}
