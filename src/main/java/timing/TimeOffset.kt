package timing

/** media3's adjuster of sample timestamps; its argument is the timestamp of the first sample. */
typealias TimeOffset = androidx.media3.common.util.TimestampAdjuster
