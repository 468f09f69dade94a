package app.animation2;

import android.view.View;

import properties.ValueProperty;

import targets.AnimationTarget;

import java.util.ArrayList;

/**
 * This class is the base class of physics-based animations. It manages a set of {@link
 * OnAnimationUpdateListener} and {@link OnAnimationEndListener} to help clients track the state
 * of an ongoing physics-based animation.
 * <p>
 * DynamicAnimation also holds the maximum value and minimum value that the animation can be
 * animated to.
 *
 * @param <T> subclasses of DynamicAnimation
 */
public abstract class DynamicAnimation<T extends DynamicAnimation<T>>
  implements AnimationHandler.AnimationFrameCallback {

  public static final FloatValueProperty SCALE_X =
    new FloatValueProperty() {
      @Override
      public final float getValue(AnimationTarget object) {
        return ((View) (Object) object).getScaleX();
      }

      @Override
      public final void setValue(AnimationTarget object, float value) {
        ((View) (Object) object).setScaleX(value);
      }
    };
  public static final FloatValueProperty SCALE_Y =
    new FloatValueProperty() {
      @Override
      public final float getValue(AnimationTarget object) {
        return ((View) (Object) object).getScaleY();
      }

      @Override
      public final void setValue(AnimationTarget object, float value) {
        ((View) (Object) object).setScaleY(value);
      }
    };
  /**
   * A Property wrapper around the <code>rotation</code> functionality handled by the
   * View.setRotation(float) and View.getRotation() methods.
   */
  public static final FloatValueProperty ROTATION =
    new FloatValueProperty() {
      @Override
      public final float getValue(AnimationTarget object) {
        return ((View) (Object) object).getRotation();
      }

      @Override
      public final void setValue(AnimationTarget object, float value) {
        ((View) (Object) object).setRotation(value);
      }
    };
  /**
   * A Property wrapper around the <code>rotationX</code> functionality handled by the
   * View.setRotationX(float) and View.getRotationX() methods.
   */
  public static final FloatValueProperty ROTATION_X =
    new FloatValueProperty() {
      @Override
      public final float getValue(AnimationTarget object) {
        return ((View) (Object) object).getRotationX();
      }

      @Override
      public final void setValue(AnimationTarget object, float value) {
        ((View) (Object) object).setRotationX(value);
      }
    };
  /**
   * A Property wrapper around the <code>rotationY</code> functionality handled by the
   * View.setRotationY(float) and View.getRotationY() methods.
   */
  public static final FloatValueProperty ROTATION_Y =
    new FloatValueProperty() {
      @Override
      public final float getValue(AnimationTarget object) {
        return ((View) (Object) object).getRotationY();
      }

      @Override
      public final void setValue(AnimationTarget object, float value) {
        ((View) (Object) object).setRotationY(value);
      }
    };
  /**
   * A Property wrapper around the <code>alpha</code> functionality handled by the
   * View.setAlpha(float) and View.getAlpha() methods.
   */
  public static final FloatValueProperty ALPHA =
    new FloatValueProperty() {
      @Override
      public final float getValue(AnimationTarget object) {
        return ((View) (Object) object).getAlpha();
      }

      @Override
      public final void setValue(AnimationTarget object, float value) {
        ((View) (Object) object).setAlpha(value);
      }
    };
  // Current velocity of the animation.
  public float velocity;
  // Time of the previous frame; 0 until the first frame arrives.
  public long lastFrameTime;
  // Target of this animation.
  public final AnimationTarget target;
  public final ValueProperty property;
  // Listeners
  public final ArrayList<OnAnimationEndListener> endListeners;
  // Margins for the min amount of change that is visible to users. This is used to determine
  // whether the animation should terminate.
  public final float minVisibleChange;
  // Current value of the animated property.
  public float value;
  public boolean startPending;
  // Whether the animation is running; cleared when it ends.
  public boolean running;
  public final float maxValue;
  public final float minValue;
  public final ArrayList<OnAnimationUpdateListener> updateListeners;

  public DynamicAnimation(AnimationTarget object) {
    value = Float.MAX_VALUE;
    running = false;
    maxValue = Float.MAX_VALUE;
    minValue = -maxValue;
    lastFrameTime = 0;
    updateListeners = new ArrayList<>();
    endListeners = new ArrayList<>();
    target = object;
    property = AnimationTarget.DEFAULT_PROPERTY;
    if (property == ROTATION || property == ROTATION_X || property == ROTATION_Y) {
      minVisibleChange = 0.1f;
    } else if (property == ALPHA) {
      minVisibleChange = 1f / 256f;
    } else if (property == SCALE_X || property == SCALE_Y) {
      minVisibleChange = 1f / 256f;
    } else {
      // Default minimum change is 1 for the animation, such as translation in pixels.
      minVisibleChange = 1f;
    }
  }

  /**
   * Property that reads and writes a float value on a View target.
   */
  public abstract static class FloatValueProperty extends ValueProperty {

    public FloatValueProperty() {
      super(0);
    }
  }

  /**
   * Listener to be notified when the DynamicAnimation updates.
   */
  public interface OnAnimationUpdateListener {
    /**
     * Called by DynamicAnimation on every frame.
     *
     * @param value the value corresponding to the animation property this animation animates.
     */
    void onAnimationUpdate(float value);
  }

  /**
   * Listener to be notified when the DynamicAnimation ends.
   */
  public interface OnAnimationEndListener {

    /**
     * Called by DynamicAnimation when the animation ends.
     *
     * @param value the value corresponding to the animation property this animation animates.
     */
    void onAnimationEnd(float value);
  }

  public static final class MassState {
    public float position;
    public float velocity;
  }

  /**
   * Advances the animation by one frame and returns whether it has finished.
   */
  @Override
  public final boolean doAnimationFrame(long frameTime) {

    if (lastFrameTime == 0) {
      lastFrameTime = frameTime;
      setValue(value);
      return false;
    }

    long deltaT = frameTime - lastFrameTime;
    lastFrameTime = frameTime;

    SpringAnimation springAnimation = (SpringAnimation) this;
    boolean finished;
    if (springAnimation.snapToFinal) {
      if (springAnimation.pendingFinalPosition != Float.MAX_VALUE) {
        springAnimation.spring.finalPosition = springAnimation.pendingFinalPosition;
        springAnimation.pendingFinalPosition = Float.MAX_VALUE;
      }

      springAnimation.value = (float) springAnimation.spring.finalPosition;
      springAnimation.velocity = 0;

      springAnimation.snapToFinal = false;
      finished = true;
    } else {
      if (springAnimation.pendingFinalPosition != Float.MAX_VALUE) {

        SpringForce oldFinalSpring = springAnimation.spring;
        double naturalEndValue = oldFinalSpring.finalPosition;

        // Find the state of the spring at the time of the update
        MassState updateState = springAnimation.spring.getUpdatedState(springAnimation.value,
          springAnimation.velocity, deltaT / 2);

        // Reset the final value from the update
        springAnimation.spring.finalPosition =
          springAnimation.pendingFinalPosition;
        springAnimation.pendingFinalPosition = Float.MAX_VALUE;

        // Switch to the new spring and figure out the position and edit based on the
        // final endValue of the update. This will effectively retarget the animation
        // from the current position to the new feed value.
        MassState partialUpdateState = springAnimation.spring.getUpdatedState(
          updateState.position, updateState.velocity, deltaT / 2);

        springAnimation.value = partialUpdateState.position;
        springAnimation.velocity = partialUpdateState.velocity;
      } else {
        // No updates, so just simply run the original spring. center will be the
        // original final endValue.
        MassState updateState = springAnimation.spring.getUpdatedState(springAnimation.value,
          springAnimation.velocity, deltaT);
        springAnimation.value = updateState.position;
        springAnimation.velocity = updateState.velocity;
      }

      springAnimation.value = Math.max(springAnimation.value, springAnimation.minValue);
      springAnimation.value = Math.min(springAnimation.value, springAnimation.maxValue);

      if (Math.abs(springAnimation.velocity) < springAnimation.spring.velocityThreshold
        && Math.abs(springAnimation.value - (float) springAnimation.spring.finalPosition) < springAnimation.spring.valueThreshold) {
        springAnimation.value = (float) springAnimation.spring.finalPosition;
        springAnimation.velocity = 0;
        finished = true;
      } else {
        finished = false;
      }
    }
    value = Math.min(value, maxValue);
    value = Math.max(value, minValue);
    setValue(value);

    if (finished) {
      // Set running to false, so the cycle will end next frame.
      endAnimationInternal(false);
    }

    return finished;
  }

  // Writes the value to the target and notifies the update listeners.
  public final void setValue(float value) {
    property.setValue(target, value);

    for (int i = 0; i < updateListeners.size(); i++) {
      if (updateListeners.get(i) != null) {
        updateListeners.get(i).onAnimationUpdate(this.value);
      }
    }
    removeNullEntries(updateListeners);
  }

  // Unregisters this animation from the handler, resets the frame state and notifies the
  // end listeners.
  private void endAnimationInternal(boolean canceled) {
    running = false;
    AnimationHandler animationHandler = AnimationHandler.threadInstance.get();
    if (animationHandler == null) {
      animationHandler = new AnimationHandler();
      AnimationHandler.threadInstance.set(animationHandler);
    }
    animationHandler = AnimationHandler.threadInstance.get();

    animationHandler.startTimes.remove(this);

    int id = animationHandler.callbacks.indexOf(this);
    if (id >= 0) {
      // The callback is only nulled out here, since this may run while the handler is
      // iterating its callbacks; null entries are purged at the end of that frame.
      animationHandler.callbacks.set(id, null);
      animationHandler.needsCleanup = true;
    }

    // Reset frame time.
    lastFrameTime = 0;
    startPending = false;

    // Call end animation listeners at the end of the animation.
    for (int i = 0; i < endListeners.size(); i++) {
      if (endListeners.get(i) != null) {
        endListeners.get(i).onAnimationEnd(value);
      }
    }
    removeNullEntries(endListeners);
  }

  // Removes null pairs in the list during the cleanup.
  private void removeNullEntries(ArrayList<?> list) {
    for (int i = list.size() - 1; i >= 0; i--) {
      if (list.get(i) == null) {
        list.remove(i);
      }
    }
  }
}
