/*
 * Shows the result of a won level. onCreate starts the victory theme on a static MediaPlayer,
 * shows the score from the getSkoreEndGame extra, loads an animated drawable with Glide and wires
 * the back-to-menu button. Both the button and the back key lead to HafizaPage after rewinding the
 * player and resetting it if it is still playing. Back also finishes this screen and adds
 * clear-top flags, while the button does neither.
 */
package platform.tnts.tecvidogren.hafizaGame;

import android.content.Intent;
import android.media.MediaPlayer;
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

public class Hafiza_win extends AppCompatActivity {
    private TextView scoreText;
    ImageButton gifImageView;
    Button goBackButton;
    /**
     * Static, so it outlives this instance. Each onCreate releases and replaces it, and both exits below rewind
     * and reset it before leaving.
     */
    static MediaPlayer victoryPlayer;

    private void showScore() {
        Intent intent = getIntent();
        String getSkoreEndGame = intent.getStringExtra("getSkoreEndGame");
        System.out.println("getSkoreEndGame " + getSkoreEndGame);
        // A missing extra shows as "Skor null".
        scoreText.setText("Skor " + getSkoreEndGame);
    }

    private void loadGif(){
        Glide.with(this).load(R.drawable.gif)
                .thumbnail(0.5f)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(gifImageView);
    }


    public void returnToHafizaPage() {
        // The intent has no flags, and this method does not finish the activity, so this screen
        // stays on the back stack beneath the new HafizaPage.
        Intent intent = new Intent(getApplicationContext(), HafizaPage.class);
        victoryPlayer.seekTo(0);
        if(victoryPlayer != null && victoryPlayer.isPlaying()){
            victoryPlayer.reset();
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes this screen. The HafizaPage intent is still started
        // afterwards.
        super.onBackPressed();
        Intent intent = new Intent(this, HafizaPage.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        victoryPlayer.seekTo(0);
        if(victoryPlayer != null && victoryPlayer.isPlaying()){
            victoryPlayer.reset();
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hafiza_win);
        scoreText = findViewById(R.id.getSkoreEndGame);
        gifImageView = findViewById(R.id.imageView);
        goBackButton = findViewById(R.id.GoBackHafizaMain);

        Intent intent = getIntent();
        // Read only for logging. The win intent from ElifbaLevel1 does not carry this extra, so it
        // logs null on that path.
        String firstKeyName = intent.getStringExtra("firstKeyName");
        System.out.println("firstKeyName" + firstKeyName);

        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToHafizaPage();
            }
        });

        if (victoryPlayer != null) {
            victoryPlayer.release();
        }
        // MediaPlayer.create returns a player that is already prepared, so start() can follow
        // directly and the theme plays as soon as the screen opens.
        victoryPlayer = MediaPlayer.create(getApplicationContext(), R.raw.victorytheme);
        victoryPlayer.start();

        showScore();
        loadGif();

    }
}
