package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import c4.g_2;
import c4.l_2;
import c4.m_2;
import c4.p_2;
import c4.t_2;

import com.google.android.gms.ads.MobileAds;

import i4.c_2;

import y4.a_2;

public class RewardedAdManager {
    private a_2 rewardedAd;
    private final Context context;
    /**
     * Static and set by every constructor, so the most recently built manager's id is used by all
     * instances.
     */
    private static String adUnitId = ""; // Varsayılan birim kimliği

    public RewardedAdManager(Context context, String adUnitId) {
        // Must be an Activity, because showRewardedAd casts it to one.
        this.context = context;
        this.adUnitId = adUnitId;

        // Initialize Mobile Ads SDK
        MobileAds.c(context, new c_2() {
            @Override
            public void a(i4.b_2 initializationStatus) {
                // Handle initialization complete
                t_2 configuration = MobileAds.a().f()
                        .c(1)
                        .a();
                MobileAds.d(configuration);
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

        // Loads only when no ad is held and 30 * 60 * 1000 = 1800000 ms have passed since the last
        // request.
        if (rewardedAd == null && (currentTime - lastLoadTime) >= (30 * 60 * 1000)) {
            g_2 adRequest = new g_2.a_2().g();
            a_2.b(context, adUnitId, adRequest, new y4.b_2() {
                @Override
                public void a(m_2 loadAdError) {
                    Log.d("RewardedAdUtils", "reklam onAdFailedToLoad: " + loadAdError.c());
                    rewardedAd = null;
                    // This retry passes the time check only once the 30-minute window has elapsed,
                    // because the request time was already saved.
                    loadRewardedAd();
                }

                @Override
                public void b(Object ad) {
                    onRewardedAdLoaded((a_2) ad);
                }

                public void onRewardedAdLoaded(a_2 ad) {
                    Log.d("RewardedAdUtils", "reklam onAdLoaded");
                    rewardedAd = ad;
                    // A loaded ad is shown immediately rather than kept for later.
                    showRewardedAd();
                }
            });
            // Saved when the request is sent, whether it later succeeds or fails.
            saveLastLoadTime(currentTime);
        }
    }

    public void showRewardedAd() {
        if (rewardedAd == null) {
            Log.d("RewardedAdUtils", "reklam The rewarded interstitial ad wasn't ready yet." + rewardedAd);
            return;
        }

        rewardedAd.c(new l_2() {
            @Override
            public void b() {
                // Called when ad is dismissed
                rewardedAd = null;
                Log.d("RewardedAdUtils", "reklam onAdDismissedFullScreenContent");
            }

            @Override
            public void c(c4.b_2 adError) {
                // Called when ad fails to show
                Log.d("RewardedAdUtils", "reklam onAdFailedToShowFullScreenContent: " + adError.c());
                rewardedAd = null;
            }

            @Override
            public void e() {
                // Called when ad is shown
                Log.d("RewardedAdUtils", "reklam onAdShowedFullScreenContent");
            }
        });

        Activity activityContext = (Activity) context;
        rewardedAd.d(activityContext, new p_2() {
            @Override
            public void a(x4.b_2 rewardItem) {
                Log.d("RewardedAdUtils", "reklam The user earned the reward.");
            }
        });
    }

}
