/*
 * Lists twelve letter games. Each game has a launch handler and a badge button whose background
 * shows a level from 0 to 3, taken from that game's stored high score. onCreate binds the twelve
 * badge buttons. onResume then reads one SharedPreferences file per game and sets each badge, and
 * this order, onCreate before onResume, is what keeps the fields non-null. The launch handlers
 * only start the chosen game activity; three of them share ElifbaOyun and differ by the gameName
 * extra. Back returns to MainActivity.
 */
package platform.tnts.tecvidogren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import platform.tnts.tecvidogren.MainActivity;
import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.oyunlar.BasOrtaSonOyun;
import platform.tnts.tecvidogren.oyunlar.ElifbaOyun;
import platform.tnts.tecvidogren.oyunlar.EsreOyun;
import platform.tnts.tecvidogren.oyunlar.HarfiMedVavOyun;
import platform.tnts.tecvidogren.oyunlar.HarfiMedYeOyun;
import platform.tnts.tecvidogren.oyunlar.IkiEsreOyun;
import platform.tnts.tecvidogren.oyunlar.IkiOtreOyun;
import platform.tnts.tecvidogren.oyunlar.IkiUstunOyun;
import platform.tnts.tecvidogren.oyunlar.OtreOyun;
import platform.tnts.tecvidogren.oyunlar.UstunOyun;

public class OyunKategoriler extends AppCompatActivity {

