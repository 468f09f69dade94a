// Stand-in for WorkManager's minified worker wrapper (androidx.work.impl), whose own classes the
// served library keeps under other names. It only gives the shapes that the app's copied
// WorkManager code reads; WorkManager itself runs the app's workers.
package p2;

import androidx.work.Data;
import androidx.work.WorkInfo;

import java.util.List;

public abstract class M_2 {
    /** The id of the work. */
    public String c;
    /** The work's spec. */
    public Spec a;
    /** The work specs of the database. */
    public SpecDao j;
    /** The work database. */
    public Database i;
    /** The dependencies between works. */
    public DependencyDao k_2;

    /** Ends the work and reschedules it with the given stop reason. */
    public abstract void b(int reason);

    /** Marks a periodic work done and schedules its next run. */
    public abstract void c();

    /** Ends the work with the given result. */
    public abstract void d(Object result);

    /** How the worker finished: [b_3] with a result, [a_2] failed, [c_2] stopped. */
    public abstract static class b_2 {
        public static final class b_3 extends b_2 {
            public final Object a;

            public b_3(Object result) {
                this.a = result;
            }
        }

        public static final class a_2 extends b_2 {
            public final Object a;

            public a_2(Object result) {
                this.a = result;
            }
        }

        public static final class c_2 extends b_2 {
            public final int a;

            public c_2(int reason) {
                this.a = reason;
            }
        }
    }

    public abstract static class Spec {
        /** Whether the work is periodic. */
        public abstract boolean c();

        /** Whether the work is to be rescheduled when the system stops it. */
        public Boolean y;

        /** The work's state. */
        public WorkInfo.State b;

        /** How many times the work has run. */
        public int k;

        /** When the work is next to run, in milliseconds. */
        public abstract long a();
    }

    public abstract static class SpecDao {
        public abstract WorkInfo.State i(String id);

        public abstract void s(WorkInfo.State state, String id);

        public abstract void u(String id, Data output);

        public abstract void t(long time, String id);

        public abstract void w(int reason, String id);

        public abstract void c(long time, String id);
    }

    public abstract static class Database {
        public abstract ProgressDao v();
    }

    public abstract static class ProgressDao {
        public abstract void a(String id);
    }

    public abstract static class DependencyDao {
        public abstract List<String> b(String id);

        public abstract boolean c(String id);
    }
}
