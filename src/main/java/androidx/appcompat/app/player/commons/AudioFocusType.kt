/*
 * Names audio focus states: a gain and several kinds of focus loss.
 */
package androidx.appcompat.app.player.commons

enum class AudioFocusType {
    GAIN,
    LOSS_TRANSIENT,
    LOSS,
    LOSS_TRANSIENT_CAN_DUCK,
    LOSS_ALLOW_PLAYBACK,
}
