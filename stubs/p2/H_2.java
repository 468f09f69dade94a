// Stand-in for WorkManager's minified manager (androidx.work.impl.WorkManagerImpl), whose own classes the
// served library keeps under other names. It only gives the shapes that the app's copied
// WorkManager code reads; WorkManager itself runs the app's workers.
package p2;

import android.content.Context;

import java.util.List;

public abstract class H_2 {
    /** The application context. */
    public Context a;
    /** The WorkManager configuration. */
    public Object b;
    /** The work database. */
    public Database c;
    /** The schedulers that run the work. */
    public List<Object> e;

    public abstract static class Database {
        /** The work specs of the database. */
        public abstract SpecDao w();

        /** Runs the given work in one transaction. */
        public abstract void o(Runnable work);
    }

    public abstract static class SpecDao {
        /** Marks every scheduled work as not scheduled; answers how many were. */
        public abstract int m();
    }
}
