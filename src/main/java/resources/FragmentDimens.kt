package resources

import androidx.fragment.app.Fragment

/** The dimension [id] of [fragment]'s resources, in pixels. */
fun getFragmentDimen(id: Int, fragment: Fragment): Float = fragment.resources.getDimension(id)

/** The dimension [id] of [fragment]'s resources, rounded to whole pixels. */
fun getFragmentDimenPx(id: Int, fragment: Fragment): Int = fragment.resources.getDimensionPixelSize(id)
