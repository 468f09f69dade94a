package dev.android.player.business.statics.utils

/** How much a [logging.Logger2] writes: lines below its level are dropped. */
enum class StatsLogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
