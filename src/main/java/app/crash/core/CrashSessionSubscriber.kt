/*
 * Records the latest app session id both in memory and in the aqs.session file.
 */
package app.crash.core

import filestore.FileStore
import com.google.firebase.sessions.api.SessionSubscriber
import java.io.File

/** Keeps the id of the current app session, so that crash reports can name it. */
class CrashSessionSubscriber(val collectionGate: DataCollectionGate, val fileStore: FileStore) : SessionSubscriber {
    @Volatile
    var sessionId: String? = null
        private set

    /**
     * Read from the gate on every call, so later changes to the gate take effect.
     */
    override val isDataCollectionEnabled: Boolean
        get() = collectionGate.enabled

    override val sessionSubscriberName: SessionSubscriber.Name
        get() = SessionSubscriber.Name.CRASHLYTICS

    override fun onSessionChanged(sessionDetails: SessionSubscriber.SessionDetails) {
        // Set before the file write, so the id is kept in memory even if writing fails.
        sessionId = sessionDetails.sessionId
        runCatching { File(fileStore.filesDir, "aqs.session").writeText(sessionDetails.sessionId) }
    }
}
