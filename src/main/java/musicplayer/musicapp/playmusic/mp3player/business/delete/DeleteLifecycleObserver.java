package musicplayer.musicapp.playmusic.mp3player.business.delete;

import androidx.lifecycle.d_2;
import androidx.lifecycle.s_2;

class DeleteLifecycleObserver implements d_2 {
   @Override
   public final void l(s_2 owner) {
      throw null;
   }
}
