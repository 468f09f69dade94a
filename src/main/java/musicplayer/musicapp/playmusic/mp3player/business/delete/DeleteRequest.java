package musicplayer.musicapp.playmusic.mp3player.business.delete;

import androidx.appcompat.app.e_2;
import app.coroutine.Continuation2;

public final class DeleteRequest {
   public final e_2 activity;
   public final Continuation2 continuation;

   public DeleteRequest(e_2 activity, Continuation2 continuation) {
      this.activity = activity;
      this.continuation = continuation;
   }
}
