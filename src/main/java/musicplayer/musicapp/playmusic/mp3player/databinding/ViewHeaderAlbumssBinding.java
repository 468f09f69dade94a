/*
 * Binds an inflated header layout to typed references: two TextViews, two ImageViews and a
 * RecyclerView. bind looks up five ids under the given root in a fixed order and builds the
 * binding only when all are found. The first missing id stops the search and is reported by
 * resource name in a NullPointerException. The root is stored as a plain View without a cast.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewHeaderAlbumssBinding implements ViewBinding {
   public final View rootView;
   public final TextView titleText;
   public final ImageView firstImage;
   public final RecyclerView recyclerView;
   public final ImageView secondImage;
   public final TextView subtitleText;

   /**
    * The parameter order matches the order in which bind passes the views, so reordering either
    * one silently swaps same-typed fields such as firstImage and secondImage.
    */
   public ViewHeaderAlbumssBinding(View rootView, TextView titleText,
       ImageView firstImage, RecyclerView recyclerView,
       ImageView secondImage, TextView subtitleText) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.firstImage = firstImage;
      this.recyclerView = recyclerView;
      this.secondImage = secondImage;
      this.subtitleText = subtitleText;
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   /**
    * Each cast assumes the view under that id has the named type; a view of another type throws
    * ClassCastException rather than the NullPointerException used for absent ids.
    */
   public static ViewHeaderAlbumssBinding bind(View view) {
      int id;
      // The labeled block holds the success path. A null lookup breaks out with id set to the
      // failed id; for example, if the RecyclerView is absent, id is 2131362862.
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

         id = 2131362862;
         RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(2131362862, view);
         if (recyclerView == null) {
            break missingId;
         }

         id = 2131363003;
         ImageView secondImage = (ImageView) ViewFinder.findView(2131363003, view);
         if (secondImage == null) {
            break missingId;
         }

         id = 2131363132;
         TextView subtitleText = (TextView) ViewFinder.findView(2131363132, view);
         if (subtitleText == null) {
            break missingId;
         }

         // This is reached only after all five lookups have returned non-null views.
         return new ViewHeaderAlbumssBinding(view, titleText, firstImage, recyclerView, secondImage,
             subtitleText);
      }
      // The failed id is turned into its full resource name, and the exception message is the
      // decoded prefix plus that name.
      String missingId = view.getResources().getResourceName(id);
      String name = StringDecoder.decode(
              "", "");
      throw new NullPointerException(name.concat(missingId));
   }
}
