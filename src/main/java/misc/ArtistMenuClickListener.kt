package misc

import android.graphics.PointF

/** A point shared by the drawing code. */
object ArtistMenuClickListener {
    @JvmField
    val sharedPoint: PointF = PointF()
}
