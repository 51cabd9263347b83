package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import c4.g_2;
import c4.t_2;

import com.google.android.gms.ads.MobileAds;

import i4.c_2;

import p4.a_2;

public class InterstitialAdManager {
    private final Activity activity;
    /**
     * Static, so all managers share one loaded ad. It is set by InterstitialLoadCallback and
     * cleared by the callbacks.
     */
    static a_2 interstitialAd = null;

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
        MobileAds.c(activity, new c_2() {
            @Override
            public void a(i4.b_2 initializationStatus) {
                t_2 requestConfiguration =
                        MobileAds.a()
                                .f()
                                .c(1)
                                .a();
                MobileAds.d(requestConfiguration);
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

    /**
     * Shows a toast instead of an ad when none is loaded or the last one was cleared.
     */
    final void showAdOrToast() {
        if (interstitialAd != null) {
            interstitialAd.e(activity);
        } else {
            Toast.makeText(activity, "reklam Ad did not load", Toast.LENGTH_SHORT).show();
        }
    }

    public void maybeLoadInterstitial() {
        long currentTime = System.currentTimeMillis();
        long lastLoadTime = getLastLoadTime();
        // This log uses > while the check below uses >=, so the two disagree at exactly 420000 ms.
        Log.d("TAG", "reklam saati" + ((currentTime - lastLoadTime) > (7 * 60 * 1000)));

        // 7 * 60 * 1000 = 420000 ms. The time is saved only when an ad is actually shown, so
        // failed or unshown loads do not start the wait.
        if ((currentTime - lastLoadTime) >= (7 * 60 * 1000)) { // 7 dakika
            g_2 adRequest = new g_2.a_2().g();
            a_2.b(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                    new InterstitialLoadCallback(this,currentTime));
        }
    }



}
