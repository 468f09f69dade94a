package app.actions;

/** Runs actions for an owner; its Listener is told about them. */
public final class ActionController {
    private ActionController() {
    }

    /** Told about the actions of an ActionController. */
    public interface Listener {
    }
}
