/*
 * Feeds ActivityStack from the platform's activity lifecycle callbacks. Created activities are
 * pushed onto its stack and destroyed ones removed. Each started activity becomes the current one,
 * and the current reference is cleared when a destroy leaves the stack empty. Stopped activities
 * also trigger two calls on the Glide object for that activity, but only when
 * ViewEffects.isFeatureEnabled() is true.
 */
package app.model2;

import app.prefs.ViewEffects;
import strings.StringDecoder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.Objects;
import java.util.Stack;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final ActivityStack stack;

    public ActivityTracker(ActivityStack stack) {
        this.stack = stack;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        StringDecoder.i("", "");
        StringDecoder.i("", "");
        Objects.toString(activity);
        StringDecoder.i("", "");
        Objects.toString(bundle);
        StringDecoder.i("", "");
        ActivityStack activityStack = this.stack;
        // The stack is null if ActivityStack came from its bare constructor rather than
        // getInstance, so it is created before the push.
        if (activityStack.activities == null) {
            activityStack.activities = new Stack<>();
        }
        activityStack.activities.add(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        StringDecoder.i("", "");
        StringDecoder.i("", "");
        Objects.toString(activity);
        StringDecoder.i("", "");
        ActivityStack activityStack = this.stack;
        // Stack.remove drops only the first entry equal to the activity, and a null activity is
        // skipped.
        if (activity != null) {
            activityStack.activities.remove(activity);
        }
        AbstractCollection abstractCollection = activityStack.activities;
        // With no activity left, the weak current reference is dropped, so getCurrentActivity
        // returns null.
        if (abstractCollection == null || abstractCollection.isEmpty()) {
            activityStack.currentActivity = null;
        }
        StringDecoder.i("", "");
        StringDecoder.i("", "");
        activityStack.activities.size();
        StringDecoder.i("", "");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        StringDecoder.i("", "");
        StringDecoder.i("", "");
        Objects.toString(activity);
        StringDecoder.i("", "");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        StringDecoder.i("", "");
        StringDecoder.i("", "");
        Objects.toString(activity);
        StringDecoder.i("", "");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        StringDecoder.i("", "");
        StringDecoder.i("", "");
        Objects.toString(activity);
        StringDecoder.i("", "");
        // The current activity is updated on start, not on resume, and a null argument clears it.
        this.stack.currentActivity = activity != null ? new WeakReference<>(activity) : null;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        StringDecoder.i("", "");
        StringDecoder.i("", "");
        Objects.toString(activity);
        StringDecoder.i("", "");
        // Both calls are skipped unless the flag is on, and they always run in this order.
        if (ViewEffects.isFeatureEnabled()) {
            com.bumptech.glide.c_2.c(activity).e(5);
            com.bumptech.glide.c_2.c(activity).b();
        }
    }
}
