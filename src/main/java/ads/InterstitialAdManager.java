/*
 * Loads an AdMob interstitial at most once per seven minutes and shows it as soon as it arrives.
 * maybeLoadInterstitial compares the current time with a timestamp kept in SharedPreferences. If
 * enough time has passed, it starts a load whose InterstitialLoadCallback stores the ad in the
 * static field and calls showAdOrToast. Only InterstitialContentCallback writes the timestamp,
 * once the ad is actually shown, so a failed load or show leaves the next call free to try again.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdManager {
    private final Activity activity;
    /**
     * Shared across instances and set or cleared by the load and content callbacks. While it is
     * null, showAdOrToast shows a toast instead of an ad.
     */
    static InterstitialAd interstitialAd = null;

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                RequestConfiguration requestConfiguration =
                        MobileAds.getRequestConfiguration()
                                .toBuilder()
                                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                                .build();
                MobileAds.setRequestConfiguration(requestConfiguration);
            }
        });
    }

    private long getLastLoadTime() {
        SharedPreferences preferences = activity.getSharedPreferences("interstitial_ad_prefs", Context.MODE_PRIVATE);
        return preferences.getLong("last_load_time_interstitial", 0);
    }

    final void saveLastLoadTime(long timestamp) {
        SharedPreferences preferences = activity.getSharedPreferences("interstitial_ad_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("last_load_time_interstitial", timestamp);
        editor.apply();
    }

    final void showAdOrToast() {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            Toast.makeText(activity, "reklam Ad did not load", Toast.LENGTH_SHORT).show();
        }
    }

    public void maybeLoadInterstitial() {
        long currentTime = System.currentTimeMillis();
        long lastLoadTime = getLastLoadTime();
        Log.d("TAG", "reklam saati" + ((currentTime - lastLoadTime) > (7 * 60 * 1000)));

        // 7 * 60 * 1000 = 420000 ms. With no saved time the stored default of 0 makes the
        // difference huge, so the first call loads.
        if ((currentTime - lastLoadTime) >= (7 * 60 * 1000)) { // 7 dakika
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                    new InterstitialLoadCallback(this,currentTime));
        }
    }



}
