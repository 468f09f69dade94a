package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The child lookup that the binding classes call under several names, with the arguments in the
 * order they pass them (id, root). It is {@link ViewBindings#findChildViewById}: the root itself
 * is not matched, only the views below it.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T find(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
