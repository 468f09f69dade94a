/*
 * Builds one JSON encoder for SessionRecord that writes its five fields under snake_case keys,
 * leaving out null values; the event type goes out as its enum ordinal, so EVENT_TYPE_UNKNOWN is 0
 * and SESSION_START is 1.
 */
package datastore

import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder

/** The session events and how they are written. */
object SessionRecords {
    /** Writes a session event as JSON. */
    @JvmField
    val ENCODER: DataEncoder = JsonDataEncoderBuilder()
        .registerEncoder(SessionRecord::class.java, ObjectEncoder<SessionRecord> { record, context ->
            context.add("event_type", record.type.ordinal)
            context.add("session_id", record.sessionId)
            context.add("first_session_id", record.firstSessionId)
            context.add("session_index", record.sessionIndex)
            context.add("event_timestamp_us", record.eventTimestampUs)
        })
        .ignoreNullValues(true)
        .build()
}
