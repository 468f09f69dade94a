/*
 * Binds an already-inflated header layout to typed view references. bind looks up eleven child ids
 * under the given root in a fixed order. Only if every lookup returns non-null does it build an
 * instance holding the root and four of those views. The first null result stops the search, and
 * bind throws a NullPointerException naming that id's resource, so a layout lacking any one id
 * never yields a binding. The instance holds no other state, and getRoot returns the view bind was
 * given.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView;
import musicplayer.musicapp.playmusic.mp3player.view.ShapeableImageViewExt;

import views.ViewFinder;

public final class ViewForYouComponentHeaderFakeBinding implements ViewBinding {
   public final View rootView;
   public final ConstraintLayout constraintLayout;
   public final FrameLayout firstFrame;
   public final FrameLayout secondFrame;
   public final TextView titleText;

   /**
    * Stores the references as given, with no checks; bind is the path that guarantees they are
    * non-null.
    */
   public ViewForYouComponentHeaderFakeBinding(
      View rootView,
      ConstraintLayout constraintLayout,
      FrameLayout firstFrame,
      FrameLayout secondFrame,
      TextView titleText
   ) {
      this.rootView = rootView;
      this.constraintLayout = constraintLayout;
      this.firstFrame = firstFrame;
      this.secondFrame = secondFrame;
      this.titleText = titleText;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   /**
    * Walks the ids in a fixed order and returns on the first pass in which all eleven are found;
    * the root itself is kept as a plain View with no cast.
    */
   public static ViewForYouComponentHeaderFakeBinding bind(View view) {
      int id;
      // The labeled block is the success path. Each failed lookup breaks out with id still holding
      // the id just tried, so the code after the block knows which one was absent. For example, if
      // the third lookup returns null, id is 2131362418 when control leaves the block.
      missingId: {
         id = 2131362189;
         ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(2131362189, view);
         if (constraintLayout == null) {
            break missingId;
         }

         id = 2131362319;
         FrameLayout firstFrame = (FrameLayout) ViewFinder.findView(2131362319, view);
         if (firstFrame == null) {
            break missingId;
         }

         id = 2131362418;
         // Lookups whose results are not kept in fields still gate the result: an absent one fails
         // bind just as a kept one would.
         ImageView firstImage = (ImageView) ViewFinder.findView(2131362418, view);
         if (firstImage == null) {
            break missingId;
         }

         id = 2131362452;
         ShapeableImageViewExt fourthShapeableImageView = (ShapeableImageViewExt) ViewFinder.findView(2131362452, view);
         if (fourthShapeableImageView == null) {
            break missingId;
         }

         id = 2131362453;
         ShapeableImageViewExt fourthShapeableImageViewOutline = (ShapeableImageViewExt) ViewFinder.findView(2131362453, view);
         if (fourthShapeableImageViewOutline == null) {
            break missingId;
         }

         id = 2131362533;
         MusicShapeableImageView secondShapeableImageView = (MusicShapeableImageView) ViewFinder.findView(2131362533, view);
         if (secondShapeableImageView == null) {
            break missingId;
         }

         id = 2131362695;
         ImageView secondImage = (ImageView) ViewFinder.findView(2131362695, view);
         if (secondImage == null) {
            break missingId;
         }

         id = 2131362811;
         ImageView thirdImage = (ImageView) ViewFinder.findView(2131362811, view);
         if (thirdImage == null) {
            break missingId;
         }

         id = 2131362975;
         FrameLayout secondFrame = (FrameLayout) ViewFinder.findView(2131362975, view);
         if (secondFrame == null) {
            break missingId;
         }

         id = 2131363248;
         TextView subtitleText = (TextView) ViewFinder.findView(2131363248, view);
         if (subtitleText == null) {
            break missingId;
         }

         id = 2131363272;
         TextView titleText = (TextView) ViewFinder.findView(2131363272, view);
         if (titleText == null) {
            break missingId;
         }

         // Only four of the eleven found views reach the constructor, along with the root.
         return new ViewForYouComponentHeaderFakeBinding(view, constraintLayout, firstFrame, secondFrame,
             titleText);
      }
      // getResources().getResourceName turns the numeric id into its full resource name for the
      // message, and it throws Resources.NotFoundException if the id is unknown to those
      // resources.
      String missingId = view.getResources().getResourceName(id);
      String name = StringDecoder.decode(
              "", "");
      // The message is the decoded prefix followed by that resource name, so a caller gets an
      // exception rather than a partly filled binding.
      throw new NullPointerException(name.concat(missingId));
   }
}
