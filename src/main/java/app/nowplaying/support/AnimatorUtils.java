/*
 * Keeps a value animator in step with the global playback flag. It replaces the animator's update
 * listeners with one SwitchingAnimatorUpdateListener for the view. It then resumes or starts the
 * animator when playback is on and enable is true, and pauses it otherwise; a null animator leaves
 * nothing to do.
 */
package app.nowplaying.support;

import android.animation.ValueAnimator;
import android.view.View;

import app.dispatch6.SwitchingAnimatorUpdateListener;
import player2.PlaybackEvents;
import strings.StringDecoder;

public final class AnimatorUtils {
  public static void syncAnimator(View view, ValueAnimator anim, boolean enable) {
    String s = StringDecoder.i("", "");
    String s1 = StringDecoder.i("", "");
    if (anim != null) {
      // Clearing first keeps listeners from piling up across repeated calls.
      anim.removeAllUpdateListeners();
    }
    if (anim != null) {
      anim.addUpdateListener(new SwitchingAnimatorUpdateListener(view, 2));
    }

    boolean isPlaying = PlaybackEvents.playing;
    s = StringDecoder.i("", "");
    s1 = StringDecoder.i("", "");
    s = StringDecoder.i("", "");
    s1 = StringDecoder.i("", "");
    boolean isRunning = anim != null && anim.isRunning();
    s = StringDecoder.i("", "");
    boolean isPaused = anim != null && anim.isPaused();

    if (isPlaying && enable) {
      // Paused is checked before running because a paused animator still reports isRunning as
      // true, and it needs resume rather than start.
      if (anim != null && anim.isPaused()) {

        s = StringDecoder.i("", "");
        s1 = StringDecoder.i("", "");
        anim.resume();
      } else if (anim != null && !anim.isRunning()) {

        s = StringDecoder.i("", "");
        s1 = StringDecoder.i("", "");
        anim.start();
      }
    } else {
      if (anim != null && anim.isRunning()) {

        s = StringDecoder.i("", "");
        s1 = StringDecoder.i("", "");
        anim.pause();
      }
    }
  }

}
