/*
 * Half a second after an audio device connects, decides whether to resume playback automatically.
 * The choice depends on the player state and the auto-play setting for that device type, and the
 * reason is logged either way.
 */
package app.player.service2

import androidx.appcompat.app.player.commons.ResumeAutoPlayType
import androidx.appcompat.app.player.core.inner.PlayerParams
import androidx.appcompat.app.player.manager.DeviceType
import kotlinx.coroutines.delay
import media.PlayerLog
import media.ResumeAutoPlayNotifier

internal suspend fun MediaMusicService.audioDeviceConnectedCoroutine(deviceType: DeviceType) {
    delay(500)

    val autoPlay: Boolean
    val logTag = "AudioDeviceConnection"
    val result = audioDeviceConnection?.hasConnectedDevices() ?: false

    // All four conditions must hold: nothing is playing, the queue is not empty, audio has been
    // played before, and a device is reported connected; a null connection counts as none.
    if (!isPlaying() && queue.size() != 0 && PlayerParams.hasPlayedAudio(this) && result) {
        // Any device type other than a wired headset uses the Bluetooth setting.
        autoPlay = if (deviceType == DeviceType.WIRED_HEADSET) {
            PlayerParams.isAutoPlayOnWired(this)
        } else {
            PlayerParams.isAutoPlayOnBluetooth(this)
        }
        PlayerLog.logTagged(logTag, "$deviceType connected, auto play: $autoPlay")
        if (autoPlay) {
            player.start()
            // 音乐自动播放了，通知UI显示为正在播放状态
            ResumeAutoPlayNotifier.dispatchResumeAutoPlay(
                if (deviceType == DeviceType.WIRED_HEADSET) ResumeAutoPlayType.HEADSET_RESUME_AUTO else ResumeAutoPlayType.BLUETOOTH_RESUME_AUTO
            )
        }
    } else {
        PlayerLog.logTagged(
            logTag, "no need to auto play, because deviceType: $deviceType, isPlaying: ${isPlaying()},"
                    + " queueSize: ${queue.size()}, isPlayedAudio: ${PlayerParams.hasPlayedAudio(this)}, hasAudioDevices: $result"
        )
    }
}
