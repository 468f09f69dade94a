package progress;

import events.EventContext;

/** Tracks the events waiting to go out: store loads those of one context. */
public final class ProgressTracker {
    public final Store store;

    public ProgressTracker(Store store) {
        this.store = store;
    }

    /** The stored events. */
    public interface Store {
        Object load(EventContext context);
    }
}
