/*
 * Keeps a process-wide record of live activities in creation order, plus a weak reference to the
 * most recently started one. ActivityTracker fills both from lifecycle callbacks. Lookups count
 * down from the top of the stack, where the last element is the newest activity. getInstance
 * creates the instance and its empty stack on the first call and returns that same instance
 * afterwards.
 */
package app.model2;

import android.app.Activity;

import strings.StringDecoder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public final class ActivityStack {
    public static ActivityStack instance;
    public Stack<Activity> activities;
    /**
     * Held weakly so the activity can still be collected; getCurrentActivity then returns null.
     */
    public WeakReference<Activity> currentActivity;

    static {
        StringDecoder.i("", "");
    }

    public ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            ActivityStack activityStack = new ActivityStack();
            activityStack.activities = new Stack<>();
            instance = activityStack;
        }
        return instance;
    }

    public final Activity getCurrentActivity() {
        Reference reference = currentActivity;
        if (reference != null) {
            return (Activity) reference.get();
        }
        return null;
    }

    /**
     * The iterator's remove lets entries be dropped while walking the stack, and each entry is
     * removed before finish is called. The class match is exact, so subclasses of cls stay. Any
     * exception is printed and swallowed, and removals made before it stay in place.
     */
    public final void finishActivities(Class<?> cls) {
        try {
            Iterator<Activity> it = this.activities.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (activity.getClass().equals(cls)) {
                    it.remove();
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list ordered newest first: for the stack [A, B, C] it returns [C, B, A]. The
     * list is empty when the stack is null.
     */
    public final ArrayList getActivities() {
        ArrayList arrayList = new ArrayList<>();
        AbstractCollection abstractCollection = this.activities;
        if (abstractCollection != null) {
            for (int size = abstractCollection.size() - 1; size >= 0; size--) {
                arrayList.add((Activity) this.activities.get(size));
            }
        }
        return arrayList;
    }

    /**
     * Second from the top: with [A, B, C] it returns B, and null when fewer than two are held.
     */
    public final Activity getPreviousActivity() {
        AbstractCollection abstractCollection = this.activities;
        if (abstractCollection == null || abstractCollection.size() < 2) {
            return null;
        }
        return (Activity) this.activities.get(abstractCollection.size() - 2);
    }

    /**
     * Third from the top: with [A, B, C] it returns A, and null when fewer than three are held.
     */
    public final Activity getActivityBelowPrevious() {
        AbstractCollection abstractCollection = this.activities;
        if (abstractCollection == null || abstractCollection.size() < 3) {
            return null;
        }
        return (Activity) this.activities.get(abstractCollection.size() - 3);
    }

    public final Activity getTopActivity() {
        AbstractCollection abstractCollection = this.activities;
        // lastElement throws on an empty stack, so the emptiness check returns null first.
        if (abstractCollection == null || abstractCollection.isEmpty()) {
            return null;
        }
        return (Activity) this.activities.lastElement();
    }
}
