/*
 * Wraps a layout whose root is a NestedScrollView. inflate builds the view from layout resource
 * 2131558852 and hands it to bind. bind requires two ids to be present under the root before it
 * wraps it. Neither found child is stored, so the binding exposes only the root through rootView
 * and getRoot.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import dev.android.player.widget.misc.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.ForYouComponentHeaderView;

import views.ViewFinder;

public final class ViewForYouLoadingBinding implements ViewBinding {
   public final NestedScrollView rootView;
   public ViewForYouLoadingBinding(NestedScrollView rootView) {
      this.rootView = rootView;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   /**
    * Both lookups act purely as presence checks; their results are discarded once the checks pass.
    */
   public static ViewForYouLoadingBinding bind(View view) {
      int id;
      missingId: {
         id = 2131362400;
         ForYouComponentHeaderView headerView = (ForYouComponentHeaderView) ViewFinder.findView(2131362400, view);
         if (headerView == null) {
            break missingId;
         }

         id = 2131362969;
         ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewFinder.findView(2131362969, view);
         if (shimmerFrameLayout == null) {
            break missingId;
         }

         // The root is cast only after both checks pass, and a root that is not a NestedScrollView
         // throws ClassCastException here.
         return new ViewForYouLoadingBinding((NestedScrollView) view);
      }
      // This is reached only through a break, with id holding the first id whose lookup returned
      // null. For example, id is 2131362969 when the first view is found but the second is not.
      String missingId = view.getResources().getResourceName(id);
      String name = StringDecoder.decode(
              "", "");
      throw new NullPointerException(name.concat(missingId));
   }

   public static ViewForYouLoadingBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ViewForYouLoadingBinding inflate(
       LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so parent only supplies layout params, and the explicit addView
      // below needs a non-null parent when attachToParent is true.
      View nRoot = inflater.inflate(2131558852, parent, false);
      if (attachToParent) {
         parent.addView(nRoot);
      }
      return bind(nRoot);
   }
}
