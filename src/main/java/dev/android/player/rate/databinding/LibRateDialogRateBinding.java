/*
 * Gives typed access to the rate dialog's rating layout. It exposes a content container, seven
 * separate icon image views, three text views and a submit button. inflate loads the layout
 * resource and passes its root to bind. bind checks every required child in a fixed order, keeping
 * the found views and reporting the first missing one by resource name. The binding never changes
 * its references after construction, and getRoot returns the same ConstraintLayout held in
 * rootView.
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

public final class LibRateDialogRateBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public final ConstraintLayout contentLayout;

   /**
    * One of seven separate icon fields, firstIcon to seventhIcon. They are declared
    * alphabetically, not in numeric order, and no array groups them, so code that treats them as a
    * set must name all seven.
    */
   public final AppCompatImageView fifthIcon;

   public final AppCompatImageView firstIcon;

   public final AppCompatImageView fourthIcon;

   public final AppCompatTextView messageText;

   public final AppCompatImageView secondIcon;

   public final AppCompatImageView seventhIcon;

   public final AppCompatImageView sixthIcon;

   public final AppCompatTextView subtitleText;

   public final CornersButton submitButton;

   public final AppCompatImageView thirdIcon;

   public final AppCompatTextView titleText;

   /**
    * Parameters come in a different order from the field declarations: contentLayout, then the
    * icons first to seventh, then titleText, submitButton, messageText and subtitleText.
    * Positional callers must follow this order, as bind does.
    */
   public LibRateDialogRateBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon, AppCompatImageView fifthIcon, AppCompatImageView sixthIcon, AppCompatImageView seventhIcon, AppCompatTextView titleText, CornersButton submitButton, AppCompatTextView messageText, AppCompatTextView subtitleText) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.fifthIcon = fifthIcon;
      this.firstIcon = firstIcon;
      this.fourthIcon = fourthIcon;
      this.messageText = messageText;
      this.secondIcon = secondIcon;
      this.seventhIcon = seventhIcon;
      this.sixthIcon = sixthIcon;
      this.subtitleText = subtitleText;
      this.submitButton = submitButton;
      this.thirdIcon = thirdIcon;
      this.titleText = titleText;
   }

   /**
    * Runs twelve lookups in a fixed chain: contentLayout, the seven icons, titleText,
    * submitButton, messageText, subtitleText, then one more image view. Each id is written into id
    * just before its lookup. The first null result ends the chain with id still holding that
    * view's id, so the exception names exactly the view that was not found.
    */
   public static LibRateDialogRateBinding bind(View rootView) {
      int id = 2131362131;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findView(2131362131, rootView);
      if (contentLayout != null) {
         id = 2131362540;
         AppCompatImageView firstIcon = (AppCompatImageView) ViewFinder.findView(2131362540, rootView);
         if (firstIcon != null) {
            id = 2131362841;
            AppCompatImageView secondIcon = (AppCompatImageView) ViewFinder.findView(2131362841, rootView);
            if (secondIcon != null) {
               id = 2131362842;
               AppCompatImageView thirdIcon = (AppCompatImageView) ViewFinder.findView(2131362842, rootView);
               if (thirdIcon != null) {
                  id = 2131362843;
                  AppCompatImageView fourthIcon = (AppCompatImageView) ViewFinder.findView(2131362843, rootView);
                  if (fourthIcon != null) {
                     id = 2131362844;
                     AppCompatImageView fifthIcon = (AppCompatImageView) ViewFinder.findView(2131362844, rootView);
                     if (fifthIcon != null) {
                        id = 2131362845;
                        AppCompatImageView sixthIcon = (AppCompatImageView) ViewFinder.findView(2131362845, rootView);
                        if (sixthIcon != null) {
                           id = 2131362846;
                           AppCompatImageView seventhIcon = (AppCompatImageView) ViewFinder.findView(2131362846, rootView);
                           if (seventhIcon != null) {
                              id = 2131362847;
                              AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(2131362847, rootView);
                              if (titleText != null) {
                                 id = 2131362848;
                                 CornersButton submitButton = (CornersButton) ViewFinder.findView(2131362848, rootView);
                                 if (submitButton != null) {
                                    id = 2131362849;
                                    AppCompatTextView messageText = (AppCompatTextView) ViewFinder.findView(2131362849, rootView);
                                    if (messageText != null) {
                                       id = 2131362850;
                                       AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.findView(2131362850, rootView);
                                       if (subtitleText != null) {
                                          id = 2131363157;
                                          AppCompatImageView mainLogo = (AppCompatImageView) ViewFinder.findView(2131363157, rootView);
                                          if (mainLogo != null) {
                                             // Reached only when all twelve lookups returned
                                             // views. The cast requires the inflated root itself
                                             // to be a ConstraintLayout.
                                             return new LibRateDialogRateBinding((ConstraintLayout)rootView, contentLayout, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon, seventhIcon, titleText, submitButton, messageText, subtitleText);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reports the first required view that is missing from the layout
      String resourceName = rootView.getResources().getResourceName(id);
      // The resource name of the first missing view ends the exception message, so a broken layout
      // is reported by name rather than by number.
      throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
   }

   /**
    * With a null parent, LayoutInflater does not build layout parameters from the root's layout
    * attributes. Use the three-argument form when the binding's root will be placed inside a
    * container.
    */
   public static LibRateDialogRateBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates with attachToParent false so parent only supplies layout parameters, then adds the
    * root by hand only when asked. parent must be non-null whenever attachToParent is true,
    * because addView is called on it.
    */
   public static LibRateDialogRateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131558701, parent, false);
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
