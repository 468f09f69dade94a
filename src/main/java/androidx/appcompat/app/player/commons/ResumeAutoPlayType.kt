/*
 * Names the triggers for automatic playback resume: focus, headset, Bluetooth.
 */
package androidx.appcompat.app.player.commons

enum class ResumeAutoPlayType {
    FOCUS_RESUME_AUTO,
    HEADSET_RESUME_AUTO,
    BLUETOOTH_RESUME_AUTO
}
