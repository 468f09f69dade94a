package androidx.work.impl.model

import app.db.DbConnection

/** Inserts a tag row of a work request (kept when the same row is there already). */
class WorkTagInsertAdapter {
    fun B(connection: DbConnection, entity: WorkTag) {
        val statement = connection.prepare("INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)")
        try {
            statement.bindText(1, entity.tag)
            statement.bindText(2, entity.workSpecId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
