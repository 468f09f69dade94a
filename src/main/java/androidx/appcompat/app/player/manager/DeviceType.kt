package androidx.appcompat.app.player.manager

/** The kinds of audio output device the player reacts to when they connect or disconnect. */
enum class DeviceType {
    WIRED_HEADSET,
    BLUETOOTH
}
