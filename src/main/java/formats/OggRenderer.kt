package formats

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ogg.OggExtractor
import extractor.Renderer

/** media3's Ogg extractor under the app's extractor name. */
class OggRenderer : Renderer, Extractor by OggExtractor()
