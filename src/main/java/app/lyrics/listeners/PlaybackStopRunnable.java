/*
 * Seeks the player to the stored position. Then, if a service is bound, it pauses playback when
 * the service is playing and calls fastForward.
 */
package app.lyrics.listeners;

import app.functional.RemoteRunnable;
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment;
import player2.PlaybackService;
import player2.PlayerServiceClient;

public final class PlaybackStopRunnable implements RemoteRunnable {
   public final long position;

   public PlaybackStopRunnable(long position) {
      this.position = position;
   }

   @Override
   public final void run() {
      String tag = LyricsFragment.TAG;
      long position = this.position;
      PlayerServiceClient.seekTo(position);

      // Any exception thrown by the service calls is caught and dropped, so the seek above still
      // takes effect.
      try {
         PlaybackService service = PlayerServiceClient.service;
         if(service != null) {
            if(service.isPlaying()) {
               PlayerServiceClient.service.pause();
            }

            PlayerServiceClient.service.fastForward();
         }
      } catch (Exception e) {
      }

   }
}
