/*
 * Shows a menu of fourteen memory-game levels, two for each of seven groups, and opens the chosen
 * level when its row is tapped. onCreate inflates the layout, binds one score TextView and one
 * start LinearLayout per level into fields, gives each start layout a listener that launches that
 * level's activity, and places a banner ad. onResume calls the fourteen show methods, and each one
 * reads a single stored integer and writes it into its own score view. Those methods rely on the
 * fields that onCreate assigned, which is safe because the activity lifecycle always runs onCreate
 * before onResume.
 */
package platform.tnts.tecvidogren.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdManager;
import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.hafizaGame.Elifba.ElifbaLevel1;
import platform.tnts.tecvidogren.hafizaGame.Elifba.ElifbaLevel2;
import platform.tnts.tecvidogren.hafizaGame.Esre.EsreLevel1;
import platform.tnts.tecvidogren.hafizaGame.Esre.EsreLevel2;
import platform.tnts.tecvidogren.hafizaGame.IkiEsre.IkiEsreLevel1;
import platform.tnts.tecvidogren.hafizaGame.IkiEsre.IkiEsreLevel2;
import platform.tnts.tecvidogren.hafizaGame.IkiOtre.IkiOtreLevel1;
import platform.tnts.tecvidogren.hafizaGame.IkiOtre.IkiOtreLevel2;
import platform.tnts.tecvidogren.hafizaGame.IkiUstun.IkiUstunLevel1;
import platform.tnts.tecvidogren.hafizaGame.IkiUstun.IkiUstunLevel2;
import platform.tnts.tecvidogren.hafizaGame.Otre.OtreLevel1;
import platform.tnts.tecvidogren.hafizaGame.Otre.OtreLevel2;
import platform.tnts.tecvidogren.hafizaGame.Ustun.UstunLevel1;
import platform.tnts.tecvidogren.hafizaGame.Ustun.UstunLevel2;

public class HafizaPage extends AppCompatActivity {

    /**
     * Fourteen score views, one per group and level; each is written only by the show method of
     * the same name.
     */
    private TextView elifLevel1ScoreView, elifLevel2ScoreView,ustunLevel1ScoreView,ustunLevel2ScoreView,esreLevel1ScoreView,esreLevel2ScoreView,otreLevel1ScoreView,otreLevel2ScoreView,
            ikiUstunLevel1ScoreView,ikiUstunLevel2ScoreView,ikiEsreLevel1ScoreView, ikiEsreLevel2ScoreView,ikiOtreLevel1ScoreView,ikiOtreLevel2ScoreView;

    /**
     * Fourteen tappable rows, paired one-to-one with the score views above; each row launches
     * exactly one level activity.
     */
    private LinearLayout elifLevel1StartLayout,ustunLevel1StartLayout,esreLevel1StartLayout,otreLevel1StartLayout,ikiUstunLevel1StartLayout,ikiEsreLevel1StartLayout,ikiOtreLevel1StartLayout,elifLevel2StartLayout,ustunLevel2StartLayout,esreLevel2StartLayout,otreLevel2StartLayout,
            ikiUstunLevel2StartLayout,ikiEsreLevel2StartLayout,ikiOtreLevel2StartLayout;

    // Each level shows its stored high score followed by a star rating.
    private void showElifLevel1Score() {
        // The preferences file and the key share one string; if either is missing, getInt returns
        // the default 0, so a level that has never been scored shows "0✗".
        int skor = getSharedPreferences("HIGH_SCORE_eliflevel1", MODE_PRIVATE).getInt("HIGH_SCORE_eliflevel1", 0);
        System.out.println("skore");
        System.out.println(skor);
        // The zero test comes first, so the last branch only ever sees 1 to 99. For example, 150
        // gives "150🌟", 99 gives "99☆" and 1200 gives three stars. A negative value matches no
        // branch, so the view keeps whatever text it last had.
        if (skor == 0) {
            // Prepending "" makes this the String overload of setText; passing a bare int would be
            // read as a string resource id.
            elifLevel1ScoreView.setText("" + skor + "✗");

        } else if (skor >= 100 && skor < 200) {
            elifLevel1ScoreView.setText("" + skor + "🌟");
        } else if (skor >= 200 && skor < 300) {
            elifLevel1ScoreView.setText("" + skor + "🌟🌟");
        } else if (skor >= 300) {
            elifLevel1ScoreView.setText("" + skor + "🌟🌟🌟");
        } else if (skor < 100 && skor >= 0) {
            elifLevel1ScoreView.setText("" + skor + "☆");
        }
    }

