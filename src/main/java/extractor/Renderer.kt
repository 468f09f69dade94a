package extractor

/** The app's name for a media3 container extractor (sniff, init, read, seek, release). */
interface Renderer : androidx.media3.extractor.Extractor
