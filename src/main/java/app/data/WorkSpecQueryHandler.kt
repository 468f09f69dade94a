/*
 * Runs one of three actions for a string id, chosen by kind. Kind 0 records the string as the last
 * preference value and removes it from the stored sets. Kind 1 updates the workspec row with that
 * id and returns the number of changed rows. Any other kind lists the id and state of each
 * workspec linked to that name through workname. Both database branches bind the string as the
 * first parameter and close the statement in finally, so it is released even when a step throws.
 */
package app.data

import androidx.work.impl.model.B_2
import androidx.work.impl.model.WorkTypeConverters
import app.database.DbUtils
import app.preferences.MutablePrefs
import app.sqlite.DbConnection
import java.util.ArrayList

class WorkSpecQueryHandler : Function1<Any?, Any?> {

    val kind: Int
    val workId: String

    /**
     * The owner is not stored; only workId is kept.
     */
    constructor(owner: ArtistMenuClickListener, workId: String) {
        this.kind = 0
        this.workId = workId
    }

    constructor(workId: String, kind: Int) {
        this.kind = kind
        this.workId = workId
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            // 0
            0 -> {
                val prefs = value as MutablePrefs
                prefs.setValue(ArtistMenuClickListener.lastKey, workId)
                ArtistMenuClickListener.removeValue(prefs, workId)
                return null
            }

            // 1
            1 -> {
                val db = value as DbConnection
                val stmt = db.prepare(UPDATE_STOP_REASON)
                return try {
                    stmt.bindText(1, workId)
                    stmt.step()
                    // This is read right after the step, so it reports the rows changed by this
                    // update.
                    DbUtils.getChangedRows(db)
                } finally {
                    stmt.close()
                }
            }

            // 2
            else -> {
                val db = value as DbConnection
                val stmt =
                    db.prepare(SELECT_WORKSPEC_BY_NAME)
                return try {
                    stmt.bindText(1, workId)
                    val result = ArrayList<B_2.a_2>()
                    while (stmt.step()) {
                        val id = stmt.getText(0)
                        // The state column is read as a long and narrowed to Int before
                        // WorkTypeConverters converts it.
                        val state = WorkTypeConverters.intToState(stmt.getLong(1).toInt())
                        result.add(
                            B_2.a_2().apply {
                                a = id
                                b = state
                            }
                        )
                    }
                    // If no workname row matches, an empty list is returned.
                    result
                } finally {
                    stmt.close()
                }
            }
        }
    }

    companion object {
        private const val SELECT_WORKSPEC_BY_NAME: String =
            "SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)"

        private const val UPDATE_STOP_REASON: String =
            "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?"
    }
}
