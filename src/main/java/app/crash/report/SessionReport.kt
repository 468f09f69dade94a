package app.crash.report

import java.io.File

/** A crash report of the session [sessionId], stored in [reportFile] until it is sent. */
class SessionReport(val sessionId: String, val reportFile: File)
