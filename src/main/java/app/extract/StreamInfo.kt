package app.extract

/** The stream facts of a FLAC file (sample rate, total samples, ...), as the served extractor reads them. */
typealias StreamInfo = androidx.media3.extractor.FlacStreamMetadata
