/*
 * Carries a session id, a timestamp and custom key pairs, with equality, hashing and string form
 * built from all three fields.
 */
package app.analytics

import app.dispatch.HashTask

class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventMetadata) return false

        return sessionId == other.sessionId
                && timestamp == other.timestamp
                && additionalCustomKeys == other.additionalCustomKeys
    }

    override fun hashCode(): Int {
        // The session id hash is multiplied by 31 before HashTask.hashLong combines it with the
        // timestamp, and the key map's hash is then added to that result.
        val result = HashTask.hashLong(sessionId.hashCode() * 31, 31, timestamp)
        return additionalCustomKeys.hashCode() + result
    }

    override fun toString(): String {
        return "EventMetadata(sessionId=$sessionId, timestamp=$timestamp, additionalCustomKeys=$additionalCustomKeys)"
    }
}
