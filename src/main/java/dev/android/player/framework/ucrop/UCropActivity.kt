/*
 * Runs the whole crop inside onCreate without showing any UI. It reads the source bitmap,
 * centre-crops it to the aspect ratio, shrinks it to fit the size cap, compresses it to the output
 * uri and finishes. Any exception along the way becomes a RESULT_ERROR result carrying that
 * exception, so the caller gets either the output uri or an error. When an option is absent, the
 * defaults are no ratio, no size cap, JPEG and quality 90.
 */
package dev.android.player.framework.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import strings.StringDecoder

/**
 * The crop screen: crops the centre of the picture at the input uri to the asked aspect ratio,
 * scales it down to the largest size asked, writes it to the output uri and hands that back
 * under [UCropKeys.OUTPUT_URI] (or the error under [UCropKeys.ERROR]).
 */
class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val output = crop(intent)
            setResult(RESULT_OK, Intent().putExtra(UCropKeys.OUTPUT_URI, output))
        } catch (e: Exception) {
            setResult(RESULT_ERROR, Intent().putExtra(UCropKeys.ERROR, e))
        }
        finish()
    }

    private fun crop(intent: Intent): Uri {
        val input: Uri = intent.getParcelableExtra(StringDecoder.decode("", ""))
            ?: throw NullPointerException("Input Uri cannot be null")
        val output: Uri = intent.getParcelableExtra(StringDecoder.decode("", ""))
            ?: throw NullPointerException("Output Uri cannot be null")
        // use closes the input stream after decoding; a null stream and an undecodable image both
        // end in the exception below.
        val source = contentResolver.openInputStream(input)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("Cannot decode $input")

        val ratioX = intent.getFloatExtra(UCropActivityKt.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = intent.getFloatExtra(UCropActivityKt.EXTRA_ASPECT_RATIO_Y, 0f)
        var width = source.width
        var height = source.height
        // A ratio of zero or less on either axis keeps the full image.
        if (ratioX > 0f && ratioY > 0f) {
            // Cross-multiplies to compare the image shape with the ratio; e.g. 4000x3000 at 1:1
            // gives 4000 > 3000, so the width becomes 3000 and the height stays.
            if (width * ratioY > height * ratioX) {
                width = (height * ratioX / ratioY).toInt()
            } else {
                height = (width * ratioY / ratioX).toInt()
            }
        }
        // The offsets centre the crop; for 4000x3000 cut to 3000x3000, the left edge is
        // (4000-3000)/2 = 500 and the top is 0.
        var cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)

        val maxWidth = intent.getIntExtra(UCropActivityKt.EXTRA_MAX_BITMAP_WIDTH, 0)
        val maxHeight = intent.getIntExtra(UCropActivityKt.EXTRA_MAX_BITMAP_HEIGHT, 0)
        if (maxWidth > 0 && maxHeight > 0 && (width > maxWidth || height > maxHeight)) {
            // The smaller factor keeps both sides inside the cap and keeps the ratio; e.g.
            // 3000x3000 capped at 1000x800 gives min(0.333, 0.267) = 0.267, so about 800x800.
            val scale = minOf(maxWidth.toFloat() / width, maxHeight.toFloat() / height)
            // coerceAtLeast(1) keeps a tiny scale from asking for a zero-pixel side.
            cropped = Bitmap.createScaledBitmap(cropped, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
        }

        val formatName = intent.getStringExtra(UCropActivityKt.Options.EXTRA_COMPRESSION_FORMAT_NAME)
        // A missing or unmatched name falls back to JPEG.
        val format = Bitmap.CompressFormat.values().firstOrNull { it.name == formatName } ?: Bitmap.CompressFormat.JPEG
        val quality = intent.getIntExtra(UCropActivityKt.Options.EXTRA_COMPRESSION_QUALITY, 90)
        val stream = contentResolver.openOutputStream(output) ?: throw IllegalArgumentException("Cannot write $output")
        // use closes the output stream after writing, even if compress throws.
        stream.use { cropped.compress(format, quality, it) }
        return output
    }

    /**
     * 96 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so callers can tell a failure apart
     * from both.
     */
    companion object {
        /** The result code of a crop that failed. */
        const val RESULT_ERROR = 96
    }
}
