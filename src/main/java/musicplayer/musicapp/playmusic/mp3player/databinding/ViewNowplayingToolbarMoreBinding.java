/*
 * Validates and wraps the view_nowplaying_toolbar_more layout, whose root must be a
 * LinearLayoutCompat. bind checks six ids in order and keeps four of the views in final fields.
 * One further view is stored in the non-final divider field after construction. inflate builds the
 * layout, optionally attaches it, and then calls bind. A missing id causes a NullPointerException
 * that names it.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewNowplayingToolbarMoreBinding implements ViewBinding {
   public final LinearLayoutCompat rootView;

   public final ShapeableImageView firstImage;

   public final RelativeLayout firstLayout;

   /**
    * bind fills this field with the view found under R.id.two, not with a view looked up by a
    * first_image-style name.
    */
   public final ShapeableImageView secondImage;

   public final RelativeLayout secondLayout;

   /** The line between the toolbar's entries. */
   public View divider;

   /**
    * The parameter order puts secondLayout before secondImage, which is the reverse of the field
    * declarations, so a positional call must follow this order.
    */
   public ViewNowplayingToolbarMoreBinding(
           LinearLayoutCompat rootView,
           ShapeableImageView firstImage,
           RelativeLayout firstLayout,
           RelativeLayout secondLayout,
           ShapeableImageView secondImage
   ) {
      this.rootView = rootView;
      this.firstImage = firstImage;
      this.firstLayout = firstLayout;
      this.secondLayout = secondLayout;
      this.secondImage = secondImage;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static ViewNowplayingToolbarMoreBinding bind(View view) {
      int id;
      missingId: {
         id = R.id.first_image;
         ShapeableImageView firstImage = ViewFinder.findView(R.id.first_image, view);
         if (firstImage == null) {
            break missingId;
         }

         id = R.id.first_layout;
         RelativeLayout firstLayout = ViewFinder.findView(R.id.first_layout, view);
         if (firstLayout == null) {
            break missingId;
         }

         id = R.id.second_layout;
         RelativeLayout secondLayout = ViewFinder.findView(R.id.second_layout, view);
         if (secondLayout == null) {
            break missingId;
         }

         // second_text is required to be present, but the binding keeps no reference to it.
         id = R.id.second_text;
         AppCompatImageView secondText = ViewFinder.findView(R.id.second_text, view);
         if (secondText == null) {
            break missingId;
         }

         // The view found under textView15 is the one later stored in divider.
         id = R.id.textView15;
         AppCompatImageView textView15 = ViewFinder.findView(R.id.textView15, view);
         if (textView15 == null) {
            break missingId;
         }

         id = R.id.two;
         ShapeableImageView two = ViewFinder.findView(R.id.two, view);
         if (two == null) {
            break missingId;
         }

         // The view from R.id.two becomes secondImage; the cast throws ClassCastException if the
         // root is not a LinearLayoutCompat.
         ViewNowplayingToolbarMoreBinding binding = new ViewNowplayingToolbarMoreBinding((LinearLayoutCompat) view, firstImage,
                 firstLayout, secondLayout, two);
         // divider is set only here, after the constructor runs, so a binding built directly
         // through the constructor leaves divider null.
         binding.divider = textView15;
         return binding;
      }

      // The full resource name of the first missing id is appended to the decoded prefix.
      String resourceName = view.getResources().getResourceName(id);
      String missingId = StringDecoder.decode("", "").concat(resourceName);
      throw new NullPointerException(missingId);
   }

   public static ViewNowplayingToolbarMoreBinding inflate(LayoutInflater inflater) {
      // Inflates with no parent, so the root receives no container layout parameters and is not
      // attached.
      return inflate(inflater, null, false);
   }

   public static ViewNowplayingToolbarMoreBinding inflate(
           LayoutInflater inflater, ViewGroup parent, boolean attachToParent
   ) {
      // attachToRoot false returns the inflated root itself, and parent only supplies its layout
      // parameters.
      View root = inflater.inflate(R.layout.view_nowplaying_toolbar_more, parent, false);
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
