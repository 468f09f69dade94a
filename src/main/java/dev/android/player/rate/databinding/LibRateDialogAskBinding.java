/*
 * Gives typed access to the rate dialog's ask layout. inflate loads the layout resource and passes
 * its root to bind. bind looks up each required child and builds the binding, or throws when one
 * is absent. Callers then use firstButton, secondButton and titleText directly instead of
 * searching the view tree.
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

public final class LibRateDialogAskBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public final CornersButton firstButton;

   public final CornersButton secondButton;

   public final AppCompatTextView titleText;

   public LibRateDialogAskBinding(ConstraintLayout rootView, CornersButton firstButton, CornersButton secondButton, AppCompatTextView titleText) {
      this.rootView = rootView;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.titleText = titleText;
   }

   /**
    * Looks views up one at a time in a fixed order and writes each id into id before its lookup.
    * When a lookup yields null, the chain stops and id names the first view that was not found.
    * The root must be a ConstraintLayout, or the final cast throws ClassCastException.
    */
   public static LibRateDialogAskBinding bind(View rootView) {
      int id = 2131363157;
      AppCompatImageView mainLogo = (AppCompatImageView) ViewFinder.findView(2131363157, rootView);
      if (mainLogo != null) {
         id = 2131363255;
         CornersButton firstButton = (CornersButton) ViewFinder.findView(2131363255, rootView);
         if (firstButton != null) {
            id = 2131363257;
            CornersButton secondButton = (CornersButton) ViewFinder.findView(2131363257, rootView);
            if (secondButton != null) {
               id = 2131363272;
               AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(2131363272, rootView);
               if (titleText != null) {
                  return new LibRateDialogAskBinding((ConstraintLayout)rootView, firstButton, secondButton, titleText);
               }
            }
         }
      }

      // Reports the first required view that is missing from the layout
      String resourceName = rootView.getResources().getResourceName(id);
      // getResourceName turns the failing numeric id into its resource name, which ends the
      // exception message.
      throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
   }

   public static LibRateDialogAskBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates with attachToParent false, so parent, when given, only supplies layout parameters
    * for the root. The root is then added by hand only on request, which means parent must be
    * non-null whenever attachToParent is true.
    */
   public static LibRateDialogAskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131558700, parent, false);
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
