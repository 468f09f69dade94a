package datastore

/** A session event of Firebase sessions, as it is sent. */
typealias SessionRecord = com.google.firebase.sessions.SessionEvent
