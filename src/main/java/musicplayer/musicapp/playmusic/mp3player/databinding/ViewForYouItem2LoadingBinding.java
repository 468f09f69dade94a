/*
 * Wraps a layout whose root is a LinearLayout and exposes no child references. inflate creates the
 * view from layout resource 2131558851, and bind checks and casts that root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewForYouItem2LoadingBinding implements ViewBinding {
   public final LinearLayout rootView;
   public ViewForYouItem2LoadingBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   public static ViewForYouItem2LoadingBinding bind(View view) {
      // Null input throws NullPointerException with a decoded message, and a root of another type
      // throws ClassCastException at the cast.
      if (view == null) {
        throw new NullPointerException(StringDecoder.decode("", ""));
      }
      return new ViewForYouItem2LoadingBinding((LinearLayout) view);
   }

   public static ViewForYouItem2LoadingBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ViewForYouItem2LoadingBinding inflate(
       LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
      // parent only supplies layout params here, because attachToRoot is false. The view is added
      // by hand when the flag is set, which needs a non-null parent.
      View nRoot = inflater.inflate(2131558851, parent, false);
      if (attachToParent) {
         parent.addView(nRoot);
      }
      return bind(nRoot);
   }
}
