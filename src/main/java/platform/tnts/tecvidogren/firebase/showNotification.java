/*
 * Screen that shows the last stored push-notification title and message, a native ad, and actions
 * to share the message, share or rate the app. onCreate binds the views, fills them from the
 * "your_shared_pref_name" preferences and then requests the ad. Those preferences are written by
 * MainActivity when it is opened from a notification. Pressing back reopens MainActivity and then
 * asks the rewarded-ad manager to load. The rate action sets the "isRated" flag that
 * MainActivity's back handling reads.
 */
package platform.tnts.tecvidogren.firebase;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ShareCompat;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import platform.tnts.tecvidogren.MainActivity;
import platform.tnts.tecvidogren.R;

import ads.RewardedAdManager;

public class showNotification extends androidx.appcompat.app.AppCompatActivity    {

    private RewardedAdManager interstitialAd;
    private Button shareButton;
    String shareText = "uygulamayı paylaş";
    TextView titleView , messageView;
    /**
     * Copies of the title and message last read from preferences; they stay "" when nothing is
     * stored.
     */
    String  titleData ="" , messageData= "";
    String appUrl = "https://play.google.com/store/apps/details?id=platform.tnts.tecvidogren&hl=tr";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_notification);
            // The field named interstitialAd holds this RewardedAdManager; onBackPressed uses it.
            interstitialAd = new RewardedAdManager(this , "ca-app-pub-0000000000000000/0000000002");
        Log.d("MainActivity", "reklam notify 1"+ interstitialAd);

        messageView = findViewById(R.id.text2);
        titleView = findViewById(R.id.text1);

        shareButton = findViewById(R.id.paylas);
        // Must follow the findViewById calls above, because it writes into titleView and
        // messageView.
        loadSavedMessage();
        loadNativeAd();

    }

    private void loadNativeAd() {

        ColorDrawable backgorundColorShape = new ColorDrawable(Color.YELLOW);

        // Initializes the Mobile Ads SDK before the native ad request below.
        MobileAds.initialize(this);
        AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000001")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Show the ad.
                            TemplateView template = findViewById(R.id.my_template);
                            template.setNativeAd(nativeAd);

                    }
                })
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.loadAd(adRequest);
    }



    // Get message saved in shared preferences.
    private void loadSavedMessage() {
        // check if there is any message saved in local sharedprefereances
        SharedPreferences sharedPref = getSharedPreferences("your_shared_pref_name", MODE_PRIVATE);
       // The value under "messageData" goes into messageView and the one under "titleData" into
       // titleView. The same pairing holds for the Foreground keys below.
       String dataTitle = sharedPref.getString("messageData", null);
       String dataText = sharedPref.getString("titleData", null);
       String foregroundTitle = sharedPref.getString("messageForeground", null);
       String foregroundText = sharedPref.getString("titleForeground", null);
        // if getting a message from backgound notification
        if (dataTitle != null ) {
            titleData = sharedPref.getString("titleData", null);
            messageData = sharedPref.getString("messageData", null);
            titleView.setText(dataText);
            messageView.setText(dataTitle);
        }
        // if getting message from foreground notification
        if (foregroundTitle != null ) {
            titleData = sharedPref.getString("titleForeground", null);
            messageData = sharedPref.getString("messageForeground", null);
            titleView.setText(foregroundText);
            messageView.setText(foregroundTitle);
        }
    }



    @Override
    public void onBackPressed() {
        // CLEAR_TOP closes the activities above an existing MainActivity, including this screen
        // when MainActivity sits below it in the task.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Log.d("MainActivity", "reklam notify 2"+ interstitialAd);
        // interstitialAd is assigned in onCreate, so this load call is the path taken after
        // creation, and super.onBackPressed is skipped.
        if (interstitialAd != null) {
            interstitialAd.loadRewardedAd();
        }else
            super.onBackPressed();
    }

    // shareButton button to share message with the other applications
    public void shareMessage(View view) {
        // Getting text views
        TextView sampletextView2 = findViewById(R.id.text1);

        // Reads the text on screen rather than the fields, so the share matches what is shown:
        // text1 holds the title and text2 the body.
        TextView sampletextView1 = findViewById(R.id.text2);
        //when sending intent to an application that works with text, what is filled in as a text will be sent.
        String notificationTitle = sampletextView2.getText().toString();
        String notificationBody = sampletextView1.getText().toString();
        // Example: title "Hi" and body "News" give "Hi\n\nNews".
        String shareText = notificationTitle + "\n\n" + notificationBody;

        ShareCompat.IntentBuilder.from(this)
                .setText(shareText)
                .setType("text/plain")
                .startChooser();
    }


    // Share application with other applications.
    //handles sharing content
    // Click on share button changes its background then opens the share options.
    public void shareMyApp(View view) {

        // The new background stays for the rest of this activity's life; nothing here sets it
        // back.
        shareButton.setBackgroundResource(R.drawable.corner2);

        // The body is shareText alone; the store link goes only in the subject.
        ShareCompat.IntentBuilder.from(this)
                .setText(shareText)
                .setSubject(appUrl)
                .setType("text/plain")
                .startChooser();
    }

    public void voteApp(View view) {
        // Stores the flag before opening the store, so MainActivity's back press then uses
        // double-press exit instead of the rate dialog.
        SharedPreferences.Editor editor = getSharedPreferences("MyRateFile", MODE_PRIVATE).edit();
        editor.putBoolean("isRated", true);
        editor.apply();
        String packageName = getPackageName();
        // Builds the store link from the running package name.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + "play.google.com/store/apps/details?id=" + packageName ));
        startActivity(i);
    }
}