    private void showElifLevel2Score() {
        // This is a separate file from level one, so a score saved under one level never appears
        // on the other.
        int skor = getSharedPreferences("HIGH_SCORE_eliflevel2", MODE_PRIVATE).getInt("HIGH_SCORE_eliflevel2", 0);
        System.out.println("skore");
        System.out.println(skor);
        // Bands are half-open: 200 fails "< 200" and lands in the two-star branch, giving "200🌟🌟".
        if (skor == 0) {
            elifLevel2ScoreView.setText("" + skor + "✗");

        } else if (skor >= 100 && skor < 200) {
            elifLevel2ScoreView.setText("" + skor + "🌟");
        } else if (skor >= 200 && skor < 300) {
            elifLevel2ScoreView.setText("" + skor + "🌟🌟");
        } else if (skor >= 300) {
            elifLevel2ScoreView.setText("" + skor + "🌟🌟🌟");
        } else if (skor < 100 && skor >= 0) {
            elifLevel2ScoreView.setText("" + skor + "☆");
        }
    }

    private void showEsreLevel1Score() {
        // Reads the best level-one score for this group; a missing entry yields 0, like every
        // other level.
        int skor = getSharedPreferences("HIGH_SCORE_esrelevel1", MODE_PRIVATE).getInt("HIGH_SCORE_esrelevel1", 0);
        System.out.println("skore");
        System.out.println(skor);
        if (skor == 0) {
            esreLevel1ScoreView.setText("" + skor + "✗");

        } else if (skor >= 100 && skor < 200) {
            esreLevel1ScoreView.setText("" + skor + "🌟");
        } else if (skor >= 200 && skor < 300) {
            esreLevel1ScoreView.setText("" + skor + "🌟🌟");
        } else if (skor >= 300) {
            esreLevel1ScoreView.setText("" + skor + "🌟🌟🌟");
        } else if (skor < 100 && skor >= 0) {
            esreLevel1ScoreView.setText("" + skor + "☆");
        }
    }

    private void showEsreLevel2Score() {
        // The name must match exactly, case included, or getInt returns the default 0 and the
        // level looks unplayed.
        int skor = getSharedPreferences("HIGH_SCORE_esrelevel2", MODE_PRIVATE).getInt("HIGH_SCORE_esrelevel2", 0);
        System.out.println("skore");
        System.out.println(skor);
        if (skor == 0) {
            esreLevel2ScoreView.setText("" + skor + "✗");

        } else if (skor >= 100 && skor < 200) {
            esreLevel2ScoreView.setText("" + skor + "🌟");
        } else if (skor >= 200 && skor < 300) {
            esreLevel2ScoreView.setText("" + skor + "🌟🌟");
        } else if (skor >= 300) {
            esreLevel2ScoreView.setText("" + skor + "🌟🌟🌟");
        } else if (skor < 100 && skor >= 0) {
            esreLevel2ScoreView.setText("" + skor + "☆");
        }
    }

    private void showIkiEsreLevel1Score() {
        // The string differs from the single-group key only by its prefix, so the two groups keep
        // independent scores.
        int skor = getSharedPreferences("HIGH_SCORE_ikiesrelevel1", MODE_PRIVATE).getInt("HIGH_SCORE_ikiesrelevel1", 0);
        System.out.println("skore");
        System.out.println(skor);
        if (skor == 0) {
            ikiEsreLevel1ScoreView.setText("" + skor + "✗");

        } else if (skor >= 100 && skor < 200) {
            ikiEsreLevel1ScoreView.setText("" + skor + "🌟");
        } else if (skor >= 200 && skor < 300) {
            ikiEsreLevel1ScoreView.setText("" + skor + "🌟🌟");
        } else if (skor >= 300) {
            ikiEsreLevel1ScoreView.setText("" + skor + "🌟🌟🌟");
        } else if (skor < 100 && skor >= 0) {
            ikiEsreLevel1ScoreView.setText("" + skor + "☆");
        }
    }

