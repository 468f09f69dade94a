package app.animation2;

import android.os.SystemClock;
import android.view.Choreographer;

import collection.CompactMap;

import java.util.ArrayList;

/**
 * This custom, static handler handles all interactions with {@link Choreographer}.
 */
public final class AnimationHandler {

  /**
   * Internal per thread animations handler.
   */
  public static final ThreadLocal<AnimationHandler> threadInstance =
          new ThreadLocal<>();

  // The mapping between the AnimationFrameCallbacks and their start times.
  public final CompactMap<AnimationFrameCallback, Long> startTimes =
          new CompactMap<>();

  // Callbacks that are registered for animation frame.
  public final ArrayList<AnimationFrameCallback> callbacks = new ArrayList<>();

  public final FrameClock clock = new FrameClock();

  public ChoreographerFrameProvider provider;
  // Set when callbacks contains null entries that still have to be purged.
  public boolean needsCleanup = false;

  /**
   * Default provider of timing pulse that uses Choreographer for frame callbacks.
   */
  public static final class ChoreographerFrameProvider extends FrameProvider {

    public final Choreographer choreographer;
    public final Choreographer.FrameCallback frameCallback;

    public ChoreographerFrameProvider(FrameClock clock) {
      super(clock);
      choreographer = Choreographer.getInstance();
      frameCallback = new Choreographer.FrameCallback() {
        public final void doFrame(long frameTimeNanos) {

          FrameClock clock = ChoreographerFrameProvider.this.clock;
          AnimationHandler owner = clock.owner;
          long l = SystemClock.uptimeMillis();
          ArrayList<AnimationFrameCallback> callbacks = owner.callbacks;

          long currentTime = SystemClock.uptimeMillis();
          for (int i = 0; i < callbacks.size(); i++) {

            AnimationFrameCallback callback = callbacks.get(i);
            if (callback == null) {
              continue;
            }

            CompactMap<AnimationFrameCallback, Long> startTimes = owner.startTimes;
            Long startTime = startTimes.get(callback);
            if (startTime != null) {
              if (startTime >= currentTime) {
                continue;
              }
              startTimes.remove(callback);
            }

            callback.doAnimationFrame(l);
          }

          if (owner.needsCleanup) {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
              if (callbacks.get(i) == null) {
                callbacks.remove(i);
              }
            }
            owner.needsCleanup = false;
          }

          if (callbacks.size() > 0) {
            if (owner.provider == null) {
              owner.provider = new ChoreographerFrameProvider(owner.clock);
            }

            ChoreographerFrameProvider provider = owner.provider;
            provider.choreographer.postFrameCallback(provider.frameCallback);
          }
        }
      };
    }
  }

  /**
   * Callbacks for when the animation edits on each animation frame.
   */
  public interface AnimationFrameCallback {
    /**
     * @param frameTime the current uptime in milliseconds.
     */
    boolean doAnimationFrame(long frameTime);
  }

  /**
   * Provider of the timing pulse that triggers applications to edit animations and draw
   * frames.
   */
  public abstract static class FrameProvider {

    public final FrameClock clock;

    public FrameProvider(FrameClock clock) {
      this.clock = clock;
    }
  }

  /**
   * Links frame providers back to the handler that owns them.
   */
  public final class FrameClock {
    private final AnimationHandler owner = AnimationHandler.this;

  }

}
