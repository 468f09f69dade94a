package app.metadata

/** media3's input buffer of a metadata decoder: [androidx.media3.decoder.DecoderInputBuffer.data] holds the bytes. */
typealias MetadataBuffer = androidx.media3.extractor.metadata.MetadataInputBuffer
