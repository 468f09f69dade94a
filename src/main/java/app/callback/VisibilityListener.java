/*
 * Callback contract for a refresh request and for changes to the user-visible flag.
 */
package app.callback;

public interface VisibilityListener {
    void refresh();

    void setUserVisibleHint(boolean z);
}
