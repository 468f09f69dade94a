/*
 * Lifecycle observer whose onDestroy raises a NullPointerException through throw null when the
 * owner is destroyed.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

class DeleteLifecycleObserver implements DefaultLifecycleObserver {
   @Override
   public final void onDestroy(LifecycleOwner owner) {
      throw null;
   }
}
