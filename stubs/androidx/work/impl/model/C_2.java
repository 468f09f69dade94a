// Stand-in for WorkManager's work-spec DAO under its minified name of another WorkManager version
// (C_2). It hands the calls of the app's copied worker code to the served WorkSpecDao: i the
// state of a work, s sets it, z counts a run attempt, w sets the stop reason.
package androidx.work.impl.model;

import androidx.work.WorkInfo;

public final class C_2 {
    public final WorkSpecDao dao;

    public C_2(WorkSpecDao dao) {
        this.dao = dao;
    }

    public WorkInfo.State i(String id) {
        return dao.getState(id);
    }

    public int s(WorkInfo.State state, String id) {
        return dao.setState(state, id);
    }

    public int z(String id) {
        return dao.incrementWorkSpecRunAttemptCount(id);
    }

    public void w(int stopReason, String id) {
        dao.setStopReason(id, stopReason);
    }
}
