package app.text;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

public class LanguageUpdater {

    private final Context context;

    public LanguageUpdater(Context context) {
        this.context = context;
    }

    public void setLanguage(String language) {
        Log.d("TAG", "updateAppLanguage: " + language);

        // Set the new locale
        Locale newLocale = new Locale(language);
        // This changes the default locale for the whole process, not only this context.
        Locale.setDefault(newLocale);

        // Get the current configuration and update it with the new locale
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(newLocale);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(configuration);
        }

        // Update the resources with the new configuration
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        // Relaunch the app's launch activity
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