    private void showIkiEsreLevel2Score() {
        // Each show method reads one value and writes one view, so the order in which onResume
        // calls them does not matter.
        int skor = getSharedPreferences("HIGH_SCORE_ikiesrelevel2", MODE_PRIVATE).getInt("HIGH_SCORE_ikiesrelevel2", 0);
        System.out.println("skore");
        System.out.println(skor);
        if (skor == 0) {
            ikiEsreLevel2ScoreView.setText("" + skor + "✗");

        } else if (skor >= 100 && skor < 200) {
            ikiEsreLevel2ScoreView.setText("" + skor + "🌟");
        } else if (skor >= 200 && skor < 300) {
            ikiEsreLevel2ScoreView.setText("" + skor + "🌟🌟");
        } else if (skor >= 300) {
            ikiEsreLevel2ScoreView.setText("" + skor + "🌟🌟🌟");
        } else if (skor < 100 && skor >= 0) {
            ikiEsreLevel2ScoreView.setText("" + skor + "☆");
        }
    }


    private void showIkiOtreLevel1Score() {
        // Same layout of bands as the other levels, from the file and key for this group's first
        // level.
        int skor = getSharedPreferences("HIGH_SCORE_ikiotrelevel1", MODE_PRIVATE).getInt("HIGH_SCORE_ikiotrelevel1", 0);
        System.out.println("skore");
        System.out.println(skor);
        if (skor == 0) {
            ikiOtreLevel1ScoreView.setText("" + skor + "✗");

        } else if (skor >= 100 && skor < 200) {
            ikiOtreLevel1ScoreView.setText("" + skor + "🌟");
        } else if (skor >= 200 && skor < 300) {
            ikiOtreLevel1ScoreView.setText("" + skor + "🌟🌟");
        } else if (skor >= 300) {
            ikiOtreLevel1ScoreView.setText("" + skor + "🌟🌟🌟");
        } else if (skor < 100 && skor > 0) {
            ikiOtreLevel1ScoreView.setText("" + skor + "☆");
        }
    }

    private void showIkiOtreLevel2Score() {
        // Reads this group's level-two score; a missing entry falls through to the 0 branch.
        int skor = getSharedPreferences("HIGH_SCORE_ikiotrelevel2", MODE_PRIVATE).getInt("HIGH_SCORE_ikiotrelevel2", 0);
        System.out.println("skore");
        System.out.println(skor);
        if (skor == 0) {
            ikiOtreLevel2ScoreView.setText("" + skor + "✗");

        } else if (skor >= 100 && skor < 200) {
            ikiOtreLevel2ScoreView.setText("" + skor + "🌟");
        } else if (skor >= 200 && skor < 300) {
            ikiOtreLevel2ScoreView.setText("" + skor + "🌟🌟");
        } else if (skor >= 300) {
            ikiOtreLevel2ScoreView.setText("" + skor + "🌟🌟🌟");
        } else if (skor < 100 && skor > 0) {
            ikiOtreLevel2ScoreView.setText("" + skor + "☆");
        }
    }


    private void showIkiUstunLevel1Score() {
        // The default of 0 means an unplayed level and a level saved with 0 look the same: both
        // show "0✗".
        int skor = getSharedPreferences("HIGH_SCORE_ikiustunlevel1", MODE_PRIVATE).getInt("HIGH_SCORE_ikiustunlevel1", 0);
        System.out.println("skore");
        System.out.println(skor);
        if (skor == 0) {
            ikiUstunLevel1ScoreView.setText("" + skor + "✗");

        } else if (skor >= 100 && skor < 200) {
            ikiUstunLevel1ScoreView.setText("" + skor + "🌟");
        } else if (skor >= 200 && skor < 300) {
            ikiUstunLevel1ScoreView.setText("" + skor + "🌟🌟");
        } else if (skor >= 300) {
            ikiUstunLevel1ScoreView.setText("" + skor + "🌟🌟🌟");
        } else if (skor < 100 && skor >= 0) {
            ikiUstunLevel1ScoreView.setText("" + skor + "☆");
        }
    }

