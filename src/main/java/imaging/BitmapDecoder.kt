package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.media3.common.ParserException

/** Decodes the first [length] bytes of [data] into a bitmap. */
object BitmapDecoder {
    @JvmStatic
    fun decode(length: Int, data: ByteArray): Bitmap =
        BitmapFactory.decodeByteArray(data, 0, length)
            ?: throw ParserException.createForMalformedContainer("Could not decode image data", null)
}
