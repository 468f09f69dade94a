package extractor

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory

/** Builds a fresh set of extractors for each media item; media3 reads them through [createExtractors]. */
interface Provider : ExtractorsFactory {
    fun createRenderers(): Array<Renderer>

    override fun createExtractors(): Array<Extractor> = createRenderers().map { it as Extractor }.toTypedArray()
}
