package app.crash.core

import java.util.UUID

/** A fresh id for a crash-reporting session: a random UUID without dashes. */
class NewSessionId {
    val value: String = UUID.randomUUID().toString().replace("-", "")
}
