package parser

import androidx.media3.extractor.text.SubtitleParser

/** Subtitle parsing for the extractors; [Factory.DEFAULT] parses none (subtitles are passed through raw). */
interface Parser {
    interface Factory {
        companion object {
            @JvmField
            val DEFAULT: SubtitleParser.Factory = SubtitleParser.Factory.UNSUPPORTED
        }
    }
}
