/*
 * Shows the result of a lost level. onCreate puts the score string from the getSkoreEndGame extra
 * into the label, loads an animated drawable with Glide and wires the restart button. Restarting
 * launches the activity class that the game put under EXTRA_NEXT_ACTIVITY_CLASS, while the back
 * key returns to HafizaPage instead.
 */
package platform.tnts.tecvidogren.hafizaGame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.pages.HafizaPage;

public class Hafiza_Lost extends AppCompatActivity {

    TextView scoreText;
    ImageButton gifImageView;
    Button restartButton;

    private void showScore() {
        Intent intent = getIntent();
        String getSkoreEndGame = intent.getStringExtra("getSkoreEndGame");
        System.out.println("getSkoreEndGame " + getSkoreEndGame);
        // A missing extra gives null, which string concatenation shows as "Skor null".
        scoreText.setText("Skor " + getSkoreEndGame);
    }

    private void onRestartClicked(View view) {
        startNextActivity();
    }

    // Restarts the level that was passed in by the game screen
    private void startNextActivity() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The launching intent must carry a Class under this key, as ElifbaLevel1 does on timeout.
        // An intent with no extras makes getExtras() return null, and this line then throws.
        Class<?> nextActivity = (Class<?>) extras.getSerializable("EXTRA_NEXT_ACTIVITY_CLASS");
        Intent nextActivityIntent = new Intent(this, nextActivity);
        startActivity(nextActivityIntent);
    }

    private void loadGif(){
        // Glide shows a half-resolution thumbnail first and caches both source and decoded data on
        // disk.
        Glide.with(this).load(R.drawable.gif1)
                .thumbnail(0.5f)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(gifImageView);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HafizaPage.class);

        // CLEAR_TOP finishes any activities above an existing HafizaPage, and super then finishes
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hafiza__lost);
        scoreText = findViewById(R.id.getSkoreEndGame);
        gifImageView = findViewById(R.id.imageView);
        restartButton = findViewById(R.id.restartButtonGoBack);
        showScore();
        loadGif();
        restartButton.setOnClickListener(view -> onRestartClicked(view));

    }

}
