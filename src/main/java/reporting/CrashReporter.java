package reporting;

import app.crash.core.CrashCore;

/** Holds the core of the app's crash reporter once it is set up ({@code null} until then). */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    /** The crash reporter's core: its start time and workers, for log lines. */
    public volatile CrashCore tracker;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }
}
