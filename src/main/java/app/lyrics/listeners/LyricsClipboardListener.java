/*
 * Listens for changes to the system clipboard's primary clip and answers each one by invoking a
 * stored no-argument function.
 */
package app.lyrics.listeners;

import actions.ClipboardAction;
import android.content.ClipboardManager;
import app.function2.Function0;
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsSearchFragment;

public final class LyricsClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
   public final Function0 callback;

   /**
    * The ClipboardAction is held only as a Function0, so invoke() is the only thing this listener
    * needs from it.
    */
   public LyricsClipboardListener(ClipboardAction action) {
      this.callback = action;
   }

   @Override
   public final void onPrimaryClipChanged() {
      LyricsSearchFragment.Companion companion = LyricsSearchFragment.Companion;
      this.callback.invoke();
   }
}
