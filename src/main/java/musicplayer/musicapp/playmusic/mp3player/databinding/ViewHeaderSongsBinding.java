/*
 * Binds an inflated header layout to an ActionHeaderInnerView, a title TextView, two ImageViews,
 * an UnderlinedTextView and a RelativeLayout. bind looks up six ids under the root in a fixed
 * order. It returns a binding only if every lookup is non-null. Otherwise it throws a
 * NullPointerException that names the first missing id's resource. The root is kept as a plain
 * View.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.ActionHeaderInnerView;
import musicplayer.musicapp.playmusic.mp3player.view.UnderlinedTextView;

import views.ViewFinder;

public final class ViewHeaderSongsBinding implements ViewBinding {
   public final View rootView;
   public final ActionHeaderInnerView actionHeader;
   public final TextView titleText;
   public final ImageView firstImage;
   public final UnderlinedTextView underlinedText;
   public final ImageView secondImage;
   public final RelativeLayout container;

   /**
    * The fields are assigned exactly as passed, and the parameter order matches the lookup order
    * in bind.
    */
   public ViewHeaderSongsBinding(View rootView,
       ActionHeaderInnerView actionHeader, TextView titleText,
       ImageView firstImage, UnderlinedTextView underlinedText,
       ImageView secondImage, RelativeLayout container) {
      this.rootView = rootView;
      this.actionHeader = actionHeader;
      this.titleText = titleText;
      this.firstImage = firstImage;
      this.underlinedText = underlinedText;
      this.secondImage = secondImage;
      this.container = container;
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   /**
    * The labeled block holds the success path; any null lookup breaks out with id set to that
    * lookup's id.
    */
   public static ViewHeaderSongsBinding bind(View view) {
      int id;
      missingId: {
         id = 2131361914;
         ActionHeaderInnerView actionHeader = (ActionHeaderInnerView) ViewFinder.findView(2131361914, view);
         if (actionHeader == null) {
            break missingId;
         }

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

         // The cast requires this id to hold an UnderlinedTextView; if the id is absent, id stays
         // 2131362925 after the break.
         id = 2131362925;
         UnderlinedTextView underlinedText = (UnderlinedTextView) ViewFinder.findView(2131362925, view);
         if (underlinedText == null) {
            break missingId;
         }

         id = 2131363003;
         ImageView secondImage = (ImageView) ViewFinder.findView(2131363003, view);
         if (secondImage == null) {
            break missingId;
         }

         id = 2131363137;
         RelativeLayout container = (RelativeLayout) ViewFinder.findView(2131363137, view);
         if (container == null) {
            break missingId;
         }

         // This point is reached only when all six views exist, and they pass to the constructor
         // in lookup order.
         return new ViewHeaderSongsBinding(view, actionHeader, titleText, firstImage, underlinedText,
             secondImage, container);
      }
      // getResourceName turns the failed id into its full resource name, and the exception message
      // is the decoded prefix followed by that name.
      String missingId = view.getResources().getResourceName(id);
      String name = StringDecoder.decode(
              "", "");
      throw new NullPointerException(name.concat(missingId));
   }
}
