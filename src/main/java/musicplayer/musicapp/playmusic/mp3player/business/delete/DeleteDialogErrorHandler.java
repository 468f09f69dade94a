/*
 * Dismisses the held BindingBottomSheet whatever error it receives, then returns the Unit
 * singleton as its result, as a Function1 must.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete;

import app.core.UnitObject;
import dev.android.player.app.business.dialog.BindingBottomSheet;
import app.function2.Function1;

public final class DeleteDialogErrorHandler implements Function1 {
   public final BindingBottomSheet dialog;

   public DeleteDialogErrorHandler(BindingBottomSheet dialog) {
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object error) {
      this.dialog.dismiss();
      return UnitObject.INSTANCE;
   }
}
