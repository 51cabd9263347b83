/*
 * Activity that shows the native ad layout, initializes the Mobile Ads SDK and wires a refresh
 * button to loadAd, which also runs once at creation. loadAd disables the refresh button and
 * creates an AdLoader.Builder for an ad unit ID. onDestroy destroys the held nativeAd, when one is
 * set, before the normal teardown.
 */
package platform.tnts.tecvidogren.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;

import platform.tnts.tecvidogren.R;

public class NativeAdUtils extends AppCompatActivity {

    /**
     * Only touched in onDestroy; the null check there covers the case where no ad has been stored
     * in this field.
     */
    private NativeAd nativeAd;
    private Button refreshButton;
    private CheckBox startMutedCheckBox;
    private TextView videoStatusView;


    private void loadAd() {
        refreshButton.setEnabled(false);
        new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ad);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Views are looked up after setContentView, since findViewById searches the layout that
        // call inflated; loadAd needs refreshButton set before it runs.
        this.refreshButton = (Button) findViewById(R.id.btn_refresh);
        this.startMutedCheckBox = (CheckBox) findViewById(R.id.cb_start_muted);
        this.videoStatusView = (TextView) findViewById(R.id.tv_video_status);
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeAdUtils.this.loadAd();
            }
        });
        this.loadAd();
    }

    @Override
    protected void onDestroy() {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }
}
