package container

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.mkv.MatroskaExtractor
import androidx.media3.extractor.text.SubtitleParser
import extractor.Renderer

/** media3's Matroska/WebM container extractor under the app's extractor name. */
class ContainerExtractor : Renderer, Extractor by MatroskaExtractor(SubtitleParser.Factory.UNSUPPORTED)
