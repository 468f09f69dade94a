/*
 * Binds an inflated header layout to two ImageViews and a title TextView. bind looks up three ids
 * under the root in order and builds the binding only if all exist. Otherwise it throws a
 * NullPointerException that names the first missing id's resource.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewHeaderPlaylistTitleBinding implements ViewBinding {
   public final View rootView;
   public final ImageView firstImage;
   public final ImageView secondImage;
   public final TextView titleText;

   /**
    * The parameters take the same order as the lookups in bind, so both must change together to
    * keep the two images from swapping.
    */
   public ViewHeaderPlaylistTitleBinding(View rootView, ImageView firstImage,
       ImageView secondImage, TextView titleText) {
      this.rootView = rootView;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.titleText = titleText;
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   /**
    * Each cast assumes the view under that id has the named type; a different type throws
    * ClassCastException rather than the NullPointerException used for a missing view.
    */
   public static ViewHeaderPlaylistTitleBinding bind(View view) {
      int id;
      missingId: {
         id = 2131361941;
         ImageView firstImage = (ImageView) ViewFinder.findView(2131361941, view);
         if (firstImage == null) {
            break missingId;
         }

         id = 2131362695;
         ImageView secondImage = (ImageView) ViewFinder.findView(2131362695, view);
         if (secondImage == null) {
            break missingId;
         }

         // This is the last check: once it passes, every field the constructor needs is non-null.
         id = 2131363161;
         TextView titleText = (TextView) ViewFinder.findView(2131363161, view);
         if (titleText == null) {
            break missingId;
         }

         return new ViewHeaderPlaylistTitleBinding(view, firstImage, secondImage, titleText);
      }
      // This is reached only through a break, with id holding the failed id, for example
      // 2131363161 when only the title is absent.
      String missingId = view.getResources().getResourceName(id);
      String name = StringDecoder.decode(
              "", "");
      throw new NullPointerException(name.concat(missingId));
   }
}
