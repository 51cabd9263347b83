/*
 * Requests an AdMob rewarded ad at most once per thirty minutes and shows it as soon as it loads.
 * loadRewardedAd checks that no ad is held and that enough time has passed since the timestamp in
 * SharedPreferences, starts the load and saves the request time at once. The load callback stores
 * the ad and calls showRewardedAd. The full-screen callback then drops the ad on dismissal or
 * failure, which lets a later load proceed.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdManager {
    private RewardedAd rewardedAd;
    private final Context context;
    /**
     * Static, so every instance requests the ID passed to the most recently constructed
     * RewardedAdManager.
     */
    private static String adUnitId = ""; // Varsayılan birim kimliği

    public RewardedAdManager(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;

        // Initialize Mobile Ads SDK
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Handle initialization complete
                RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .build();
                MobileAds.setRequestConfiguration(configuration);
            }
        });
    }

    private long getLastLoadTime() {
        SharedPreferences prefs = context.getSharedPreferences("RewardedAdPrefs", Context.MODE_PRIVATE);
        return prefs.getLong("last_load_time", 0);
    }

    private void saveLastLoadTime(long time) {
        SharedPreferences prefs = context.getSharedPreferences("RewardedAdPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("last_load_time", time);
        editor.apply();
    }

    public void loadRewardedAd() {
        long currentTime = System.currentTimeMillis();
        long lastLoadTime = getLastLoadTime();
        Log.d("RewardedAdUtils", "reklam  time " + ((currentTime - lastLoadTime) >= (30 * 60 * 1000)));

        // Both conditions must hold: 30 * 60 * 1000 = 1800000 ms must have passed, and no ad may
        // be held. An ad that has loaded but not yet been dismissed blocks new loads.
        if (rewardedAd == null && (currentTime - lastLoadTime) >= (30 * 60 * 1000)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(context, adUnitId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("RewardedAdUtils", "reklam onAdFailedToLoad: " + loadAdError.getMessage());
                    rewardedAd = null;
                    // The timestamp was saved when this request went out, so this call requests
                    // again only if thirty minutes have passed since then. Otherwise the time
                    // check makes it return without loading.
                    loadRewardedAd();
                }

                @Override
                public void onAdLoaded(RewardedAd ad) {
                    onRewardedAdLoaded(ad);
                }

                public void onRewardedAdLoaded(RewardedAd ad) {
                    Log.d("RewardedAdUtils", "reklam onAdLoaded");
                    rewardedAd = ad;
                    showRewardedAd();
                }
            });
            // Saved right after the request starts and before its result arrives, so a failed load
            // still counts against the thirty-minute window.
            saveLastLoadTime(currentTime);
        }
    }

    public void showRewardedAd() {
        // If it is called before any ad has loaded, or after the full-screen callback has cleared
        // it, it only logs and returns.
        if (rewardedAd == null) {
            Log.d("RewardedAdUtils", "reklam The rewarded interstitial ad wasn't ready yet." + rewardedAd);
            return;
        }

        // A fresh callback is set before each show. Clearing rewardedAd on dismissal or failure is
        // what lets loadRewardedAd pass its null check again.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed
                rewardedAd = null;
                Log.d("RewardedAdUtils", "reklam onAdDismissedFullScreenContent");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show
                Log.d("RewardedAdUtils", "reklam onAdFailedToShowFullScreenContent: " + adError.getMessage());
                rewardedAd = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown
                Log.d("RewardedAdUtils", "reklam onAdShowedFullScreenContent");
            }
        });

        // The context given to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        Activity activityContext = (Activity) context;
        rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.d("RewardedAdUtils", "reklam The user earned the reward.");
            }
        });
    }

}
