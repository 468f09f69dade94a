package startup

import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.ts.TsExtractor
import androidx.media3.extractor.ts.TsPayloadReader
import extractor.Renderer

/** media3's MPEG transport-stream extractor under the app's extractor name; [mode] is TsExtractor's mode. */
class StreamExtractor(
    mode: Int,
    parserFactory: SubtitleParser.Factory,
    timestampAdjuster: TimestampAdjuster,
    readerFactory: TsPayloadReader.Factory
) : Renderer, Extractor by TsExtractor(
    mode, 0, parserFactory, timestampAdjuster, readerFactory, TsExtractor.DEFAULT_TIMESTAMP_SEARCH_BYTES
)