    private void showIkiUstunLevel2Score() {
        // Same mapping from score to mark as the other show methods, applied to this group's
        // second level.
        int skor = getSharedPreferences("HIGH_SCORE_ikiustunlevel2", MODE_PRIVATE).getInt("HIGH_SCORE_ikiustunlevel2", 0);
        System.out.println("skore");
        System.out.println(skor);
        if (skor == 0) {
            ikiUstunLevel2ScoreView.setText("" + skor + "✗");

        } else if (skor >= 100 && skor < 200) {
            ikiUstunLevel2ScoreView.setText("" + skor + "🌟");
        } else if (skor >= 200 && skor < 300) {
            ikiUstunLevel2ScoreView.setText("" + skor + "🌟🌟");
        } else if (skor >= 300) {
            ikiUstunLevel2ScoreView.setText("" + skor + "🌟🌟🌟");
        } else if (skor < 100 && skor >= 0) {
            ikiUstunLevel2ScoreView.setText("" + skor + "☆");
        }
    }

    private void showOtreLevel1Score() {
        // Reads from its own private file; MODE_PRIVATE limits access to this app.
        int skor = getSharedPreferences("HIGH_SCORE_otrelevel1", MODE_PRIVATE).getInt("HIGH_SCORE_otrelevel1", 0);
        System.out.println("skore");
        System.out.println(skor);
        if (skor == 0) {
            otreLevel1ScoreView.setText("" + skor + "✗");

        } else if (skor >= 100 && skor < 200) {
            otreLevel1ScoreView.setText("" + skor + "🌟");
        } else if (skor >= 200 && skor < 300) {
            otreLevel1ScoreView.setText("" + skor + "🌟🌟");
        } else if (skor >= 300) {
            otreLevel1ScoreView.setText("" + skor + "🌟🌟🌟");
        } else if (skor < 100 && skor >= 0) {
            otreLevel1ScoreView.setText("" + skor + "☆");
        }
    }

    private void showOtreLevel2Score() {
        // Every call reads the stored value again instead of caching it, so each return to this
        // screen shows the current value.
        int skor = getSharedPreferences("HIGH_SCORE_otrelevel2", MODE_PRIVATE).getInt("HIGH_SCORE_otrelevel2", 0);
        System.out.println("skore");
        System.out.println(skor);
        if (skor == 0) {
            otreLevel2ScoreView.setText("" + skor + "✗");

        } else if (skor >= 100 && skor < 200) {
            otreLevel2ScoreView.setText("" + skor + "🌟");
        } else if (skor >= 200 && skor < 300) {
            otreLevel2ScoreView.setText("" + skor + "🌟🌟");
        } else if (skor >= 300) {
            otreLevel2ScoreView.setText("" + skor + "🌟🌟🌟");
        } else if (skor < 100 && skor >= 0) {
            otreLevel2ScoreView.setText("" + skor + "☆");
        }
    }

    private void showUstunLevel1Score() {
        // The file name and key are lowercase; a differently cased name would be a different,
        // empty file.
        int skor = getSharedPreferences("HIGH_SCORE_ustunlevel1", MODE_PRIVATE).getInt("HIGH_SCORE_ustunlevel1", 0);
        System.out.println("skore");
        System.out.println(skor);
        if (skor == 0) {
            ustunLevel1ScoreView.setText("" + skor + "✗");

        } else if (skor >= 100 && skor < 200) {
            ustunLevel1ScoreView.setText("" + skor + "🌟");
        } else if (skor >= 200 && skor < 300) {
            ustunLevel1ScoreView.setText("" + skor + "🌟🌟");
        } else if (skor >= 300) {
            ustunLevel1ScoreView.setText("" + skor + "🌟🌟🌟");
        } else if (skor < 100 && skor >= 0) {
            ustunLevel1ScoreView.setText("" + skor + "☆");
        }
    }