    /**
     * Badge buttons, one per game. Each one is written only by its own update method below and is
     * read nowhere else.
     */
    private ImageButton elifbaLevelButton;
    private ImageButton ustunLevelButton;
    private ImageButton esreLevelButton;
    private ImageButton otreLevelButton;
    private ImageButton seddeSukunLevelButton;
    private ImageButton hMedElifLevelButton;
    private ImageButton hMedVavLevelButton;
    private ImageButton hMedYeLevelButton;
    private ImageButton basOrtaSonLevelButton;
    private ImageButton ikiUstunLevelButton;
    private ImageButton ikiEsreLevelButton;
    private ImageButton ikiOtreLevelButton;    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oyun_kategoriler);
        // If an id is not in activity_oyun_kategoriler, findViewById gives null, and the matching
        // update method throws on resume. The hMedYe id is spelled HarfiMedYeOyunLevel, unlike the
        // xOyunLevel pattern of the others.
        this.elifbaLevelButton = (ImageButton) findViewById(R.id.elifbaOyunLevel);
        this.ustunLevelButton = (ImageButton) findViewById(R.id.ustunOyunLevel);
        this.basOrtaSonLevelButton = (ImageButton) findViewById(R.id.basOrtaSonOyunLevel);
        this.esreLevelButton = (ImageButton) findViewById(R.id.esreOyunLevel);
        this.otreLevelButton = (ImageButton) findViewById(R.id.otreOyunLevel);
        this.seddeSukunLevelButton = (ImageButton) findViewById(R.id.seddeSukunOyunLevel);
        this.ikiUstunLevelButton = (ImageButton) findViewById(R.id.ikiUstunOyunLevel);
        this.ikiEsreLevelButton = (ImageButton) findViewById(R.id.ikiEsreOyunLevel);
        this.ikiOtreLevelButton = (ImageButton) findViewById(R.id.ikiOtreOyunLevel);
        this.hMedElifLevelButton = (ImageButton) findViewById(R.id.hMedElifOyunLevel);
        this.hMedVavLevelButton = (ImageButton) findViewById(R.id.hMedVavOyunLevel);
        this.hMedYeLevelButton = (ImageButton) findViewById(R.id.HarfiMedYeOyunLevel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each update method dereferences its button field, so these calls must stay after the
        // findViewById assignments. Badges are read on every resume, so a score saved while this
        // screen sits in the back stack shows when it returns.
        updateElifbaBadge();
        updateUstunBadge();
        updateBasOrtaSonBadge();
        updateEsreBadge();
        updateOtreBadge();
        updateSeddeSukunBadge();
        updateIkiUstunBadge();
        updateIkiEsreBadge();
        updateIkiOtreBadge();
        updateHarfiMedElifBadge();
        updateHarfiMedVavBadge();
        updateHarfiMedYeBadge();
    }

    // Each badge shows a level from 0 to 3 for the game's stored high score.
    private void updateElifbaBadge() {
        // Only Elifba uses the bare name HIGH_SCORE, for both the file and the key; the others add
        // a per-game suffix. getInt throws ClassCastException if a value of another type was
        // stored under the key.
        int highScore = getSharedPreferences("HIGH_SCORE", MODE_PRIVATE).getInt("HIGH_SCORE", 0);
        if (highScore <= 249) {
            this.elifbaLevelButton.setBackgroundResource(R.drawable.sifir);
        }
        if (highScore > 249) {
            this.elifbaLevelButton.setBackgroundResource(R.drawable.bir);
        }
        if (highScore > 499) {
            this.elifbaLevelButton.setBackgroundResource(R.drawable.iki);
        }
        if (highScore > 749) {
            this.elifbaLevelButton.setBackgroundResource(R.drawable.uc);
        }
    }

    /**
     * Same overwrite order as updateElifbaBadge: a score of 500 ends at iki, and 1000 ends at uc.
     */
    private void updateUstunBadge() {
        // File and key names must match, case included, the names the score is saved under. A
        // mismatch raises no error and simply leaves the badge at sifir.
        int highScore = getSharedPreferences("HIGH_SCORE_ustun", MODE_PRIVATE).getInt("HIGH_SCORE_ustun", 0);
        if (highScore <= 249) {
            this.ustunLevelButton.setBackgroundResource(R.drawable.sifir);
        }
        
        if (highScore > 249) {
            this.ustunLevelButton.setBackgroundResource(R.drawable.bir);
        }
        if (highScore > 499) {
            this.ustunLevelButton.setBackgroundResource(R.drawable.iki);
        }
        if (highScore > 749) {
            this.ustunLevelButton.setBackgroundResource(R.drawable.uc);
        }
    }

    private void updateBasOrtaSonBadge() {
        int highScore = getSharedPreferences("HIGH_SCORE_basOrtaSon", MODE_PRIVATE).getInt("HIGH_SCORE_basOrtaSon", 0);
        if (highScore <= 249) {
            this.basOrtaSonLevelButton.setBackgroundResource(R.drawable.sifir);
        }
        if (highScore > 249) {
            this.basOrtaSonLevelButton.setBackgroundResource(R.drawable.bir);
        }
        if (highScore > 499) {
            this.basOrtaSonLevelButton.setBackgroundResource(R.drawable.iki);
        }
        if (highScore > 749) {
            this.basOrtaSonLevelButton.setBackgroundResource(R.drawable.uc);
        }
    }

    private void updateEsreBadge() {
        int highScore = getSharedPreferences("HIGH_SCORE_esre", MODE_PRIVATE).getInt("HIGH_SCORE_esre", 0);
        if (highScore <= 249) {
            this.esreLevelButton.setBackgroundResource(R.drawable.sifir);
        }
        if (highScore > 249) {
            this.esreLevelButton.setBackgroundResource(R.drawable.bir);
        }
        if (highScore > 499) {
            this.esreLevelButton.setBackgroundResource(R.drawable.iki);
        }
        if (highScore > 749) {
            this.esreLevelButton.setBackgroundResource(R.drawable.uc);
        }
    }

    private void updateOtreBadge() {
        int highScore = getSharedPreferences("HIGH_SCORE_otre", MODE_PRIVATE).getInt("HIGH_SCORE_otre", 0);
        if (highScore <= 249) {
            this.otreLevelButton.setBackgroundResource(R.drawable.sifir);
        }
        if (highScore > 249) {
            this.otreLevelButton.setBackgroundResource(R.drawable.bir);
        }
        if (highScore > 499) {
            this.otreLevelButton.setBackgroundResource(R.drawable.iki);
        }
        if (highScore > 749) {
            this.otreLevelButton.setBackgroundResource(R.drawable.uc);
        }
    }

    private void updateSeddeSukunBadge() {
        // This key is lower case after the prefix (seddesukun), unlike camel-case keys such as
        // ikiUstun and basOrtaSon.
        int highScore = getSharedPreferences("HIGH_SCORE_seddesukun", MODE_PRIVATE).getInt("HIGH_SCORE_seddesukun", 0);
        if (highScore <= 249) {
            this.seddeSukunLevelButton.setBackgroundResource(R.drawable.sifir);
        }
        if (highScore > 249) {
            this.seddeSukunLevelButton.setBackgroundResource(R.drawable.bir);
        }
        if (highScore > 499) {
            this.seddeSukunLevelButton.setBackgroundResource(R.drawable.iki);
        }
        if (highScore > 749) {
            this.seddeSukunLevelButton.setBackgroundResource(R.drawable.uc);
        }

    }
    private void updateIkiUstunBadge() {
        int highScore = getSharedPreferences("HIGH_SCORE_ikiUstun", MODE_PRIVATE).getInt("HIGH_SCORE_ikiUstun", 0);
        if (highScore <= 249) {
            this.ikiUstunLevelButton.setBackgroundResource(R.drawable.sifir);
        }
        if (highScore > 249) {
            this.ikiUstunLevelButton.setBackgroundResource(R.drawable.bir);
        }
        if (highScore > 499) {
            this.ikiUstunLevelButton.setBackgroundResource(R.drawable.iki);
        }
        if (highScore > 749) {
            this.ikiUstunLevelButton.setBackgroundResource(R.drawable.uc);
        }

    }
    private void updateIkiEsreBadge() {
        int highScore = getSharedPreferences("HIGH_SCORE_ikiEsre", MODE_PRIVATE).getInt("HIGH_SCORE_ikiEsre", 0);
        if (highScore <= 249) {
            this.ikiEsreLevelButton.setBackgroundResource(R.drawable.sifir);
        }
        if (highScore > 249) {
            this.ikiEsreLevelButton.setBackgroundResource(R.drawable.bir);
        }
        if (highScore > 499) {
            this.ikiEsreLevelButton.setBackgroundResource(R.drawable.iki);
        }
        if (highScore > 749) {
            this.ikiEsreLevelButton.setBackgroundResource(R.drawable.uc);
        }

    }
    private void updateIkiOtreBadge() {
        int highScore = getSharedPreferences("HIGH_SCORE_ikiOtre", MODE_PRIVATE).getInt("HIGH_SCORE_ikiOtre", 0);
        if (highScore <= 249) {
            this.ikiOtreLevelButton.setBackgroundResource(R.drawable.sifir);
        }
        if (highScore > 249) {
            this.ikiOtreLevelButton.setBackgroundResource(R.drawable.bir);
        }
        if (highScore > 499) {
            this.ikiOtreLevelButton.setBackgroundResource(R.drawable.iki);
        }
        if (highScore > 749) {
            this.ikiOtreLevelButton.setBackgroundResource(R.drawable.uc);
        }

    }

    private void updateHarfiMedElifBadge() {
        int highScore = getSharedPreferences("HIGH_SCORE_hMedElif", MODE_PRIVATE).getInt("HIGH_SCORE_hMedElif", 0);
        if (highScore <= 249) {
            this.hMedElifLevelButton.setBackgroundResource(R.drawable.sifir);
        }
        if (highScore > 249) {
            this.hMedElifLevelButton.setBackgroundResource(R.drawable.bir);
        }
        if (highScore > 499) {
            this.hMedElifLevelButton.setBackgroundResource(R.drawable.iki);
        }
        if (highScore > 749) {
            this.hMedElifLevelButton.setBackgroundResource(R.drawable.uc);
        }
    }

    private void updateHarfiMedVavBadge() {
        // This key is spelled with a capital OYun, while the Ye key below uses Oyun. Both are read
        // character for character.
        int highScore = getSharedPreferences("HIGH_SCORE_hMedVavOYun", MODE_PRIVATE).getInt("HIGH_SCORE_hMedVavOYun", 0);
        if (highScore <= 249) {
            this.hMedVavLevelButton.setBackgroundResource(R.drawable.sifir);
        }
        if (highScore > 249) {
            this.hMedVavLevelButton.setBackgroundResource(R.drawable.bir);
        }
        if (highScore > 499) {
            this.hMedVavLevelButton.setBackgroundResource(R.drawable.iki);
        }
        if (highScore > 749) {
            this.hMedVavLevelButton.setBackgroundResource(R.drawable.uc);
        }
    }

    private void updateHarfiMedYeBadge() {
        int highScore = getSharedPreferences("HIGH_SCORE_hMedYeOyun", MODE_PRIVATE).getInt("HIGH_SCORE_hMedYeOyun", 0);
        if (highScore <= 249) {
            this.hMedYeLevelButton.setBackgroundResource(R.drawable.sifir);
        }
        if (highScore > 249) {
            this.hMedYeLevelButton.setBackgroundResource(R.drawable.bir);
        }
        if (highScore > 499) {
            this.hMedYeLevelButton.setBackgroundResource(R.drawable.iki);
        }
        if (highScore > 749) {
            this.hMedYeLevelButton.setBackgroundResource(R.drawable.uc);
        }
    }

    /**
     * CezmSukunHarflerim and HarfiMedElifHarflerim open the same ElifbaOyun class, with cez and
     * medelif, so the gameName extra is the only thing that tells the three launches apart.
     */
    public void ElifbaHarflerim(View v) {
        startActivity(new Intent(getApplicationContext(), ElifbaOyun.class).putExtra("gameName", "elif"));
    }

    /**
     * The launchers are public, return void and take one View, the shape an android:onClick
     * attribute needs. Nothing in this class calls them.
     */
    public void UstunHarflerim(View v) {
        startActivity(new Intent(getApplicationContext(), UstunOyun.class));
    }
    /**
     * Despite its name, this launcher opens the cez game (ElifbaOyun), the game behind the seddeSukun badge.
     */
    public void CezmSukunHarflerim(View v) {
        startActivity(new Intent(getApplicationContext(), ElifbaOyun.class).putExtra("gameName", "cez"));
    }

    public void EsreHarflerim(View v) {
        startActivity(new Intent(getApplicationContext(), EsreOyun.class));
    }

    public void OtreHarflerim(View v) {
        // The otre letter screen also opens OtreOyun, from its game button, after releasing its
        // player.
        startActivity(new Intent(getApplicationContext(), OtreOyun.class));
    }
    public void HarfiMedElifHarflerim(View v) { startActivity(new Intent(getApplicationContext(), ElifbaOyun.class).putExtra("gameName", "medelif")); }
    public void HarfiMedVavHarflerim(View v) { startActivity(new Intent(getApplicationContext(), HarfiMedVavOyun.class)); }
    public void HarfiMedYeHarflerim(View v) { startActivity(new Intent(getApplicationContext(), HarfiMedYeOyun.class)); }
    public void BasOrtaSonHarflerim(View v) {
        startActivity(new Intent(getApplicationContext(), BasOrtaSonOyun.class));
    }
    public void IkiUstunHarflerim(View v) {
        startActivity(new Intent(getApplicationContext(), IkiUstunOyun.class));
    }
    public void IkiEsreHarflerim(View v) {
        startActivity(new Intent(getApplicationContext(), IkiEsreOyun.class));
    }
    public void IkiOtreHarflerim(View v) {
        startActivity(new Intent(getApplicationContext(), IkiOtreOyun.class));
    }

    /**
     * Unlike the letter screen, this starts the MainActivity intent before super.onBackPressed
     * finishes the activity. CLEAR_TOP with NEW_TASK brings an existing MainActivity forward and
     * closes the screens above it.
     */
    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent(this, MainActivity.class);

        backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(backIntent);

        // Finishing here removes this screen even when MainActivity had to be newly created, not
        // just brought forward.
        super.onBackPressed();
    }
}
