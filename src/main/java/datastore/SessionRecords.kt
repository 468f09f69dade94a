package datastore

import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.google.firebase.sessions.AutoSessionEventEncoder

/** The session events and how they are written. */
object SessionRecords {
    /** Writes a session event as JSON. */
    @JvmField
    val ENCODER: DataEncoder = JsonDataEncoderBuilder()
        .configureWith(AutoSessionEventEncoder.CONFIG)
        .ignoreNullValues(true)
        .build()
}
