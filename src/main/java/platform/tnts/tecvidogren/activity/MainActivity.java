/*
 * Home screen: on creation it initializes the MobileAds and Chartboost SDKs, sets a font on the
 * menu labels, wires six menu tiles and a notifications button to other activities, and plays an
 * entrance animation. It then copies notification text from the launching intent into the private
 * preferences file your_shared_pref_name under messageForeground and titleForeground. That text
 * comes first from title/message extras, then from bodyShowNotify/titleShowNotify. The back key
 * does not leave directly; it opens a dialog offering to rate the app or to finish.
 */
package platform.tnts.tecvidogren.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.antonionicolaspina.revealtextview.RevealTextView;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.MobileAds;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.dinleme.MainPageDinle;
import platform.tnts.tecvidogren.dualar.MainPageEzber;
import platform.tnts.tecvidogren.firebase.showNotification;
import platform.tnts.tecvidogren.hafizaGame.hafizaMain;
import platform.tnts.tecvidogren.tecvid.TecvidKategoriler;

public class MainActivity extends AppCompatActivity {

    /**
     * Root layout found in onCreate and animated by animateLayout; null until then.
     */
    private LinearLayout mainLayout;
    /**
     * Filled from the message extra by handleExtras. It stays null when no such extra arrives, and
     * then the preferences write is skipped.
     */
    String storedMessage;
    String notifyBody;
    String storedTitle;
    SharedPreferences prefs;
    /**
     * Read by handleNotificationIntent along with notifyBody; both are null when the intent lacks
     * those extras.
     */
    String notifyTitle;
    private Button notifyButton;


