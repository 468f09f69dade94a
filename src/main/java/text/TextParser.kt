package text

import androidx.media3.extractor.text.SubtitleParser

/** Subtitle parsing for the stream extractors; [Factory.NONE] parses none (subtitles are passed through raw). */
interface TextParser {
    interface Factory {
        companion object {
            @JvmField
            val NONE: SubtitleParser.Factory = SubtitleParser.Factory.UNSUPPORTED
        }
    }
}
