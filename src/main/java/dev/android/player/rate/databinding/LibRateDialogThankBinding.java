/*
 * Gives typed access to the rate dialog's thank layout. inflate loads the layout resource and
 * passes the root to bind. bind checks four child views in order and throws with the first missing
 * view's resource name. Only the close button and the root are exposed to callers.
 */
package dev.android.player.rate.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

import views.ViewFinder;

public final class LibRateDialogThankBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public final CornersButton closeButton;

   public LibRateDialogThankBinding(ConstraintLayout rootView, CornersButton closeButton) {
      this.rootView = rootView;
      this.closeButton = closeButton;
   }

   /**
    * bind succeeds only when all four lookups return views. It records each id before its lookup
    * so a failure names the first view that was not found, and it requires the root to be a
    * ConstraintLayout. closeButton is the only child stored.
    */
   public static LibRateDialogThankBinding bind(View rootView) {
      int id = 2131363157;
      AppCompatImageView mainLogo = (AppCompatImageView) ViewFinder.findView(2131363157, rootView);
      if (mainLogo != null) {
         id = 2131363250;
         AppCompatTextView messageText = (AppCompatTextView) ViewFinder.findView(2131363250, rootView);
         if (messageText != null) {
            id = 2131363257;
            CornersButton closeButton = (CornersButton) ViewFinder.findView(2131363257, rootView);
            if (closeButton != null) {
               id = 2131363272;
               AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(2131363272, rootView);
               if (titleText != null) {
                  return new LibRateDialogThankBinding((ConstraintLayout)rootView, closeButton);
               }
            }
         }
      }

      // Reports the first required view that is missing from the layout
      String resourceName = rootView.getResources().getResourceName(id);
      // The missing view's resource name ends the exception message.
      throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
   }

   public static LibRateDialogThankBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates without attaching so parent only provides layout parameters. The root is added by
    * hand on request, so parent must be non-null when attachToParent is true.
    */
   public static LibRateDialogThankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131558702, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
