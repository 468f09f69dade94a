/*
 * Binds an inflated header layout to a title TextView and an icon ImageView. bind requires both
 * ids to be present under the root. Otherwise it throws a NullPointerException that names the
 * first missing id's resource.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewHeaderPlaylistDailyBinding implements ViewBinding {
   public final View rootView;
   public final TextView titleText;
   public final ImageView icon;

   /**
    * The icon parameter comes before titleText even though bind looks the title up first, so
    * callers must follow this signature.
    */
   public ViewHeaderPlaylistDailyBinding(View rootView, ImageView icon,
       TextView titleText) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.icon = icon;
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   /**
    * The lookups run title then icon, and the first null result breaks out with id naming that
    * lookup.
    */
   public static ViewHeaderPlaylistDailyBinding bind(View view) {
      int id;
      missingId: {
         id = 2131362168;
         TextView titleText = (TextView) ViewFinder.findView(2131362168, view);
         if (titleText == null) {
            break missingId;
         }

         id = 2131362644;
         ImageView icon = (ImageView) ViewFinder.findView(2131362644, view);
         if (icon == null) {
            break missingId;
         }

         return new ViewHeaderPlaylistDailyBinding(view, icon, titleText);
      }
      // This is reached only through a break; for example, if the icon is absent, id is 2131362644
      // and its resource name is appended to the decoded prefix.
      String missingId = view.getResources().getResourceName(id);
      String name = StringDecoder.decode(
              "", "");
      throw new NullPointerException(name.concat(missingId));
   }
}
