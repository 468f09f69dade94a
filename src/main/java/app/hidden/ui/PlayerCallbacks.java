package app.hidden.ui;

/**
 * Two-method callback interface, notified on show and on hide.
 */
public interface PlayerCallbacks {
    void onShow();
    void onHide();
}
