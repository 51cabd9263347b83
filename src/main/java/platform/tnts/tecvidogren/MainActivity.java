package platform.tnts.tecvidogren;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.text.LanguageUpdater;

import platform.tnts.tecvidogren.firebase.showNotification;
import platform.tnts.tecvidogren.pages.HafizaPage;
import platform.tnts.tecvidogren.pages.HarfPratikleriPage;
import platform.tnts.tecvidogren.pages.OyunlarPage;
import platform.tnts.tecvidogren.pages.SurahEzberlemePage;
import platform.tnts.tecvidogren.pages.TecvidPage;
import platform.tnts.tecvidogren.settings.InformationActivity;
import platform.tnts.tecvidogren.settings.SettingsActivity;
import platform.tnts.tecvidogren.shadowGame.MatchingShadowGameActivity;
import platform.tnts.tecvidogren.sureDinleme.MixSureEzberleme;

/**
 * Home screen: opens the feature pages and copies notification text into "your_shared_pref_name",
 * where showNotification reads it back.
 */
public class MainActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set on the first back press and cleared 3000 ms later by handleExitPress.
     */
    private boolean backPressedOnce = false;

    String titleForeground;
    String messageForeground;
    String titleShowNotify;
    String bodyShowNotify;

    SharedPreferences sharedPrefs;
    private SharedPreferences prefs;

    // Ayarlar butonu tanımı


    private Button notificationsButton, settingsButton, infoButton;

    private Button shadowButton;

    private void startEntryAnimation() {
        // Animasyonu yükle ve başlat
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext() , R.anim.kutucuk);
        // besmelemLayout must already be assigned, so this runs only after the findViewById calls
        // in onCreate.
        besmelemLayout.startAnimation(anim);

    }
    private LinearLayout besmelemLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        besmelemLayout = findViewById(R.id.besmelem);
        notificationsButton = findViewById(R.id.bildirimler);
        settingsButton = findViewById(R.id.settings);
        infoButton = findViewById(R.id.info);
        shadowButton = findViewById(R.id.shadow);

        // Đặt OnClickListener cho nút Settings
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent (getApplicationContext(), SettingsActivity.class);
                startActivity(intent);
            }
        });
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), InformationActivity.class);
                startActivity(intent);
            }
        });

        shadowButton.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), MatchingShadowGameActivity.class);
            startActivity(intent);
        });

        notificationsButton.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), showNotification.class);
            startActivity(intent);
        });

        // Order matters: both store methods write the same two keys, so intent extras stored
        // second overwrite the "title"/"message" extras.
        startEntryAnimation();
        storeExtrasForNotification();
        storeIntentNotification();

        // Applica la lingua salvata
        applyAppLanguage();
    }





    public void storeExtrasForNotification () {
        //storing data in local sharedpreadh.
        //On background
        if (this.getIntent().getExtras() != null) {
            // Only the "title" and "message" keys are read; every other extra is ignored.
            for (String key : this.getIntent().getExtras().keySet()) {
                if (key.equals("title")) {
                    titleForeground = this.getIntent().getExtras().getString(key);
                    Log.d("TAG", "data çekme " + this.getIntent().getExtras().getString(key));

                } else if (key.equals("message")) {
                    messageForeground = this.getIntent().getExtras().getString(key);
                    Log.d("TAG", "data çekme: " + this.getIntent().getExtras().getString(key));
                }
            }
        }
        //if getting data from notification
        if (messageForeground != null) {
            // Writes only when a message exists; a title with no message is dropped, and a null
            // title removes the stored title key.
            sharedPrefs = getSharedPreferences("your_shared_pref_name", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit(); // Get an editor instance to modify the data
            editor.putString("messageForeground", messageForeground);
            editor.putString("titleForeground", titleForeground);
            editor.apply(); // Save changes to shared preferences
        }
    }


    public void storeIntentNotification () {
        Intent intent = getIntent();

        // Both are null when the activity was not opened from the notification built by
        // MyFirebaseMessagingServicee.
        bodyShowNotify = intent.getStringExtra("bodyShowNotify");
        titleShowNotify = intent.getStringExtra("titleShowNotify");
        if (bodyShowNotify != null){
            sharedPrefs = getSharedPreferences("your_shared_pref_name", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit(); // Get an editor instance to modify the data
            editor.putString("messageForeground", bodyShowNotify);
            editor.putString("titleForeground", titleShowNotify);
            editor.apply(); // Save changes to shared preferences
        }
    }


//called when the back button is pressed.
    @Override
    public void onBackPressed() {
        //When a user presses the back button and has not rated the application yet, the user is prompted to rate it.
        SharedPreferences sharedPreferences = getSharedPreferences("MyRateFile", Context.MODE_PRIVATE);
        // A missing key reads as false, so the prompt shows until the user rates.
        boolean isRated = sharedPreferences.getBoolean("isRated", false);

        // Until rated, back never exits directly; it always shows the rating dialog.
        if (isRated == false) {
            showRateDialog();
        }else {
            handleExitPress();                // If the user has rated, pressing the back button twice closes the application.
        }
    }

//    Function to ask for a review
    public void showRateDialog() {
        // Create the AlertDialog using a Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogStyle);
        // Set the icon and title
        builder.setIcon(android.R.drawable.btn_star);
        builder.setTitle(R.string.cikis);
        builder.setMessage(R.string.oylamaYap);
        // Dismissing the dialog leaves the app open and isRated unchanged, so the next back press
        // asks again.
        builder.setCancelable(true);

        // Set the positive button
        builder.setPositiveButton(R.string.oyla,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            // Open the Play Store page
                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=platform.tnts.tecvidogren")
                            )
                    );
                //Since we know that the user did the rating, we assign Boolean data to true.
                SharedPreferences sharedPreferences = getSharedPreferences("MyRateFile", MODE_PRIVATE);
                // Only the positive button records the rating; the negative button just finishes,
                // so the prompt returns on the next launch.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isRated", true);
                editor.apply();
                finish();
            }
        });
        // Set the negative button
        builder.setNegativeButton(R.string.cikisyap, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // User clicks no button, close app.
                finish();
                }
        });


        // Create the AlertDialog
        AlertDialog dialog = builder.create();

        // Show the AlertDialog
        dialog.show();
    }



