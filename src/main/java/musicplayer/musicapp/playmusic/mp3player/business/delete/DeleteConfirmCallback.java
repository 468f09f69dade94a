package musicplayer.musicapp.playmusic.mp3player.business.delete;

import app.coroutine.Continuation2;
import app.deletesong.DeleteSongDialog;
import app.typeface.SharedHelpers;
import kotlin.Result;
import strings.StringDecoder;

public final class DeleteConfirmCallback implements DeleteSongDialog.DeleteSongCallback {
   public final Continuation2 continuation;

   public DeleteConfirmCallback(Continuation2 continuation) {
      StringDecoder.decode("", "");
      this.continuation = continuation;
   }

   @Override
   public final void onCancel() {
      SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      Continuation2 continuation = this.continuation;
      if(continuation.isActive()) {
         continuation.resumeWith(Result.constructor_impl(Boolean.FALSE));
      }
   }

   @Override
   public final void onConfirm() {
      SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      Continuation2 continuation = this.continuation;
      if(continuation.isActive()) {
         continuation.resumeWith(Result.constructor_impl(Boolean.TRUE));
      }
   }
}
