/*
 * Receives a message to report; implementations decide where it goes.
 */
package crash.logging;

public interface ReportEvent {
    void report(String message);
}
