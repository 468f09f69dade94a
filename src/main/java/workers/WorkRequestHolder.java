package workers;

import androidx.work.impl.model.C_2;

/** A work about to run: the DAO of its work specs and its id. */
public final class WorkRequestHolder {
    public final C_2 dao;
    public final String workId;

    public WorkRequestHolder(C_2 dao, String workId) {
        this.dao = dao;
        this.workId = workId;
    }
}
