/*
 * Watches audio output devices for the music service and turns platform device events into
 * DeviceType events. The companion's toDeviceType is the single filter: hasConnectedDevices and
 * both callbacks use it, and a device it maps to null is only logged, never reported. Added and
 * removed batches are walked in order, and each supported device fires the matching reference
 * once, so a batch holding two supported devices fires it twice. The AudioManager is fetched from
 * the owning service only when the first query needs it.
 */
package playback

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import androidx.appcompat.app.player.manager.DeviceType
import app.player.service2.MediaMusicService
import media.PlayerLog
import java.util.ArrayList

/**
 * onDevicesAdded receives the DeviceType of each supported output that appears, and
 * onDevicesRemoved receives the DeviceType of each supported output that goes away.
 */
class AudioDeviceMonitor(
    val owner: MediaMusicService,
    val onDevicesAdded: MediaMusicService.AudioConnectedReference,
    //输出设备移除
    val onDevicesRemoved: MediaMusicService.AudioDisconnectedReference
) : AudioDeviceCallback() {
    /**
     * Looked up from owner only on the first hasConnectedDevices call, then reused for later
     * calls.
     */
    private val audioManagerLazy: Lazy<AudioManager> =
        lazy { owner.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    var isConnected = false

    /**
     * Counts the outputs that toDeviceType accepts and logs each one as name-type(DeviceType). For
     * example, a built-in speaker plus one A2DP headset gives a count of 1 and returns true. An
     * empty device list, or one holding only unsupported outputs, returns false.
     */
    fun hasConnectedDevices(): Boolean {
        //获取所有输出设备。
        val devices: Array<out AudioDeviceInfo> =
            audioManagerLazy.value.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        val dataToPrint: MutableList<String> = ArrayList<String>()
        var count = 0
        val size: Int = devices.size
        var index = 0
        while (index < size) {
            val device: AudioDeviceInfo = devices.get(index)
            val deviceType = toDeviceType(device.type)
            if (deviceType != null) {
                count++
                dataToPrint.add(device.productName.toString() + "-" + device.type + "(" + deviceType + ")")
            }
            ++index
        }
        PlayerLog.logTagged(
            "AudioDeviceConnection",
            "Current connected audio devices count: " + count + ", devices: " + dataToPrint
        )
        return count > 0
    }

    /**
     * Unsupported devices in the batch are logged and skipped, so listeners only ever see
     * DeviceType values.
     */
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
        super.onAudioDevicesAdded(addedDevices)
        val size: Int = addedDevices.size
        var index = 0
        while (index < size) {
            val addedDevice: AudioDeviceInfo = addedDevices.get(index)
            val event = toDeviceType(addedDevice.type)
            if (event != null) {
                PlayerLog.logTagged(
                    "AudioDeviceConnection",
                    "Audio device connected: " + addedDevice.productName + ", type=" + addedDevice.type
                )
                this.onDevicesAdded.invoke(event)
            } else {
                PlayerLog.logTagged(
                    "AudioDeviceConnection",
                    "Unsupported audio device connected: " + addedDevice.productName + ", type=" + addedDevice.type
                )
            }
            ++index
        }
    }

    /**
     * Mirrors onAudioDevicesAdded: every supported device that is removed fires onDevicesRemoved
     * once.
     */
    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
        super.onAudioDevicesRemoved(removedDevices)
        val size: Int = removedDevices.size
        var index = 0
        while (index < size) {
            val removedDevice: AudioDeviceInfo = removedDevices.get(index)
            val event = toDeviceType(removedDevice.type)
            if (event != null) {
                PlayerLog.logTagged(
                    "AudioDeviceConnection",
                    "Audio device disconnected: " + removedDevice.productName + ", type=" + removedDevice.type
                )
                this.onDevicesRemoved.invoke(event)
            } else {
                PlayerLog.logTagged(
                    "AudioDeviceConnection",
                    "Unsupported audio device disconnected: " + removedDevice.productName + ", type=" + removedDevice.type
                )
            }
            ++index
        }
    }

    companion object {
        //根据输出设备类型返回相应的枚举值，不支持的类型返回null。
        fun toDeviceType(audioDeviceType: Int): DeviceType? {
            when (audioDeviceType) {
                AudioDeviceInfo.TYPE_WIRED_HEADSET -> return DeviceType.WIRED_HEADSET
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> return DeviceType.WIRED_HEADSET
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> return DeviceType.BLUETOOTH
                AudioDeviceInfo.TYPE_USB_HEADSET -> return DeviceType.WIRED_HEADSET
                else -> return null
            }
        }
    }
}