    private void showUstunLevel2Score() {
        // The last of the fourteen readers; it follows the same zero-first order as the rest.
        int skor = getSharedPreferences("HIGH_SCORE_ustunlevel2", MODE_PRIVATE).getInt("HIGH_SCORE_ustunlevel2", 0);
        System.out.println("skore");
        System.out.println(skor);
        if (skor == 0) {
            ustunLevel2ScoreView.setText("" + skor + "✗");

        } else if (skor >= 100 && skor < 200) {
            ustunLevel2ScoreView.setText("" + skor + "🌟");
        } else if (skor >= 200 && skor < 300) {
            ustunLevel2ScoreView.setText("" + skor + "🌟🌟");
        } else if (skor >= 300) {
            ustunLevel2ScoreView.setText("" + skor + "🌟🌟🌟");
        } else if (skor < 100 && skor >= 0) {
            ustunLevel2ScoreView.setText("" + skor + "☆");
        }
    }

    public void gotoMemoryGame(View view)
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // setContentView has to run before any findViewById below, because until then there is no
        // view tree to search and every lookup would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hafiza_main);

        // findViewById returns null for an id that is not in this layout; such a null would only
        // fail later, when onResume calls setText on it.
        elifLevel1ScoreView = findViewById(R.id.eliflevel1Skor);
        elifLevel2ScoreView = findViewById(R.id.eliflevel2Skor);
        ustunLevel1ScoreView = findViewById(R.id.ustunlevel1Skor);
        ustunLevel2ScoreView = findViewById(R.id.ustunlevel2Skor);
        esreLevel1ScoreView = findViewById(R.id.esrelevel1Skor);
        esreLevel2ScoreView = findViewById(R.id.esrelevel2Skor);
        otreLevel1ScoreView = findViewById(R.id.otrelevel1Skor);
        otreLevel2ScoreView = findViewById(R.id.otrelevel2Skor);
        ikiUstunLevel1ScoreView  = findViewById(R.id.ikiUstunlevel1Skor);
        ikiUstunLevel2ScoreView   = findViewById(R.id.ikiUstunlevel2Skor);
        ikiEsreLevel1ScoreView   = findViewById(R.id.ikiEsrelevel1Skor);
        ikiEsreLevel2ScoreView    = findViewById(R.id.ikiEsrelevel2Skor);
        ikiOtreLevel1ScoreView   = findViewById(R.id.ikiOtrelevel1Skor);
        ikiOtreLevel2ScoreView    = findViewById(R.id.ikiOtrelevel2Skor);

        // These rows, not the score views, carry the click listeners, so the whole row is the tap
        // target.
        elifLevel1StartLayout = findViewById(R.id.eliflevel1Start);
        elifLevel2StartLayout = findViewById(R.id.eliflevel2Start);
        ustunLevel1StartLayout = findViewById(R.id.ustunlevel1Start);
        ustunLevel2StartLayout = findViewById(R.id.ustunlevel2Start);
        esreLevel1StartLayout = findViewById(R.id.esrelevel1Start);
        esreLevel2StartLayout = findViewById(R.id.esrelevel2Start);
        otreLevel1StartLayout = findViewById(R.id.otrelevel1Start);
        otreLevel2StartLayout = findViewById(R.id.otrelevel2Start);
        ikiUstunLevel1StartLayout  = findViewById(R.id.ikiUstunlevel1Start);
        ikiUstunLevel2StartLayout   = findViewById(R.id.ikiUstunlevel2Start);
        ikiEsreLevel1StartLayout   = findViewById(R.id.ikiEsrelevel1Start);
        ikiEsreLevel2StartLayout    = findViewById(R.id.ikiEsrelevel2Start);
        ikiOtreLevel1StartLayout   = findViewById(R.id.ikiOtrelevel1Start);
        ikiOtreLevel2StartLayout    = findViewById(R.id.ikiOtrelevel2Start);