//exits only when the back button is pressed twice within three seconds.
    public void handleExitPress() {
        // A second press within 3000 ms falls through to the default back behaviour.
        if (backPressedOnce) {
            super.onBackPressed();
            return;

        }
        backPressedOnce = true;
        Toast.makeText(this , R.string.exitDouble, Toast.LENGTH_SHORT).show();
        // Runs on the thread that created the Handler, here the main thread, so the flag is not
        // written concurrently.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 3000); // reset pressed timer interval
    }


    // Method to apply the language to the app
    public void applyAppLanguage() {
        // Obtiene el idioma seleccionado en las preferencias compartidas
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty default means no language was chosen; the device language is then kept.
        String language = prefs.getString("app_language", "");
        if (!language.isEmpty()) {
            // Obtén el idioma actual de la configuración del dispositivo
            String currentLanguage = null;
            // Below API 24 currentLanguage stays null, so the saved language is always applied
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentLanguage = getResources().getConfiguration().getLocales().get(0).getLanguage();
            }

            // Compara el idioma actual con el idioma guardado
            if (!language.equals(currentLanguage)) {
                LanguageUpdater languageUpdater = new LanguageUpdater(this);

                // Establecer el nuevo idioma
                languageUpdater.setLanguage(language);
            }
        }
    }


//    Function to go to activities when clicked on buttons
    public void gotoActivity(View view) {
        Intent intent = null;

        // An id with no case leaves intent null and nothing starts.
        switch (view.getId()) {
            case R.id.elifbaPractice:

                intent = new Intent(getApplicationContext(), HarfPratikleriPage.class);
                break;
            case R.id.tajweed:
                intent = new Intent(getApplicationContext(), TecvidPage.class);
                break;
            case R.id.prayerSurah:
                intent = new Intent(getApplicationContext(), SurahEzberlemePage.class);
                break;
            case R.id.listenQuran:
                intent = new Intent(getApplicationContext(), MixSureEzberleme.class);
                break;
            case R.id.elifbaGame:
                intent = new Intent(getApplicationContext(), OyunlarPage.class);
                break;
            case R.id.memoryGame:
                intent = new Intent(getApplicationContext(),HafizaPage.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }

    }
}
