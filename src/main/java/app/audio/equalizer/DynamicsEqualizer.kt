/*
 * Builds a two-channel Android DynamicsProcessing effect on one audio session, with ten-band pre
 * and post equalizers, a ten-band multiband compressor and a limiter, and routes the base effect's
 * band, gain, enable and release calls onto it. The constructor creates the effect and pushes
 * every stage before calling onEffectCreated. If setup throws, processing stays null and later
 * effect calls do nothing through the safe calls. Pre-EQ gains come from setBandLevel and
 * setBandLevels, while both gain setters drive only post-EQ band 0. Every method wraps its work in
 * runCatching and logs a failure instead of throwing.
 */
package app.audio.equalizer

import android.media.audiofx.DynamicsProcessing
import android.os.Build
import android.util.Log
import app.notify.EqBandFactory
import strings.StringDecoder

/**
 * The base class is told whether the API level is 34 or higher, the same check the gain setters
 * repeat.
 */
class DynamicsEqualizer(private val sessionId: Int) :
    AudioEffectBase(sessionId, Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

    companion object {
        private val TAG = StringDecoder.decode("", "")
    }

    // 频率定义
    private val bandFrequencies = floatArrayOf(
        31f, 62f, 125f, 250f, 500f,
        1000f, 2000f, 4000f, 8000f, 16000f
    )

    /**
     * These are lazy, but init reads all four, so they exist once construction ends; later edits
     * change these same objects and are then sent again to processing.
     */
    private val preEq = lazy { DynamicsProcessing.Eq(true, true, 10) }
    private val postEq = lazy { DynamicsProcessing.Eq(true, true, 10) }
    private val mbc = lazy { DynamicsProcessing.Mbc(true, true, 10) }
    /**
     * Arguments: in use, enabled, link group 0, 1 ms attack, 60 ms release, ratio 10, -2 dB
     * threshold and 0 dB post gain.
     */
    private val limiter = lazy { DynamicsProcessing.Limiter(true, true, 0, 1f, 60f, 10f, -2f, 0f) }

    /**
     * Last requested pre-EQ gain per band in dB, which is the short level divided by 100.
     */
    private val bandLevels = FloatArray(10)
    private var processing: DynamicsProcessing? = null

    init {
        runCatching {
            // The stage band counts must stay 10 to match bandFrequencies and the loops, and 2 is
            // the channel count.
            val config = DynamicsProcessing.Config.Builder(
                DynamicsProcessing.VARIANT_FAVOR_FREQUENCY_RESOLUTION, 2, true, 10, true, 10, true, 10, true
            )
            // Priority is 0, and the session id attaches the effect to that session's audio.
            processing = DynamicsProcessing(0, sessionId, config.build())

            // 配置均衡器
            for (i in 0 until 10) {
                // Index i links bandFrequencies, both EQ bands and the compressor band, whose
                // cutoff is set to the same frequency.
                val pre = preEq.value
                pre.setBand(i, EqBandFactory.createEqBand(bandFrequencies[i]))
                val post = postEq.value
                post.setBand(i, EqBandFactory.createEqBand(bandFrequencies[i]))
                // 配置多频段压缩器
                mbc.value.getBand(i).setCutoffFrequency(bandFrequencies[i])
            }

            // 应用配置
            processing?.setPreEqAllChannelsTo(preEq.value)
            processing?.setPostEqAllChannelsTo(postEq.value)
            processing?.setMbcAllChannelsTo(mbc.value)
            processing?.setLimiterAllChannelsTo(limiter.value)
        }.onSuccess {
            AppLog.log(Log.INFO, StringDecoder.decode("", ""), "${StringDecoder.decode("", "")}$sessionId")
        }.onFailure {
            AppLog.log(Log.ERROR, StringDecoder.decode("", ""), "${StringDecoder.decode("", "")}${it.stackTraceToString()}")
            // Frees a partly built effect, then nulls it so later calls skip it.
            processing?.release()
            processing = null
        }
        // Runs whether or not setup succeeded.
        onEffectCreated()
    }

    override fun setBandLevel(band: Int, level: Short) {
        runCatching {
            // A level of 600 gives 6.0 dB; a band outside 0..9 throws here and is only logged.
            bandLevels[band] = level / 100f
            val eqBand = DynamicsProcessing.EqBand(
                true,
                bandFrequencies[band],
                bandLevels[band]
            )
            preEq.value.setBand(band, eqBand)
            // Only this one band is sent again, not the whole EQ.
            processing?.setPreEqBandAllChannelsTo(band, eqBand)
        }.onSuccess {
            AppLog.log(Log.INFO, TAG, "${StringDecoder.decode("", "")}$band${StringDecoder.decode("", "")}$level")
        }.onFailure {
            AppLog.log(Log.ERROR, TAG, "${StringDecoder.decode("", "")}${it.stackTraceToString()}")
        }
    }


    override fun setGain2(level: Short) {
        super.setGain2(level)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Band 0 of the post EQ serves as the overall gain stage.
            val eqBand = postEq.value.getBand(0)
            runCatching {
                // Scaled by 1.5, so a level of 400 gives 6.0 dB.
                eqBand.gain = (level / 100f) * 1.5f
                processing?.let { it1 -> it1.setPostEqBandAllChannelsTo(0, eqBand) }
            }.onSuccess {
                AppLog.log(Log.INFO, TAG, "${StringDecoder.decode("", "")}${eqBand.gain}")
            }.onFailure {
                AppLog.log(Log.ERROR, TAG, "${StringDecoder.decode("", "")}${it.stackTraceToString()}")
            }
        } else {
            AppLog.log(Log.WARN, TAG, StringDecoder.decode("", ""))
        }
    }

    override fun setGainLevel(value: Short) {
        super.setGainLevel(value)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val eqBand = postEq.value.getBand(0)
            runCatching {
                // Same mapping as setGain2, so a value of 200 gives 3.0 dB.
                eqBand.gain = (value / 100f) * 1.5f
                processing?.let { it1 -> it1.setPostEqBandAllChannelsTo(0, eqBand) }
            }.onSuccess {
                AppLog.log(Log.INFO, TAG, "${StringDecoder.decode("", "")}${eqBand.gain}")
            }.onFailure {
                AppLog.log(Log.ERROR, TAG, "${StringDecoder.decode("", "")}${it.stackTraceToString()}")
            }
        } else {
            AppLog.log(Log.WARN, TAG, StringDecoder.decode("", ""))
        }
    }

    override fun setEnabled(enabled: Boolean) {
        runCatching {
            // When processing is null this does nothing but still logs success.
            processing?.setEnabled(enabled)
        }.onSuccess {
            AppLog.log(Log.INFO, TAG, "${StringDecoder.decode("", "")}$enabled")
        }.onFailure {
            AppLog.log(Log.ERROR, TAG, "${StringDecoder.decode("", "")}${it.stackTraceToString()}")
        }
    }

    override fun setBandLevels(levels: ShortArray) {
        runCatching {
            // Any count other than ten throws, and runCatching turns that into an error log with
            // no band changed.
            if (levels.size != 10) {
                throw IllegalArgumentException("${StringDecoder.decode("", "")}${levels.size}${StringDecoder.decode("", "")}")
            }

            for (i in levels.indices) {
                bandLevels[i] = levels[i] / 100f
                val band = preEq.value.getBand(i)
                // Gains are written into the cached bands in place, then the whole pre EQ is sent
                // at once.
                band.gain = bandLevels[i]
            }

            processing?.setPreEqAllChannelsTo(preEq.value)
        }.onSuccess {
            AppLog.log(Log.INFO, TAG, "${StringDecoder.decode("", "")}${levels.contentToString()}")
        }.onFailure {
            AppLog.log(Log.ERROR, TAG, "${StringDecoder.decode("", "")}${it.stackTraceToString()}")
        }
    }

    override fun getSessionId(): Int {
        return sessionId
    }

    override fun release() {
        runCatching {
            // The native effect is freed before the base class release runs.
            processing?.release()
        }.onSuccess {
            AppLog.log(Log.INFO, TAG, StringDecoder.decode("", ""))
        }.onFailure {
            AppLog.log(Log.ERROR, TAG, "${StringDecoder.decode("", "")}${it.stackTraceToString()}")
        }
        super.release()
    }
}
