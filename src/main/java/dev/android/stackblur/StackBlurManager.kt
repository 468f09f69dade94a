package dev.android.stackblur

import android.graphics.Bitmap

/** Blurs bitmaps with the stack blur: a box blur whose weights rise and fall like a stack. */
object StackBlurManager {

    /** A blurred copy of [source]; [radius] below 1 gives an unblurred copy. */
    @JvmStatic
    fun process(source: Bitmap, radius: Int): Bitmap {
        val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
        if (radius < 1) return bitmap
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        blurPass(pixels, w, h, radius, horizontal = true)
        blurPass(pixels, w, h, radius, horizontal = false)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /** [process] for a bitmap that may be missing: null when there is none. */
    @JvmStatic
    @JvmName("processOrNull")
    fun process(source: Bitmap?, radius: Int): Bitmap? = source?.let { process(it, radius) }

    private fun blurPass(pixels: IntArray, w: Int, h: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        val a = IntArray(length)
        val r = IntArray(length)
        val g = IntArray(length)
        val b = IntArray(length)
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[if (horizontal) l * w + i else i * w + l]
            for (i in 0 until length) {
                var sa = 0; var sr = 0; var sg = 0; var sb = 0; var total = 0
                for (k in -radius..radius) {
                    val p = line[(i + k).coerceIn(0, length - 1)]
                    val weight = radius + 1 - Math.abs(k)
                    sa += (p ushr 24 and 0xff) * weight
                    sr += (p shr 16 and 0xff) * weight
                    sg += (p shr 8 and 0xff) * weight
                    sb += (p and 0xff) * weight
                    total += weight
                }
                a[i] = sa / total; r[i] = sr / total; g[i] = sg / total; b[i] = sb / total
            }
            for (i in 0 until length) {
                pixels[if (horizontal) l * w + i else i * w + l] = (a[i] shl 24) or (r[i] shl 16) or (g[i] shl 8) or b[i]
            }
        }
    }
}
