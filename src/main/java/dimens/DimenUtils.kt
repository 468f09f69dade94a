package dimens

import android.content.Context
import androidx.fragment.app.Fragment

/** Dimension resources read through a fragment or a context. */
object DimenUtils {

    @JvmStatic
    fun getFragmentDimen(resId: Int, fragment: Fragment): Float = fragment.resources.getDimension(resId)

    @JvmStatic
    fun getDimension(resId: Int, fragment: Fragment): Float = getFragmentDimen(resId, fragment)

    @JvmStatic
    fun getFragmentDimenPx(resId: Int, fragment: Fragment): Int = fragment.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun fragmentDimenPx(resId: Int, fragment: Fragment): Int = getFragmentDimenPx(resId, fragment)

    @JvmStatic
    fun dimensionPixelSize(resId: Int, fragment: Fragment): Int = getFragmentDimenPx(resId, fragment)

    @JvmStatic
    fun getDimensionSize(context: Context, resId: Int): Int = context.resources.getDimensionPixelSize(resId)
}
