package app.cues

import androidx.media3.extractor.text.CuesWithTiming
import com.google.common.collect.ImmutableList

/** Keeps subtitle cues by time and answers which cues show at a time and when they change. */
interface CueTimeline {
    fun addCues(cuesWithTiming: CuesWithTiming, timeUs: Long): Boolean

    fun cuesAt(timeUs: Long): ImmutableList<*>

    fun discardBefore(timeUs: Long)

    fun previousChangeTime(timeUs: Long): Long

    fun nextChangeTime(timeUs: Long): Long

    fun clear()
}
