package app.reports

/** Waits for the crash-reporting settings; [controller] sends the reports once they came. */
interface ReportCallback {
    val controller: ReportController
}
