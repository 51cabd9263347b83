/*
 * Shows one native ad inside a placeholder frame and lets a refresh button load a replacement.
 * onCreate starts the Mobile Ads SDK, looks up the button, mute checkbox and status text, and then
 * loads the first ad; the lookups must come first because loadAd reads the button and the
 * checkbox. loadAd disables the button and requests an ad asynchronously. On success the callback
 * enables the button and showNativeAd destroys the previous ad, stores the new one and swaps it
 * into the placeholder. On failure the listener enables the button and shows a toast. The stored
 * ad is destroyed again in onDestroy.
 */
package platform.tnts.tecvidogren.utils.ads;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import platform.tnts.tecvidogren.R;

public class NativeAdUtils extends AppCompatActivity {
    /**
     * The ad on screen. It is destroyed when a newer ad replaces it and when the activity is
     * destroyed, so only one is held at a time.
     */
    private NativeAd nativeAd;
    private CheckBox startMutedCheckBox;
    private Button refreshButton;
    private TextView videoStatusText;


    private static void onAdsInitialized(InitializationStatus initializationStatus) {
        // Nothing to do once the SDK reports its initialization status.
    }

    private void onRefreshClick(View v) {
        // When the user clicks the refresh button, load a new ad.
        loadAd();
    }

    private void showNativeAd(NativeAd nativeAd) {
        // Destroy the old ad.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }

        // Save the new ad.
        this.nativeAd = nativeAd;

        // Get a reference to the view that holds the ad.
        FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);

        // Inflate an ad view.
        NativeAdView adView =
                (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
        // The view is inflated with no parent because it is attached to the placeholder just
        // below.
        populateAdView(nativeAd, adView);

        // Replace any existing ads.
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);

    }

    private void populateAdView(NativeAd nativeAd,
                                NativeAdView adView) {


    }

    private void loadAd() {
        // Ad unit that the loader requests from; every load uses this same unit.
        String videoAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

        // Disabled so a second load cannot start while one is pending. The loaded and failure
        // callbacks enable it again.
        refreshButton.setEnabled(false);

        AdLoader.Builder builder = new AdLoader.Builder(this, videoAdUnitId);

        // A loaded ad arrives through this callback; the listener added below handles only the
        // failure case.
        builder.forNativeAd(
                nativeAd -> {
                    refreshButton.setEnabled(true);
                    NativeAdUtils.this.showNativeAd(nativeAd);
                });


        // Configure the video options.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(startMutedCheckBox.isChecked()).build();
        // The mute setting is read from the checkbox while this request is built, so toggling it
        // applies only from the next load.
        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader =
                builder
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        // Re-enable the button and report the failure.
                                        refreshButton.setEnabled(true);
                                        Toast.makeText(NativeAdUtils.this,
                                                "Failed to load native ad: " + loadAdError.getMessage(),
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                })
                        .build();

        // loadAd returns at once; the result reaches the callbacks later.
        adLoader.loadAd(new AdRequest.Builder().build());

        // The status text is cleared each time a new load is requested.
        videoStatusText.setText("");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ad);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, NativeAdUtils::onAdsInitialized);

        refreshButton = findViewById(R.id.btn_refresh);
        startMutedCheckBox = findViewById(R.id.cb_start_muted);
        videoStatusText = findViewById(R.id.tv_video_status);



        // The button handler just reloads. Because loadAd disables the button until a result
        // arrives, taps during a load have no effect.
        refreshButton.setOnClickListener(this::onRefreshClick);
        loadAd();
    }


    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            // destroy frees the resources of the ad still held when the activity goes away.
            nativeAd.destroy();
        }
        super.onDestroy();
    }

}
