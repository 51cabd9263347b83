/*
 * Category menu: each of its twelve tap handlers starts one lesson activity with a plain intent
 * and keeps this screen on the back stack beneath it. Back starts MainActivity and then runs the
 * default back handling.
 */
package platform.tnts.tecvidogren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import platform.tnts.tecvidogren.MainActivity;
import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.harfPratikleri.BasOrtaSon;

public class ElifbaOgrenKategoriler extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elifba_ogren_kategoriler);
    }

    /**
     * BasOrtaSon here is the class imported from the harfPratikleri package, not the BasOrtaSon in
     * this activity package.
     */
    public void BasOrtaSonHarflerim(View v) {
        // Built with the application context but started from this activity, so no NEW_TASK flag
        // is needed and the new screen joins this task.
        Intent secondActivity = new Intent(getApplicationContext(), BasOrtaSon.class);
        startActivity(secondActivity);
    }

    public void UstunHarflerim(View v) {
        Intent secondActivity = new Intent(getApplicationContext(), UstunHarfleri.class);
        startActivity(secondActivity);
    }

    public void ElifbaHarflerim(View v) {
        Intent secondActivity = new Intent(getApplicationContext(), ElifbaHarfleri.class);
        startActivity(secondActivity);
    }

    public void IkiEsreHarflerim(View v) {
        Intent secondActivity = new Intent(getApplicationContext(), IkiEsre.class);
        startActivity(secondActivity);
    }

    public void IkiOtreHarflerim(View v) {
        Intent secondActivity = new Intent(getApplicationContext(), IkiOtre.class);
        startActivity(secondActivity);
    }

    public void IkiUstunHarflerim(View v) {
        Intent secondActivity = new Intent(getApplicationContext(), IkiUstun.class);
        startActivity(secondActivity);
    }

    /**
     * This handler opens SeddeSukun.
     */
    public void CezmSukunHarflerim(View v) {
        Intent secondActivity = new Intent(getApplicationContext(), SeddeSukun.class);
        startActivity(secondActivity);
    }

    public void HarfiMedVavHarflerim(View v) {
        Intent secondActivity = new Intent(getApplicationContext(), HarfiMedVav.class);
        startActivity(secondActivity);
    }

    public void HarfiMedYeHarflerim(View v) {
        Intent secondActivity = new Intent(getApplicationContext(), HarfiMedYe.class);
        startActivity(secondActivity);
    }

    public void HarfiMedElifHarflerim(View v) {
        Intent secondActivity = new Intent(getApplicationContext(), HarfiMedElif.class);
        startActivity(secondActivity);
    }

    public void EsreHarflerim(View v) {
        Intent secondActivity = new Intent(getApplicationContext(), EsreHarfleri.class);
        startActivity(secondActivity);
    }

    public void OtreHarflerim(View v) {
        Intent secondActivity = new Intent(getApplicationContext(), OtreHarfleri.class);
        startActivity(secondActivity);
    }

    @Override
    public void onBackPressed() {
        // Unlike the lesson screens, this starts MainActivity before calling super; CLEAR_TOP
        // removes activities above an existing MainActivity, and the default back handling then
        // runs for this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        super.onBackPressed();
    }
}
