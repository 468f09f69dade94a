/*
 * Caches player settings read from the private SharedPreferences file "PlayerParams". Each getter
 * opens the preferences into sp if needed. On its first call it fills its nullable field from its
 * key, and after that it returns the field without reading again, so a stored change shows up only
 * after the field is set back to null. The one-letter functions only forward to the crossfade and
 * gapless getters. setPlayerSpeed is the only method here that writes, and it writes only when the
 * speed differs from the cached one.
 */
package androidx.appcompat.app.player.core.inner

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

object PlayerParams {
    /**
     * Shared by every method here, and whichever call runs first opens it; that open is the only
     * use each method makes of its Context.
     */
    @JvmField
    var sp: SharedPreferences? = null
    
    // 播放器速度
    @JvmField
    var playerSpeed = -1.0f
        
    // 是否开启淡入淡出
    @JvmField
    var isOpenCrossfade: Boolean? = null
    
    // 淡入淡出时长
    @JvmField
    var crossfadeDuration: Long = 0L
    
    // 是否开启无间隙播放
    @JvmField
    var isOpenGapless: Boolean? = null
    
    // 是否允许多应用同时播放
    @JvmField
    var allowCoexistentPlayback: Boolean? = null
    
    // 接入有线耳机是否自动继续播放
    @JvmField
    var autoPlayOnWired: Boolean? = null
    
    // 连接蓝牙是否自动继续播放
    @JvmField
    var autoPlayOnBluetooth: Boolean? = null
    
    // 拔出耳机是否暂停播放
    @JvmField
    var pauseOnDisconnect: Boolean? = null
    
    // 是否播放过音频
    @JvmField
    var hasPlayedAudio: Boolean? = null
    
    // 播放器类型
    enum class PlayerType {
        // 默认
        DEFAULT,
        
        // IJK 播放器
        IJK,
    }

    /** The crossfade duration, under the name the player code calls it by. */
    fun a(context: Context): Long = getCrossfadeDuration(context)

    /** Whether crossfade is on, under the name the player code calls it by. */
    fun e(context: Context): Boolean = isOpenCrossfade(context)

    /** Whether gapless playback is on, under the name the player code calls it by. */
    fun f(context: Context): Boolean = isOpenGapless(context)

    /**
     * The result is kept in the public field, so setting isOpenCrossfade to null makes the next
     * call read the stored value again.
     */
    fun isOpenCrossfade(context: Context): Boolean {
        if (sp == null) {
            sp = context.getSharedPreferences("PlayerParams", Context.MODE_PRIVATE)
        }
        if (isOpenCrossfade == null) {
            isOpenCrossfade = sp!!.getBoolean("is_open_crossfade", false)
        }
        return isOpenCrossfade ?: false
    }
    
    fun isOpenGapless(context: Context): Boolean {
        if (sp == null) {
            sp = context.getSharedPreferences("PlayerParams", Context.MODE_PRIVATE)
        }
        if (isOpenGapless == null) {
            // 默认仅在 Android 11 及以下开启
            val defaultValue = Build.VERSION.SDK_INT <= Build.VERSION_CODES.R
            // Example: with no stored value, API 30 (R) gives true and API 31 gives false.
            isOpenGapless = sp!!.getBoolean("is_open_gapless", defaultValue)
        }
        return isOpenGapless ?: false
    }

    fun getCrossfadeDuration(context: Context): Long {
        if (sp == null) {
            sp = context.getSharedPreferences("PlayerParams", Context.MODE_PRIVATE)
        }
        // Zero also serves as the not-loaded marker, so a stored duration of 0 is read again on
        // every call; a missing key gives 6000.
        if (crossfadeDuration == 0L) {
            crossfadeDuration = sp!!.getLong("crossfade_duration", 6 * 1000L)
        }
        return crossfadeDuration
    }

    fun isAllowCoexistentPlayback(context: Context): Boolean {
        if (sp == null) {
            sp = context.getSharedPreferences("PlayerParams", Context.MODE_PRIVATE)
        }
        if (allowCoexistentPlayback == null) {
            allowCoexistentPlayback = sp!!.getBoolean("allow_coexistent_playback", false)
        }
        return allowCoexistentPlayback ?: false
    }

    fun isAutoPlayOnWired(context: Context): Boolean {
        if (sp == null) {
            sp = context.getSharedPreferences("PlayerParams", Context.MODE_PRIVATE)
        }
        if (autoPlayOnWired == null) {
            autoPlayOnWired = sp!!.getBoolean("auto_play_on_wired", false)
        }
        return autoPlayOnWired ?: false
    }

    fun isAutoPlayOnBluetooth(context: Context): Boolean {
        if (sp == null) {
            sp = context.getSharedPreferences("PlayerParams", Context.MODE_PRIVATE)
        }
        if (autoPlayOnBluetooth == null) {
            autoPlayOnBluetooth = sp!!.getBoolean("auto_play_on_bluetooth", false)
        }
        return autoPlayOnBluetooth ?: false
    }

    /**
     * Unlike the other flags, this one defaults to true, both for a missing key and in the
     * fallback.
     */
    fun isPauseOnDisconnect(context: Context): Boolean {
        if (sp == null) {
            sp = context.getSharedPreferences("PlayerParams", Context.MODE_PRIVATE)
        }
        if (pauseOnDisconnect == null) {
            pauseOnDisconnect = sp!!.getBoolean("pause_on_disconnect", true)
        }
        return pauseOnDisconnect ?: true
    }

    /**
     * No method in this object writes has_played_audio; it is only read here.
     */
    fun hasPlayedAudio(context: Context): Boolean {
        if (sp == null) {
            sp = context.getSharedPreferences("PlayerParams", Context.MODE_PRIVATE)
        }
        if (hasPlayedAudio == null) {
            hasPlayedAudio = sp!!.getBoolean("has_played_audio", false)
        }
        return hasPlayedAudio ?: false
    }

    fun setPlayerSpeed(context: Context, speed: Float) {
        if (sp == null) {
            sp = context.getSharedPreferences("PlayerParams", Context.MODE_PRIVATE)
            // The stored speed, default 1, is loaded only when this call is the one that opens sp.
            // If a getter opened sp first, playerSpeed is still -1, so the first set always
            // writes.
            playerSpeed = sp!!.getFloat("player_speed", 1f)
        }
        // Example: with 1.0 cached, a speed of 1.0 skips the write, while a speed of 1.5 is saved
        // with apply(), which writes asynchronously.
        if (playerSpeed != speed) {
            sp!!.edit().putFloat("player_speed", speed).apply()
        }
        playerSpeed = speed
    }
}
