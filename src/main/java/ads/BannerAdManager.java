/*
 * Shows an AdMob adaptive banner inside a layout the caller supplies, keeping the one AdView it
 * last created in a static field for the pause, resume and destroy helpers. loadBanner starts the
 * SDK and sets the request configuration, then posts loadBannerAd to the layout. loadBannerAd
 * checks connectivity, replaces the view, sizes it from the layout's width and requests an ad.
 * Failures it treats as recoverable are retried with exponential backoff, counted in a static
 * retryCount that every banner shares.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Arrays;
import java.util.List;

public abstract class BannerAdManager {
    private static AdView bannerView;
    /**
     * Counts consecutive failed loads awaiting a retry. It sets the backoff delay and is zeroed on
     * success or when retries stop.
     */
    private static int retryCount = 0; // Yeniden deneme sayısını takip etmek için

    /**
     * These lifecycle helpers act only on the AdView most recently created by loadBannerAd. They
     * do nothing before the first one exists.
     */
    public static void destroyAdView() {
        if (bannerView != null) {
            Log.d("tag", "reklam destroyAdView" + bannerView);
            bannerView.destroy();
        }
    }
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
    }

    public static void pauseAdView() {
        if (bannerView != null) {
            Log.d("tag", "reklam pauseAdView" + bannerView);
            bannerView.pause();
        }
    }
    public static void resumeAdView() {
        if (bannerView != null) {
            Log.d("tag", "reklam resumeAdView" + bannerView);
            bannerView.resume();
        }
    }

    public static void showBanner(Activity activity, ViewGroup bannerAdLayout) {
        loadBanner(activity, bannerAdLayout, null);
    }
        /**
         * Static, and overwritten only by a non-null argument, so showBanner, which passes null,
         * reuses whatever ID an earlier loadBanner call set.
         */
        private static String adUnitId = "YOUR_BANNER_AD_UNIT_ID"; // Varsayılan birim kimliği
    public static void loadBanner(Activity activity, ViewGroup bannerAdLayout, String adUnitid) {
        if(adUnitid != null){
            adUnitId = adUnitid;
        }
        // Google Mobile Ads SDK'yı başlat
        MobileAds.initialize(activity, initializationStatus -> {
            onMobileAdsInitialized(initializationStatus);
        });

        // Test cihaz kimlerini yapılandır
        List<String> testDeviceIds = Arrays.asList(new String[]{"YOUR_TEST_DEVICE_ID"});
        RequestConfiguration configuration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .build();
        MobileAds.setRequestConfiguration(configuration);

        // Built from the first configuration, so the configuration left in effect keeps the
        // child-directed tag alongside the test device IDs.
        RequestConfiguration newConfiguration =
                configuration.toBuilder()
                        .setTestDeviceIds(testDeviceIds)
                        .build();
        MobileAds.setRequestConfiguration(newConfiguration);

        // Reklamı gecikmeli olarak yükle
        bannerAdLayout.post(new Runnable() {
            @Override
            public void run() {
                // Reads the static field when the runnable runs, so a loadBanner call with another
                // ID made before then changes which unit is requested.
                loadBannerAd(activity, bannerAdLayout, adUnitId);
            }
        });
    }
    private static void loadBannerAd(Activity activity, ViewGroup bannerAdLayout, String adUnitId) {
        // Without a network it returns without adding a view or scheduling a retry, so an earlier
        // banner stays in the layout.
        if (!isNetworkConnected(activity)) {
            Log.d("reklam Ad failed load", "No network connection");
            return;
        }

        // AdView nesnesini oluştur
        // Only the view that removeAllViews drops below is destroyed; a banner on another screen
        // stays.
        if (bannerView != null && bannerView.getParent() == bannerAdLayout) {
            bannerView.destroy();
        }
        bannerView = new AdView(activity);
        bannerView.setAdUnitId(adUnitId);

        // Banner reklamı ekrana ekleyin
        bannerAdLayout.removeAllViews();
        bannerAdLayout.addView(bannerView);

        // Reklam boyutunu ayarlayın
        AdSize adSize = getAdSize(activity, bannerAdLayout);
        bannerView.setAdSize(adSize);

        // Reklam isteği oluşturun
        AdRequest adRequest = new AdRequest.Builder().build();

        // Banner reklamı yükleyin
        bannerView.loadAd(adRequest);

        // Reklam yükleme olaylarını dinleyin
        AdView loadedView = bannerView;
        // The listener holds loadedView rather than the static field, so a retry is posted on the
        // view that failed even if bannerView has been replaced since.
        loadedView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.d("reklam Ad failed load", adError.getMessage());
                // Retries only codes 0, 2 and 3. As retryCount goes from 0 to 4 the delays are
                // 1000, 2000, 4000, 8000 and 16000 ms. A sixth failure in a row finds retryCount
                // at 5 and resets it.
                if (retryCount < 5 && (adError.getCode() == 0 || adError.getCode() == 3 || adError.getCode() == 2)) {
                    long retryDelay = (long) (1000 * Math.pow(2, retryCount)); // Exponential backoff
                    retryCount++;
                    loadedView.postDelayed(() -> retryLoadBanner(activity, bannerAdLayout, adUnitId), retryDelay);
                } else {
                    retryCount = 0; // Sıfırla ve daha fazla denemeyi durdur
                    Log.d("reklam Ad failed load", "Max retries reached or unrecoverable error");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                retryCount = 0; // Reklam başarıyla yüklendiğinde sıfırla
            }
        });
    }
    private static void retryLoadBanner(Activity activity, ViewGroup bannerAdLayout, String adUnitId) {
        loadBannerAd(activity, bannerAdLayout, adUnitId);
    }
    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
    /**
     * Takes the layout's width in pixels, or the screen width if the layout is not measured yet,
     * and converts it to dp. For example, 1080 px at density 2.75 gives 392 dp, because the cast
     * truncates 392.7.
     */
    private static AdSize getAdSize(Activity activity, ViewGroup bannerAdLayout) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = bannerAdLayout.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }








}
