/*
 * Dismisses the held DeleteSongMixedDialog whatever error it receives, then returns the Unit
 * singleton as its Function1 result.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete;

import app.core.UnitObject;
import app.deletesong.DeleteSongMixedDialog;
import app.function2.Function1;

public final class DeleteProgressErrorHandler implements Function1 {
   public final DeleteSongMixedDialog dialog;

   public DeleteProgressErrorHandler(DeleteSongMixedDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object error) {
      this.dialog.dismiss();
      return UnitObject.INSTANCE;
   }
}
