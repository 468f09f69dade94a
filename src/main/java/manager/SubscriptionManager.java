package manager;

/** Runs work for its subscriptions; an error of that work comes back to the manager. */
public class SubscriptionManager {

    public void handleError(Exception error) {
        error.printStackTrace();
    }

    /** One piece of work of a [SubscriptionManager]. */
    public static final class ManagerSubscription {
        public final SubscriptionManager owner;

        public ManagerSubscription(SubscriptionManager owner) {
            this.owner = owner;
        }
    }
}
