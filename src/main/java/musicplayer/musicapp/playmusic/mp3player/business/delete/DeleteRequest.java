/*
 * Holds an activity together with a cancellable coroutine continuation, so the pair can be passed
 * around as one value.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete;

import androidx.appcompat.app.AppCompatActivity;
import kotlinx.coroutines.CancellableContinuation;

public final class DeleteRequest {
   public final AppCompatActivity activity;
   public final CancellableContinuation continuation;

   public DeleteRequest(AppCompatActivity activity, CancellableContinuation continuation) {
      this.activity = activity;
      this.continuation = continuation;
   }
}
