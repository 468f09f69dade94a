// Stand-in for a minified WorkManager DAO implementation of another WorkManager version (Q_2), which
// the app's copied database code makes from the work database. It only holds the database.
package androidx.work.impl.model;

import androidx.work.impl.WorkDatabase_Impl;

public final class Q_2 {
    public final WorkDatabase_Impl database;

    public Q_2(WorkDatabase_Impl database) {
        this.database = database;
    }
}
