/*
 * Implements PlayerStats by passing play and pause changes to a PlaybackStatsEngine and logging
 * before and after each one. Construction first sets up the shared AppLog logger from the config's
 * log level. It then resets the engine: the state holder is put into StoppedState and the timing
 * fields are cleared. The init block appears after updatePlayState in the source, but it still
 * runs during construction, before any update can be made.
 */
package dev.android.player.business.statics

import strings.StringDecoder
import logging.Logger2 as Logger
import app.logging.AppLog
import playback.stats.PlaybackStatsEngine
import playback.stats.PlayerStateHolder
import dev.android.player.business.statics.model.StoppedState

/**
 * 播放统计服务实现类
 */
class DefaultPlayerStats(
    private val engine: PlaybackStatsEngine,
    config: PlayerStatsConfig
) : PlayerStats {

    companion object {
        private val TAG = StringDecoder.decode("", "")
    }

    /**
     * 更新播放状态
     * @param isPlaying 是否正在播放
     */
    override fun updatePlayState(isPlaying: Boolean) {
        AppLog.logInfo(TAG, StringDecoder.decode("", "") + isPlaying)
        try {
            // If the engine throws an Exception, it is logged with the requested state and not
            // rethrown, so the caller never sees the failure.
            engine.handleStateChange(isPlaying)
            AppLog.logInfo(TAG, StringDecoder.decode("", "") + isPlaying)
        } catch (e: Exception) {
            AppLog.logError(TAG, StringDecoder.decode("", "") + isPlaying, e)
        }
    }

    /**
     * 初始化方法
     */
    init {
        // 初始化日志
        val logLevel = config.logLevel
        val currentLogger = AppLog.logger
        // An existing global logger keeps its instance and only has its minimum level changed, so
        // a logger installed earlier stays in place.
        if (currentLogger != null) {
            currentLogger.minLevel = logLevel
        } else {
            AppLog.logger = Logger(null, logLevel)
        }
        AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + config::class.simpleName)
        AppLog.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + config.logLevel)
        
        AppLog.logDebug(PlaybackStatsEngine.TAG, StringDecoder.decode("", ""))
        val stateHolder = engine.stateHolder
        val stateHolderTag = PlayerStateHolder.TAG
        AppLog.logDebug(stateHolderTag, StringDecoder.decode("", ""))
        // The state is reset before the timing fields, so the engine starts from StoppedState with
        // no session.
        stateHolder.state = StoppedState()
        AppLog.logInfo(stateHolderTag, StringDecoder.decode("", ""))
        // The start and report times are set to -1, while lastChangeTime is set to 0 and
        // lastPlaying to false.
        engine.continuousStartTime = -1
        engine.lastReportTime = -1
        engine.lastPlaying = false
        engine.lastChangeTime = 0
        AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
