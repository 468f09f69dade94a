package app.stream

/** media3's ADTS (AAC stream) extractor, under the name the decompiled extractor factory uses. */
typealias StreamExtractor = androidx.media3.extractor.ts.AdtsExtractor
