package resources

import androidx.fragment.app.Fragment
import app.media.MediaUtils

/** The dimension [id] of [fragment]'s resources, in pixels. */
fun getFragmentDimen(id: Int, fragment: Fragment): Float = MediaUtils.getFragmentDimen(id, fragment)

/** The dimension [id] of [fragment]'s resources, rounded to whole pixels. */
fun getFragmentDimenPx(id: Int, fragment: Fragment): Int = MediaUtils.getFragmentDimenPx(id, fragment)
