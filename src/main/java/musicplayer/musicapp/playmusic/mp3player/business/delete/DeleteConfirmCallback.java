/*
 * Connects a delete-song dialog to a suspended coroutine. onConfirm resumes the continuation with
 * true and onCancel resumes it with false, and each logs an event before resuming.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete;

import kotlinx.coroutines.CancellableContinuation;
import app.deletesong.DeleteSongDialog;
import app.typeface.SharedHelpers;
import kotlin.Result;
import strings.StringDecoder;

public final class DeleteConfirmCallback implements DeleteSongDialog.DeleteSongCallback {
   public final CancellableContinuation continuation;

   public DeleteConfirmCallback(CancellableContinuation continuation) {
      StringDecoder.decode("", "");
      this.continuation = continuation;
   }

   @Override
   public final void onCancel() {
      SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      CancellableContinuation continuation = this.continuation;
      // Resuming a continuation that has already resumed throws. Checking isActive means only the
      // first answer is delivered, and a later click or a cancelled coroutine is left alone.
      if(continuation.isActive()) {
         continuation.resumeWith(Boolean.FALSE);
      }
   }

   @Override
   public final void onConfirm() {
      SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      CancellableContinuation continuation = this.continuation;
      // Uses the same guard as onCancel. A raw Boolean passed to resumeWith is a successful Kotlin
      // Result.
      if(continuation.isActive()) {
         continuation.resumeWith(Boolean.TRUE);
      }
   }
}
