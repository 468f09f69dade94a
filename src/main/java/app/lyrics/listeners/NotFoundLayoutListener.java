/*
 * Runs once, after a global layout pass. It unregisters itself, then resizes image5's layout to
 * its measured size times the not-found view's scale factor, and scales container5 by the same
 * factor.
 */
package app.lyrics.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import musicplayer.musicapp.playmusic.mp3player.databinding.ViewEmptyNotResultLrcBinding;
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsNotFoundView;
import strings.StringDecoder;

public final class NotFoundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final View view;
   public final LyricsNotFoundView notFoundView;

   public NotFoundLayoutListener(View view, LyricsNotFoundView notFoundView) {
      this.view = view;
      this.notFoundView = notFoundView;
   }

   @Override
   public final void onGlobalLayout() {
      // Removal comes first because setLayoutParams below requests another layout. Without it this
      // listener would run again and apply the scale a second time.
      this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      LyricsNotFoundView notFoundView = this.notFoundView;
      float scale = LyricsNotFoundView.getScaleOf(notFoundView);
      ViewEmptyNotResultLrcBinding binding = notFoundView.binding;
      View image = binding.image5;
      StringDecoder.decode("", "");
      ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
      // A view with no layout parameters cannot be resized this way, so a NullPointerException is
      // thrown instead.
      if(layoutParams == null) {
         throw new NullPointerException(StringDecoder.decode("", ""));
      } else {
         // The measured width and height are only known once layout has run. For example, a
         // 200×100 image at scale 0.8 becomes 160×80, and the casts truncate toward zero.
         layoutParams.width = (int)(binding.image5.getWidth() * scale);
         layoutParams.height = (int)(binding.image5.getHeight() * scale);
         image.setLayoutParams(layoutParams);
         // Scaling the container is a draw-time transform and does not change the container's
         // measured size.
         binding.container5.setScaleX(scale);
         binding.container5.setScaleY(scale);
      }
   }
}
