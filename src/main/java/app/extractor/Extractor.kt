package app.extractor

/** media3's media extractor, under the name the decompiled factories use. */
typealias Extractor = androidx.media3.extractor.Extractor

/** media3's factory of extractors, under the name the decompiled factories use. */
typealias ExtractorFactory = androidx.media3.extractor.ExtractorsFactory