    /**
     * Replaces the default back behavior: the activity only closes when the user picks the exit
     * button.
     */
    @Override
    public void onBackPressed() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogStyle);
        builder.setIcon(android.R.drawable.btn_star);
        builder.setTitle(R.string.cikis);
        builder.setMessage(R.string.oylamaYap);
        // Cancelable, so tapping outside or pressing back again dismisses the dialog and keeps the
        // activity open.
        builder.setCancelable(true);

        builder.setPositiveButton(R.string.oyla, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            // Opens the app's store page through a generic VIEW intent with a web address, so any
            // app that handles such links may respond. The activity stays open.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=platform.tnts.tecvidogren")));
            }
        });
        builder.setNegativeButton(R.string.cikisyap, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            // Only this choice ends the activity.
            finish();
            }
        });
        builder.show();
    }

    private void animateLayout(){
        Animation animAlphaImage = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.kutucuk);
        mainLayout.startAnimation(animAlphaImage);
    }

    /**
     * Scans the extras' key set for title and message, ignoring every other key. The scan only
     * records values; the write to preferences comes after it.
     */
    public void handleExtras() {
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                if (key.equals("title")) {
                    storedTitle = getIntent().getExtras().getString(key);
                    Log.d("TAG", "data çekme " + getIntent().getExtras().getString(key));
                } else if (key.equals("message")) {
                    storedMessage = getIntent().getExtras().getString(key);
                    Log.d("TAG", "data çekme: " + getIntent().getExtras().getString(key));
                }
            }
        }

        // The write depends only on the message. If the message is present and the title is
        // absent, storedTitle is null, and putString with null removes titleForeground.
        if (storedMessage != null) {
            prefs = getSharedPreferences("your_shared_pref_name", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = prefs.edit();
            editor2.putString("messageForeground", storedMessage);
            editor2.putString("titleForeground", storedTitle);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor2.apply();
        }
    }

    /**
     * Same storage step as handleExtras, keyed on the bodyShowNotify extra instead of message; a
     * missing title again yields null for titleForeground.
     */
    public void handleNotificationIntent() {
        Intent intent = getIntent();
        notifyBody = intent.getStringExtra("bodyShowNotify");
        notifyTitle = intent.getStringExtra("titleShowNotify");
        if (notifyBody != null) {
            prefs = getSharedPreferences("your_shared_pref_name", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = prefs.edit();
            editor2.putString("messageForeground", notifyBody);
            editor2.putString("titleForeground", notifyTitle);
            editor2.apply();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Empty listener: nothing here waits for ad initialization to finish.
        MobileAds.initialize(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {}
        });

        Chartboost.b().f();
        // The consent choice is made before startWithAppId is called.
        Chartboost.setPIDataUseConsent(this, Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL);
        Chartboost.startWithAppId(this,
                "YOUR_CHARTBOOST_APP_ID",
                "YOUR_CHARTBOOST_APP_SIGNATURE");

        mainLayout = (LinearLayout) findViewById(R.id.besmelem);
        notifyButton = (Button) findViewById(R.id.bildirimler);

        LinearLayout elifbaImage = (LinearLayout) findViewById(R.id.elifbaOgren);
        LinearLayout tecvidImage = (LinearLayout) findViewById(R.id.TecvidOgren);
        LinearLayout oyunImage = (LinearLayout) findViewById(R.id.oyunOynaMain);
        LinearLayout afacanImage = (LinearLayout) findViewById(R.id.afacanogren);
        LinearLayout dinlerBTN = (LinearLayout) findViewById(R.id.dinlemeler);
        LinearLayout hafizaBTN = (LinearLayout) findViewById(R.id.hafizaLinkId);


        // Each label is cast to RevealTextView, so the layout views must be that class. The result
        // is kept as a plain TextView because only setTypeface is used.
        TextView gokkusagi= (RevealTextView) findViewById(R.id.revealTextView);
        TextView gokkusagi2= (RevealTextView) findViewById(R.id.elifbaoyunMain);
        TextView gokkusagi3= (RevealTextView) findViewById(R.id.tecvidmain);
        TextView gokkusagi4= (RevealTextView) findViewById(R.id.dinleme);

        TextView afacanozelTV = (RevealTextView)findViewById(R.id.afacanlar);
        TextView hafizaTV = (RevealTextView)findViewById(R.id.hafizaColorId);

        // Five Typefaces are built from the same Ranc.ttf asset; myFont5 is shared by the last two
        // labels.
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/Ranc.ttf");
        Typeface myFont2 = Typeface.createFromAsset(getAssets(), "fonts/Ranc.ttf");
        Typeface myFont3 = Typeface.createFromAsset(getAssets(), "fonts/Ranc.ttf");
        Typeface myFont4 = Typeface.createFromAsset(getAssets(), "fonts/Ranc.ttf");
        Typeface myFont5 = Typeface.createFromAsset(getAssets(), "fonts/Ranc.ttf");
        gokkusagi.setTypeface(myFont);

        gokkusagi2.setTypeface(myFont2);

        gokkusagi4.setTypeface(myFont3);
        gokkusagi3.setTypeface(myFont4);

        afacanozelTV.setTypeface(myFont5);
        hafizaTV.setTypeface(myFont5);


        // Each listener builds an explicit intent for one screen and starts it from this activity,
        // which is not finished.
        elifbaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent elifbaOgrenActivityKategoriler = new Intent(getApplicationContext(), ElifbaOgrenKategoriler.class);
                startActivity(elifbaOgrenActivityKategoriler);
            }
        });

        tecvidImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tecvidOgren = new Intent(getApplicationContext(), TecvidKategoriler.class);
                startActivity(tecvidOgren);
            }
        });

        oyunImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent oyunMain2 = new Intent(getApplicationContext(), OyunKategoriler.class);
                startActivity(oyunMain2);
            }
        });

        dinlerBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), MainPageDinle.class);
                startActivity(intent);
            }
        });

        afacanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainPageEzber.class);
                startActivity(intent);
            }
        });

        hafizaBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent oyunMain2 = new Intent(getApplicationContext(), hafizaMain.class);
                startActivity(oyunMain2);
            }
        });

        // The notifications button opens the showNotification activity.
        notifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), showNotification.class);
                startActivity(i);
            }
        });

        // Order below: animation first, then handleExtras, then handleNotificationIntent. Both
        // handlers write the same two keys, so when both sets of extras are present, the later
        // call's values replace the earlier ones.
        animateLayout();
        handleExtras();
        handleNotificationIntent();
    }
}
