package dev.android.player.framework.utils

/** The kind of network the device is on. */
enum class NetworkType {
    NONE,
    WIFI,
    CELLULAR,
    OTHER,
}
