// Stand-in for WorkManager's minified scheduling helper (androidx.work.impl.Schedulers), whose own classes
// the served library keeps under other names. The served WorkManager schedules its own work, so this does nothing.
package p2;

import java.util.List;

public final class s_2 {
    private s_2() {
    }

    /** Hands the eligible work of the database to the schedulers. */
    public static void b(Object configuration, H_2.Database database, List<?> schedulers) {
    }
}
