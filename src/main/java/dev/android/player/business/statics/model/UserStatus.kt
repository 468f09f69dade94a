package dev.android.player.business.statics.model

/** What kind of listener the user is, as reported with the durations. */
enum class UserStatus(val value: String) {
    NEW("new"),
    NORMAL("normal"),
    CORE("core"),
}
