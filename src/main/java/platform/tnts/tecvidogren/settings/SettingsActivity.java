/*
 * Keeps two settings in the default SharedPreferences. Language buttons store a language code
 * under "app_language", hand it to LanguageUpdater and recreate the activity. Radio buttons store
 * their tag under "isTafsirShow". onCreate attaches the radio listener, then restores the saved
 * choice, so restoring it also saves the same tag again.
 */
package platform.tnts.tecvidogren.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.text.LanguageUpdater;
import platform.tnts.tecvidogren.R;

public class SettingsActivity extends AppCompatActivity {
    private SharedPreferences prefs;
    private String savedTafsir;

    private RadioGroup radioGroup;


    public void onRadioButtonClicked(View view) {


    }

    /**
     * Each language button's id maps to a two-letter code; an id not listed leaves the code empty,
     * and the empty code is still saved and applied.
     */
    public void changeLanguage(View view) {
        String languageCode = "";
        switch (view.getId()) {
            case R.id.ar:
                languageCode = "ar";
                break;
            case R.id.de:
                languageCode = "de";
                break;
            case R.id.en:
                languageCode = "en";
                break;
            case R.id.es:
                languageCode = "es";
                break;
            case R.id.fr:
                languageCode = "fr";
                break;
            case R.id.in:
                languageCode = "in";
                break;
            case R.id.ru:
                languageCode = "ru";
                break;
            case R.id.tr:
                languageCode = "tr";
                break;
            case R.id.uz:
                languageCode = "uz";
                break;
        }

        // Debugging: Selected language'i logcat'e yazdır
        Log.d("Language", "Selected Language: " + languageCode);

        // prefs is set in onCreate, before any button can be tapped; apply() writes in the
        // background.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("app_language", languageCode);
        editor.apply();

        // LanguageUpdater sınıfını kullanarak dil ayarını güncelle
        LanguageUpdater languageUpdater = new LanguageUpdater(this);
        // The new code is applied before recreate() so that the rebuilt activity loads its text in
        // that language.
        languageUpdater.setLanguage(languageCode);

        // Değişikliklerin uygulanması için aktiviteyi yeniden başlat
        recreate();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        radioGroup = findViewById(R.id.radioGroup);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button's tag is the value that gets stored, so every button in the
                // group needs a tag.
                RadioButton chexedButton = (RadioButton) findViewById(checkedId);
                String tag = chexedButton.getTag().toString();
                saveTafsirSetting(tag);
            }
        });

        // The default is empty, so on first launch no tag matches and no radio button starts
        // checked.
        savedTafsir = loadTafsirSetting();
        selectRadioButton(savedTafsir);
    }


    /**
     * Checks the first child whose tag equals the saved value; every child is cast to RadioButton,
     * so the group may contain only radio buttons.
     */
    private void selectRadioButton(String tag) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            if (radioButton.getTag().toString().equals(tag)) {
                radioButton.setChecked(true);
                break;
            }
        }
    }
    private void saveTafsirSetting(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("isTafsirShow", value);
        editor.apply();
    }
    private String loadTafsirSetting() {
        return prefs.getString("isTafsirShow", "");
    }


}
