package metadata

class TagDecoder {
    /** Says whether a tag frame of the given major version and four id bytes is to be decoded. */
    fun interface FrameFilter {
        fun matches(version: Int, first: Int, second: Int, third: Int, fourth: Int): Boolean
    }
}
