package app.container

/** media3's MP4 container extractor, under the name the decompiled extractor factory uses. */
typealias ContainerExtractor = androidx.media3.extractor.mp4.Mp4Extractor
