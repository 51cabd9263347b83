/*
 * Plays the surah's clips one after another. When a clip ends, it advances the activity's
 * currentIndex, loads the next raw clip into the same player and highlights its row; after the
 * last clip it stops playback. Clips are taken from surahRawIds by index, while the bound comes
 * from the click listener's surahList, so the two must line up.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

//Oynatma bittiği zaman çalışacak
class AsrPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    //Listener nesnesi
    final SurahClickListener clickListener;

    AsrPlaybackCompletionListener(SurahClickListener SurahClickListener) {
        this.clickListener = SurahClickListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    //Ses bittiğinde sıradakine geçiyor
    public void onCompletion(MediaPlayer mp) {
        //SureAsr indexini arttır
        clickListener.activity.currentIndex++;
        // Reset first, since a new data source can only be set on a reset player.
        mp.reset();
        if (clickListener.activity.currentIndex < clickListener.surahList.size()) {
            try {
                //Kaynağı değiştirmemiz gerekiyor
                AssetFileDescriptor currentPath = clickListener.activity.getResources().openRawResourceFd(clickListener.activity.surahRawIds[clickListener.activity.currentIndex]);
                //Boş değilse
                if (currentPath != null) {
                    //Yeni kaynağı verebiliriz
                    mp.setDataSource(currentPath.getFileDescriptor(), currentPath.getStartOffset(), currentPath.getLength());
                    currentPath.close();
                    //Hazır olmasını bekle
                    mp.prepare();
                    //Başlat
                    mp.start();
                    clickListener.adapter.setSelectedPosition(clickListener.activity.currentIndex);
                    clickListener.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A failure shows the exception text; the player stays reset and no further clip
                // plays.
                Toast.makeText(clickListener.activity.getApplicationContext(), e + "", Toast.LENGTH_SHORT).show();
            }

        } else {
            //Oynuyorsa durdur
            if (mp.isPlaying()) {
                mp.stop();
            }
            //Resetle
            mp.reset();
            clickListener.activity.stopPlayback();
        }
    }
}