        // Each listener builds an explicit Intent for one level class and starts it from this
        // activity, which puts the level on top; going back brings this screen forward again and
        // onResume refreshes the scores.
        elifLevel1StartLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The application context is only the package source for the explicit Intent;
                // startActivity is still called on this activity, so the new screen joins this
                // task.
                Intent browserIntent = new Intent(getApplicationContext(), ElifbaLevel1.class);
                startActivity(browserIntent);
            }
        });
        // Same pattern as above: one row, one level class; swapping two classes here would open
        // the wrong level while the score shown still comes from the row's own key.
        elifLevel2StartLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent browserIntent = new Intent(getApplicationContext(), ElifbaLevel2.class);
                startActivity(browserIntent);
            }
        });
        // The group order here is elif, ustun, esre, otre, and then the iki groups, matching the
        // field and lookup order in this method.
        ustunLevel1StartLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent browserIntent = new Intent(getApplicationContext(), UstunLevel1.class);
                startActivity(browserIntent);
            }
        });
        ustunLevel2StartLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent browserIntent = new Intent(getApplicationContext(), UstunLevel2.class);
                startActivity(browserIntent);
            }
        });
        esreLevel1StartLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent browserIntent = new Intent(getApplicationContext(), EsreLevel1.class);
                startActivity(browserIntent);
            }
        });
        esreLevel2StartLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent browserIntent = new Intent(getApplicationContext(), EsreLevel2.class);
                startActivity(browserIntent);
            }
        });
        // Each anonymous listener captures nothing but the outer activity, so it needs no per-row
        // state.
        otreLevel1StartLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent browserIntent = new Intent(getApplicationContext(), OtreLevel1.class);
                startActivity(browserIntent);
            }
        });
        otreLevel2StartLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent browserIntent = new Intent(getApplicationContext(), OtreLevel2.class);
                startActivity(browserIntent);
            }
        });
        // The iki rows follow the same launch pattern; only the target class changes.
        ikiUstunLevel1StartLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent browserIntent = new Intent(getApplicationContext(), IkiUstunLevel1.class);
                startActivity(browserIntent);
            }
        });
        ikiUstunLevel2StartLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent browserIntent = new Intent(getApplicationContext(), IkiUstunLevel2.class);
                startActivity(browserIntent);
            }
        });
        ikiEsreLevel1StartLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent browserIntent = new Intent(getApplicationContext(), IkiEsreLevel1.class);
                startActivity(browserIntent);
            }
        });
        ikiEsreLevel2StartLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent browserIntent = new Intent(getApplicationContext(), IkiEsreLevel2.class);
                startActivity(browserIntent);
            }
        });
        ikiOtreLevel1StartLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent browserIntent = new Intent(getApplicationContext(), IkiOtreLevel1.class);
                startActivity(browserIntent);
            }
        });
        // The last of the fourteen listeners; all rows are wired before the banner is added.
        ikiOtreLevel2StartLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent browserIntent = new Intent(getApplicationContext(), IkiOtreLevel2.class);
                startActivity(browserIntent);
            }
        });

        // The banner gets the activity and the layout's container view; this lookup also depends
        // on setContentView having already run.
        ViewGroup container = findViewById(R.id.ad_view_container);
        BannerAdManager.showBanner(this, container);
    }

    @Override
    protected void onResume()
    {
        // The superclass hook runs first, as Android requires for lifecycle overrides, and then
        // the scores are redrawn.
        super.onResume();
        // Stored scores are read each time this screen comes to the front, so a high score saved
        // while a level is open appears on return.
        showElifLevel1Score();
        showElifLevel2Score();
        showUstunLevel1Score();
        showUstunLevel2Score();
        showEsreLevel1Score();
        showEsreLevel2Score();
        showOtreLevel1Score();
        showOtreLevel2Score();
        showIkiUstunLevel1Score();
        showIkiUstunLevel2Score();
        showIkiEsreLevel1Score();
        showIkiEsreLevel2Score();
        showIkiOtreLevel1Score();
        showIkiOtreLevel2Score();
    }

}
