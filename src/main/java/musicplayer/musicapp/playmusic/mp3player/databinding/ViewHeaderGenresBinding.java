/*
 * Binds an inflated header layout to a title TextView and two ImageViews. bind looks up three ids
 * under the root and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing id's resource.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewHeaderGenresBinding implements ViewBinding {
   public final View rootView;
   public final TextView titleText;
   public final ImageView firstImage;
   public final ImageView secondImage;

   /**
    * The parameter order differs from the field order: the images come before titleText. Callers
    * must follow this signature, and bind does.
    */
   public ViewHeaderGenresBinding(View rootView, ImageView firstImage,
       ImageView secondImage, TextView titleText) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   /**
    * The lookups run title first, then the two images. The first null result ends the search.
    */
   public static ViewHeaderGenresBinding bind(View view) {
      int id;
      missingId: {
         id = 2131362168;
         TextView titleText = (TextView) ViewFinder.findView(2131362168, view);
         if (titleText == null) {
            break missingId;
         }

         id = 2131362644;
         ImageView firstImage = (ImageView) ViewFinder.findView(2131362644, view);
         if (firstImage == null) {
            break missingId;
         }

         id = 2131363003;
         ImageView secondImage = (ImageView) ViewFinder.findView(2131363003, view);
         if (secondImage == null) {
            break missingId;
         }

         // The arguments are reordered to match the constructor signature rather than the lookup
         // order.
         return new ViewHeaderGenresBinding(view, firstImage, secondImage, titleText);
      }
      // Reached only through a break, with id holding the failed id, for example 2131363003 when
      // only the second image is absent.
      String missingId = view.getResources().getResourceName(id);
      String name = StringDecoder.decode(
              "", "");
      throw new NullPointerException(name.concat(missingId));
   }
}
