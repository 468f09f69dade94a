package formats

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.mp4.Mp4Extractor
import androidx.media3.extractor.text.SubtitleParser
import extractor.Renderer

/** The MP4 extractor under the app's extractor name: [flags] are Mp4Extractor's flags. */
class FormatRenderer(parserFactory: SubtitleParser.Factory, flags: Int) :
    Renderer, Extractor by Mp4Extractor(parserFactory, flags)
