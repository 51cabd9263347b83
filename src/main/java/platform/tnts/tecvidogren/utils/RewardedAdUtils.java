/*
 * Activity that shows the rewarded layout and starts Mobile Ads SDK initialization on creation;
 * the completion listener is empty, so nothing here waits for or reacts to the initialization
 * result.
 */
package platform.tnts.tecvidogren.utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import platform.tnts.tecvidogren.R;

public class RewardedAdUtils extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rewarded);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }
}
