/*
 * Wraps the Android Equalizer attached to one audio session, so that its band levels can be set
 * and the effect turned on, off and released. The constructor creates the native effect. Each
 * setter reads the band count and millibel range from that effect and clamps levels into the
 * range. Every call runs inside runCatching, so failures are logged and never thrown to the
 * caller. Once creation fails or release runs, the field is null: the band setters then fail and
 * log, and setEnabled does nothing.
 */
package app.audio.equalizer

import android.media.audiofx.Equalizer
import android.util.Log
import strings.StringDecoder

/**
 * Обёртка над системным [Equalizer].
 */
class EqualizerEffect(
    private val sessionId: Int,
) : AudioEffectBase(sessionId, false) {
    /**
     * Null after a failed construction or after release; every method checks it before use.
     */
    private var equalizer: Equalizer? = null

    init {
        runCatching {
            // The first argument is the effect priority, and sessionId is the audio session the
            // effect attaches to.
            equalizer = Equalizer(0, sessionId)
        }.onFailure { e ->
            AppLog.log(Log.ERROR, StringDecoder.decode("", ""), StringDecoder.decode("", "") + e)
            equalizer?.release()
            equalizer = null
        }.onSuccess {
            AppLog.log(Log.INFO, StringDecoder.decode("", ""), StringDecoder.decode("", "") + sessionId)
        }
        // Runs whether or not creation succeeded, because the failure is already handled above.
        onEffectCreated()
    }

    /** Выставляет уровень в миллибелах для [bandIndex]. */
    override fun setBandLevel(
        bandIndex: Int,
        level: Short,
    ) {
        runCatching {
            val eq = equalizer ?: error(StringDecoder.decode("", ""))
            // Valid indices run from 0 to numberOfBands minus 1. With 5 bands, index 5 throws, and
            // onFailure logs it.
            if (bandIndex < 0 || bandIndex >= eq.numberOfBands) {
                throw IndexOutOfBoundsException(StringDecoder.decode("", "") + bandIndex)
            }
            // bandLevelRange holds [min, max]. A level outside it only logs a warning, because the
            // next line clamps it.
            if (level < eq.bandLevelRange[0] || level > eq.bandLevelRange[1]) {
                AppLog.log(Log.WARN, TAG, StringDecoder.decode("", "") + level.toInt() + StringDecoder.decode("", ""))
            }
            // With a range of -1500..1500, a level of 2000 becomes 1500.
            val clamped = level.coerceIn(eq.bandLevelRange[0], eq.bandLevelRange[1])
            equalizer?.setBandLevel(bandIndex.toShort(), clamped)
        }.onFailure { e ->
            AppLog.log(Log.ERROR, TAG, StringDecoder.decode("", "") + e)
        }.onSuccess {
            // Logs the requested level, not the clamped one.
            AppLog.log(
                Log.INFO,
                TAG,
                StringDecoder.decode("", "") + bandIndex + StringDecoder.decode("", "") + level,
            )
        }
    }

    /** Включает или выключает эффект. */
    override fun setEnabled(enabled: Boolean) {
        runCatching {
            // The success status is the value returned by setEnabled. When equalizer is null, the
            // safe call skips the call and the status is null.
            equalizer?.setEnabled(enabled)
        }.onFailure { e ->
            AppLog.log(Log.ERROR, TAG, StringDecoder.decode("", "") + e)
        }.onSuccess { status ->
            AppLog.log(
                Log.INFO,
                TAG,
                StringDecoder.decode("", "") + enabled + StringDecoder.decode("", "") + status,
            )
        }
    }

    /** Применяет полный массив уровней. */
    override fun setBandLevels(levels: ShortArray) {
        runCatching {
            val eq = equalizer ?: error(StringDecoder.decode("", ""))
            // A size mismatch throws IllegalArgumentException, which is caught below, so no band
            // changes.
            require(levels.size == eq.numberOfBands.toInt()) {
                StringDecoder.decode("", "") + levels.size + StringDecoder.decode("", "") + eq.numberOfBands.toInt()
            }
            val min = eq.bandLevelRange[0]
            val max = eq.bandLevelRange[1]
            val outOfRange = levels.any { it !in min..max }
            if (outOfRange) {
                AppLog.log(
                    Log.WARN,
                    TAG,
                    StringDecoder.decode("", "") + levels.contentToString() + StringDecoder.decode("", "") +
                        min.toInt() + StringDecoder.decode("", "") + max.toInt() + "]",
                )
            }
            // Clamps the same way as setBandLevel and applies all bands in one properties call.
            val settings = Equalizer.Settings().apply {
                numBands = eq.numberOfBands
                bandLevels = levels.map { it.coerceIn(min, max) }.toShortArray()
            }
            eq.properties = settings
            // Array position doubles as the band index, and each level is clamped again.
            levels.forEachIndexed { idx, lvl -> eq.setBandLevel(idx.toShort(), lvl.coerceIn(min, max)) }
        }.onFailure { e ->
            AppLog.log(Log.ERROR, TAG, StringDecoder.decode("", "") + e)
        }.onSuccess {
            AppLog.log(Log.INFO, TAG, StringDecoder.decode("", "") + levels.contentToString())
        }
    }

    /** Освобождает нативный эквалайзер. */
    override fun release() {
        // Releases the base class first. On a second call the field is already null, so only the
        // success log runs.
        super.release()
        runCatching {
            equalizer?.release()
            equalizer = null
        }.onFailure { e ->
            AppLog.log(Log.ERROR, TAG, StringDecoder.decode("", "") + e)
        }.onSuccess {
            AppLog.log(Log.INFO, TAG, StringDecoder.decode("", ""))
        }
    }

    companion object {
        /**
         * Exposes TAG to Java as a static field.
         */
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }
}
