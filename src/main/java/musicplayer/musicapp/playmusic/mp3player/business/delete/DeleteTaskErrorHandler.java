/*
 * Dismisses the held DeleteSongTrashDialog whatever error it receives, then returns the Unit
 * singleton as its Function1 result.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete;

import app.core.UnitObject;
import app.deletesong.DeleteSongTrashDialog;
import app.function2.Function1;

public final class DeleteTaskErrorHandler implements Function1 {
   public final DeleteSongTrashDialog dialog;

   public DeleteTaskErrorHandler(DeleteSongTrashDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object error) {
      this.dialog.dismiss();
      return UnitObject.INSTANCE;
   }
}
