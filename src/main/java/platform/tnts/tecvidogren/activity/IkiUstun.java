/*
 * Shows one large image button and, for each of thirty handler methods that take a View like a
 * click callback, puts drawable ikiustunN on it and plays raw clip ikiustunN. Every handler
 * replaces the shared mediaPlayer, so the field only ever holds the most recent clip.
 * releasePlayer tears that player down when leaving through oyunaGecmeButonu, the back key or
 * onDestroy. onCreate must run first, because the handlers and animateImage dereference
 * imageButton, which is only assigned there.
 */
package platform.tnts.tecvidogren.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import platform.tnts.tecvidogren.R;
import platform.tnts.tecvidogren.oyunlar.IkiUstunOyun;

public class IkiUstun extends AppCompatActivity{

    /**
     * Large preview image; each letter handler sets its picture, and onCreate gives it crop
     * scaling and the entrance animation. Null until onCreate has run.
     */
    private ImageButton imageButton;
    /**
     * The one player for the current clip, or null when none has been created yet or after
     * releasePlayer. The letter handlers release and replace it, and releasePlayer stops and
     * clears it.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Full teardown: stop if playing, reset, release, then null the field. Nulling makes a second
     * call a no-op, which matters because onBackPressed and then onDestroy both call it.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            // Only a playing player is stopped; one that finished or never started goes straight
            // to reset.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            // Cleared so that the null checks here and in the letter handlers treat the player as
            // gone.
            mediaPlayer = null;
        }
    }

    /**
     * Loads the kutucuk animation and runs it once on the preview image; called from onCreate
     * after imageButton is found.
     */
    private void animateImage(){
        Animation animAlphaImage = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.kutucuk);
        imageButton.startAnimation(animAlphaImage);
    }

    /**
     * Opens the IkiUstunOyun activity. The sound is torn down before starting it, so the clip does
     * not keep playing over the next screen.
     */
    public void oyunaGecmeButonu (View v){
        Intent intent = new Intent(getApplicationContext(), IkiUstunOyun.class);
        releasePlayer(); // mediaplayer resetleyip sonlanıyor
        startActivity(intent);
    }

    /**
     * Index 1 of the letter handlers: image ikiustun1 and sound ikiustun1 go together. The
     * remaining handlers follow the same four steps with indexes 2 to 30, ending with son.
     */
    public void elif1(View v){
        // Release the previous player before replacing the field, so the earlier letter's sound
        // stops instead of overlapping the new one.
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun1);
        // MediaPlayer.create returns a player that is already prepared, so start can follow
        // directly. The field now owns it until the next handler or releasePlayer.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun1);
        mediaPlayer.start();
    }

    /**
     * Same sequence as elif1 with index 2. The earlier player is released but not nulled, because
     * the field is overwritten on the next line.
     */
    public void be1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun2);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun2);
        mediaPlayer.start();
    }

    public void te1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun3);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun3);
        mediaPlayer.start();
    }

    public void se1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun4);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun4);
        mediaPlayer.start();
    }

    public void cim1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun5);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun5);
        mediaPlayer.start();
    }

    public void ha1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun6);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun6);
        mediaPlayer.start();
    }

    public void hi1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun7);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun7);
        mediaPlayer.start();
    }

    public void del1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun8);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun8);
        mediaPlayer.start();
    }

    public void zel1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun9);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun9);
        mediaPlayer.start();
    }

    public void ra1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun10);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun10);
        mediaPlayer.start();
    }

    public void ze1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun11);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun11);
        mediaPlayer.start();
    }

    public void sin1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun12);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun12);
        mediaPlayer.start();
    }

    public void siny1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun13);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun13);
        mediaPlayer.start();
    }

    public void sad1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun14);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun14);
        mediaPlayer.start();
    }

    public void dad1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun15);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun15);
        mediaPlayer.start();
    }

    public void ti1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun16);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun16);
        mediaPlayer.start();
    }

    public void zi1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun17);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun17);
        mediaPlayer.start();
    }

    public void ayn1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun18);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun18);
        mediaPlayer.start();
    }

    public void gayn1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun19);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun19);
        mediaPlayer.start();
    }

    public void fe1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun20);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun20);
        mediaPlayer.start();
    }

    public void kaf1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun21);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun21);
        mediaPlayer.start();
    }

    public void kef1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun22);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun22);
        mediaPlayer.start();
    }

    public void lem1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun23);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun23);
        mediaPlayer.start();
    }

    public void mim1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun24);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun24);
        mediaPlayer.start();
    }

    public void nun1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun25);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun25);
        mediaPlayer.start();
    }

    public void vav1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun26);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun26);
        mediaPlayer.start();
    }

    public void he1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun27);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun27);
        mediaPlayer.start();
    }

    public void lamelif1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun28);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun28);
        mediaPlayer.start();
    }

    public void ye1(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun29);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun29);
        mediaPlayer.start();
    }

    /**
     * Last handler, index 30; like the others, it leaves the new player in the field for
     * releasePlayer to end.
     */
    public void son(View v){
        if (mediaPlayer != null) {mediaPlayer.release();}
        imageButton.setImageResource(R.drawable.ikiustun30);
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.ikiustun30);
        mediaPlayer.start();
    }


    //Create intent
    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity; the category screen is then started
        // explicitly.
        super.onBackPressed();
        Intent intent = new Intent(this, ElifbaOgrenKategoriler.class);
        // CLEAR_TOP brings back an existing ElifbaOgrenKategoriler instance and closes activities
        // above it instead of stacking a new copy; NEW_TASK is added alongside it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The player is released after navigation starts; onDestroy calls releasePlayer again and
        // finds the field already null.
        releasePlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iki_ustun);

        // The view with id buyutec must be an ImageButton, or this cast throws ClassCastException.
        imageButton = (ImageButton) findViewById(R.id.buyutec);
        imageButton.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Runs the entrance animation each time onCreate runs.
        animateImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits that skip onBackPressed and oyunaGecmeButonu, and does nothing if the
        // player was already released.
        releasePlayer();
    }
}
