/*
 * Binds an inflated playlist header layout to an ActionHeaderInnerView, a title TextView, three
 * ImageViews and a RelativeLayout. bind looks up six ids under the root in a fixed order and
 * builds the binding only if all are found. The constructor maps the positional image parameters
 * onto descriptive fields, and one view is exposed under two field names. A missing id ends in a
 * NullPointerException naming its resource.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.ActionHeaderInnerView;

import views.ViewFinder;

public final class ViewHeaderPlaylistDetailBinding implements ViewBinding {
   public final View rootView;
   public final ActionHeaderInnerView actionHeader;
   public final ImageView coverImage;
   public final TextView titleText;
   public final ImageView actionImage;
   public final ImageView moreImage;
   public final ImageView thirdImage;
   public final RelativeLayout container;

   /**
    * The image parameters are positional, and the assignments below decide which field each one
    * lands in. Swapping arguments in bind therefore changes what coverImage, actionImage and
    * moreImage refer to.
    */
   public ViewHeaderPlaylistDetailBinding(View rootView,
       ActionHeaderInnerView actionHeader, ImageView firstImage,
       TextView titleText, ImageView secondImage,
       ImageView thirdImage, RelativeLayout container) {
      this.rootView = rootView;
      this.actionHeader = actionHeader;
      // The mapping is firstImage→coverImage, secondImage→actionImage and thirdImage→moreImage.
      this.coverImage = firstImage;
      this.titleText = titleText;
      this.actionImage = secondImage;
      this.moreImage = thirdImage;
      // thirdImage and moreImage hold the same view object, so either name reaches it.
      this.thirdImage = this.moreImage;
      this.container = container;
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   /**
    * The lookup order follows the constructor's parameter order, so the views pass straight
    * through without reordering.
    */
   public static ViewHeaderPlaylistDetailBinding bind(View view) {
      int id;
      missingId: {
         id = 2131361914;
         ActionHeaderInnerView actionHeader = (ActionHeaderInnerView) ViewFinder.findView(2131361914, view);
         if (actionHeader == null) {
            break missingId;
         }

         // Each null result breaks out of the labeled block with id set to the failed id; for
         // example, an absent first image leaves id at 2131361941.
         id = 2131361941;
         ImageView firstImage = (ImageView) ViewFinder.findView(2131361941, view);
         if (firstImage == null) {
            break missingId;
         }

         id = 2131362168;
         TextView titleText = (TextView) ViewFinder.findView(2131362168, view);
         if (titleText == null) {
            break missingId;
         }

         id = 2131362644;
         ImageView secondImage = (ImageView) ViewFinder.findView(2131362644, view);
         if (secondImage == null) {
            break missingId;
         }

         id = 2131362695;
         ImageView thirdImage = (ImageView) ViewFinder.findView(2131362695, view);
         if (thirdImage == null) {
            break missingId;
         }

         id = 2131363137;
         RelativeLayout container = (RelativeLayout) ViewFinder.findView(2131363137, view);
         if (container == null) {
            break missingId;
         }

         // This point is reached only when all six views have been found.
         return new ViewHeaderPlaylistDetailBinding(view, actionHeader, firstImage, titleText,
             secondImage, thirdImage, container);
      }
      // getResourceName maps the failed id to its full resource name, which follows the decoded
      // prefix in the exception message.
      String missingId = view.getResources().getResourceName(id);
      String name = StringDecoder.decode(
              "", "");
      throw new NullPointerException(name.concat(missingId));
   }
}
