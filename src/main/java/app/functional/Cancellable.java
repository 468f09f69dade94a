/*
 * Single-method hook that takes no arguments and returns nothing, called to cancel something.
 */
package app.functional;

@FunctionalInterface
public interface Cancellable {
    void cancel();
}
