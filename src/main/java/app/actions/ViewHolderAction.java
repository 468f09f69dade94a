package app.actions;

/** An action that a deferred runnable performs later. */
public interface ViewHolderAction {
    void perform();
}
