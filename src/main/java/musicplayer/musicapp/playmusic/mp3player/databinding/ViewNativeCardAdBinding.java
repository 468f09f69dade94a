/*
 * Validates and wraps the view_native_card_ad layout, whose root must be a RelativeLayout. Either
 * inflate overload inflates the layout, optionally attaches it, and then calls bind. bind requires
 * twelve child ids, checked in a fixed order, and keeps only the root. A missing id is reported
 * through a NullPointerException whose message ends with that id's resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewNativeCardAdBinding implements ViewBinding {
   /**
    * This is the binding's sole field; the twelve children found in bind are only checked, not
    * kept.
    */
   public final RelativeLayout rootView;

   public ViewNativeCardAdBinding(RelativeLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static ViewNativeCardAdBinding bind(View view) {
      int id;
      // id is reassigned before every lookup, so breaking out leaves it holding the id that
      // failed. For instance, if everything up to ad_lin exists but ad_icon does not, the message
      // names ad_icon, and the remaining seven ids are not checked.
      missingId: {
         id = R.id.ad_btn;
         CornersButton adBtn = ViewFinder.findView(R.id.ad_btn, view);
         if (adBtn == null) {
            break missingId;
         }

         id = R.id.ad_content;
         LinearLayout adContent = ViewFinder.findView(R.id.ad_content, view);
         if (adContent == null) {
            break missingId;
         }

         // ad_lin is one of the ids this layout requires beyond those of the bottom banner
         // binding, and it is checked between ad_content and ad_icon.
         id = R.id.ad_lin;
         LinearLayout adLin = ViewFinder.findView(R.id.ad_lin, view);
         if (adLin == null) {
            break missingId;
         }

         id = R.id.ad_icon;
         ImageView adIcon = ViewFinder.findView(R.id.ad_icon, view);
         if (adIcon == null) {
            break missingId;
         }

         id = R.id.ad_image;
         RelativeLayout adImage = ViewFinder.findView(R.id.ad_image, view);
         if (adImage == null) {
            break missingId;
         }

         id = R.id.ad_mark;
         LinearLayout adMark = ViewFinder.findView(R.id.ad_mark, view);
         if (adMark == null) {
            break missingId;
         }

         id = R.id.ad_press;
         AppCompatTextView adPress = ViewFinder.findView(R.id.ad_press, view);
         if (adPress == null) {
            break missingId;
         }

         id = R.id.ad_root_layout;
         LinearLayout adRootLayout = ViewFinder.findView(R.id.ad_root_layout, view);
         if (adRootLayout == null) {
            break missingId;
         }

         id = R.id.ad_small_image;
         ImageView adSmallImage = ViewFinder.findView(R.id.ad_small_image, view);
         if (adSmallImage == null) {
            break missingId;
         }

         id = R.id.ad_small_layout;
         RelativeLayout adSmallLayout = ViewFinder.findView(R.id.ad_small_layout, view);
         if (adSmallLayout == null) {
            break missingId;
         }

         id = R.id.ad_tips;
         ImageView adTips = ViewFinder.findView(R.id.ad_tips, view);
         if (adTips == null) {
            break missingId;
         }

         id = R.id.ad_title;
         AppCompatTextView adTitle = ViewFinder.findView(R.id.ad_title, view);
         if (adTitle == null) {
            break missingId;
         }

         // The cast happens only after every lookup succeeded; a root of any other type than
         // RelativeLayout makes it throw ClassCastException.
         return new ViewNativeCardAdBinding((RelativeLayout) view);
      }

      // The full resource name of the first missing id, such as the package, type and entry of
      // ad_press, is appended to the decoded prefix.
      String resourceName = view.getResources().getResourceName(id);
      String missingId = StringDecoder.decode("", "").concat(resourceName);
      throw new NullPointerException(missingId);
   }

   public static ViewNativeCardAdBinding inflate(LayoutInflater inflater) {
      // A null parent with attachToParent false inflates the root without container layout
      // parameters and without attaching it.
      return inflate(inflater, null, false);
   }

   public static ViewNativeCardAdBinding inflate(
           LayoutInflater inflater, ViewGroup parent, boolean attachToParent
   ) {
      // Passing parent with attachToRoot false lets the inflater derive layout parameters from
      // parent while still returning the inflated root itself.
      View root = inflater.inflate(R.layout.view_native_card_ad, parent, false);
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // without a check.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
