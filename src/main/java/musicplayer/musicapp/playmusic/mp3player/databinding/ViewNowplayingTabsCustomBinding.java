/*
 * Binds an existing view that must contain an ImageView, a LinearLayout and a MaxWidthTextView
 * under the ids image_view, linear_layout and text_view, and keeps all three in fields. bind
 * checks the ids in that order and throws a NullPointerException naming the first one it cannot
 * find. There is no inflate method, and the root is taken as a plain View of any type.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dev.android.player.widget.text.MaxWidthTextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewNowplayingTabsCustomBinding implements ViewBinding {
   public final View rootView;

   public final ImageView imageView;

   public final LinearLayout linearLayout;

   public final MaxWidthTextView textView;

   /**
    * The arguments are stored unchanged, so a direct caller can pass null children that bind
    * itself would reject.
    */
   public ViewNowplayingTabsCustomBinding(
           View rootView,
           ImageView imageView,
           LinearLayout linearLayout,
           MaxWidthTextView textView
   ) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.linearLayout = linearLayout;
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static ViewNowplayingTabsCustomBinding bind(View view) {
      int id;
      // Each lookup records its id first, so a missing view ends the block with id naming it. For
      // example, if image_view exists but linear_layout does not, the message names linear_layout,
      // and text_view is never looked up.
      missingId: {
         id = R.id.image_view;
         ImageView imageView = ViewFinder.findView(R.id.image_view, view);
         if (imageView == null) {
            break missingId;
         }

         id = R.id.linear_layout;
         LinearLayout linearLayout = ViewFinder.findView(R.id.linear_layout, view);
         if (linearLayout == null) {
            break missingId;
         }

         id = R.id.text_view;
         MaxWidthTextView textView = ViewFinder.findView(R.id.text_view, view);
         if (textView == null) {
            break missingId;
         }

         // This is reached only when all three views were found; the root is passed uncast, so no
         // ClassCastException can arise from it.
         return new ViewNowplayingTabsCustomBinding(view, imageView, linearLayout, textView);
      }

      // The message is the decoded prefix with the full resource name of the missing id appended.
      String resourceName = view.getResources().getResourceName(id);
      String missingId = StringDecoder.decode("", "").concat(resourceName);
      throw new NullPointerException(missingId);
   }
}
