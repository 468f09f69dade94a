package paths

import android.graphics.Path
import com.airbnb.lottie.utils.Utils

/** Path helpers of the animations. */
object PathUtils {
    /** Cuts [path] to the part between [start] and [end] (0..1), moved by [offset] (0..1). */
    @JvmStatic
    fun applyTrim(path: Path, start: Float, end: Float, offset: Float) {
        Utils.applyTrimPathIfNeeded(path, start, end, offset)
    }
}
