/*
 * Keeps the lyrics editor in step with its text. After every edit it sets the save menu item's
 * visibility from the activity's own rule, then shows the container view only while the trimmed
 * text is empty.
 */
package app.lyrics.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity;
import strings.StringDecoder;
import app.collections2.StringUtils2;

public final class LyricsEditWatcher implements TextWatcher {
   public final LyricsEditActivity activity;

   public LyricsEditWatcher(LyricsEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      LyricsEditActivity activity = this.activity;
      MenuItem saveItem = activity.getSaveItem();
      // getSaveItem may return null, and then only the container view is updated.
      if(saveItem != null) {
         saveItem.setVisible(activity.isSaveVisible());
      }

      View emptyView = activity.getBinding().container;
      StringDecoder.decode("", "");
      int visibility;
      // String.valueOf turns a null Editable into the text "null", which is not empty. For
      // example, "   " trims to empty and gives 0 (VISIBLE), while "la" gives 8 (GONE).
      if(TextUtils.isEmpty(StringUtils2.trim(String.valueOf(editable)).toString())) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      emptyView.setVisibility(visibility);
   }

   /**
    * Only the finished text matters, so the before and during hooks do nothing.
    */
   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
