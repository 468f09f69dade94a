/*
 * Callback interface that receives each ReportEvent to be reported.
 */
package crash.logging;

public interface ReportSink {
    void report(ReportEvent reportEvent);
}
