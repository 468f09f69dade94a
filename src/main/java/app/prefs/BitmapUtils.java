/*
 * Produces new bitmaps sized to a target box from a source bitmap. centerCrop scales the source up
 * until it covers the box, then draws it centred so any overflow is clipped. roundCorners paints
 * the source through a clamped shader into a rounded rectangle. Both methods allocate and return a
 * fresh bitmap, leave the source untouched, and hand ownership of the result to the caller.
 */
package app.prefs;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class BitmapUtils {

    public static final int ZERO = 0;

    static {
        Runtime.getRuntime().availableProcessors();
    }

    /**
     * The scale is the larger of the two axis ratios, so the image covers the box on both axes.
     * Example: a 100x50 source with a 200x200 target gives max(2, 4) = 4, scales to 400x200 and
     * draws it at (-100, 0). A source that already covers the box (scale of 1 or less) is never
     * shrunk; it is only centred and cropped.
     */
    public static Bitmap centerCrop(Bitmap source, int maxWidth, int maxHeight) {

        float scale = Math.max(maxWidth * 1.0f / source.getWidth(),
                maxHeight * 1.0f / source.getHeight());
        Bitmap scalBitmap = source;
        if (scale > 1.0f) {
            scalBitmap = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * scale),
                    (int) (source.getHeight() * scale), false);
        }

        Bitmap newBitmap = Bitmap.createBitmap(maxWidth, maxHeight,
                source.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The offsets are negative when the scaled image is larger than the box, which centres it
        // and clips equal amounts from each side.
        canvas.drawBitmap(scalBitmap, (maxWidth - scalBitmap.getWidth()) / 2,
                (maxHeight - scalBitmap.getHeight()) / 2, paint);

        // Only the intermediate scaled copy is recycled, never the caller's source.
        if (scalBitmap != source && !scalBitmap.isRecycled()) {
            scalBitmap.recycle();
        }

        return newBitmap;
    }

    public static Bitmap roundCorners(Bitmap source, int w, int h, float radius) {
        source.getWidth();
        source.getHeight();
        strings.StringDecoder.i("", "");
        strings.StringDecoder.i("", "");
        strings.StringDecoder.i("", "");
        strings.StringDecoder.i("", "");
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // With CLAMP the source is drawn at its own size from the top-left and is not scaled. If w
        // or h exceeds the source, the edge pixels are stretched to fill the remainder.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);

        return bitmap;
    }

}
