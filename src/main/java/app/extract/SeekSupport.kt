package app.extract

/** Seeking in streams that are searched by frame. */
object SeekSupport {
    /** Turns a time in microseconds into the index of the frame to seek to. */
    interface PositionMapper {
        fun toFrameIndex(timeUs: Long): Long
    }
}
