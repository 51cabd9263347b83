/*
 * Shows the information screen, loads a native ad into its template view, and opens a web page
 * when its button is tapped.
 */
package platform.tnts.tecvidogren.settings;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import platform.tnts.tecvidogren.R;

public class InformationActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information);
        loadNativeAd();
    }

    private void loadNativeAd() {
        ColorDrawable background = new ColorDrawable(Color.YELLOW);
        // The Mobile Ads SDK is initialised before the loader below is built and asked for an ad.
        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");

        // The listener runs only when an ad arrives, and then fills the TemplateView with id
        // my_template; if loading fails, the template stays empty.
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

   					    TemplateView template = findViewById(R.id.my_template);
                        template.setNativeAd(nativeAd);
                    }
                })
                .build().loadAd(new AdRequest.Builder().build());
    }
    public void openWebPage(View view) {
        // ACTION_VIEW with an http URI passes the address to whichever installed app handles web
        // links.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://www.app-info.example"));
        startActivity(intent);
    }
}
