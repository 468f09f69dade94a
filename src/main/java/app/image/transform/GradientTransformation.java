/*
 * Glide bitmap transformation that rewrites each pixel's alpha so it fades linearly from top to
 * bottom, keeping the colour bits. Large inputs are first scaled down into a pooled bitmap. The
 * pixels are then read, altered and written into a second pooled bitmap, and the intermediate goes
 * back to the pool. The cache key mixes the class ID with both alpha values, so instances with
 * different alphas are cached separately.
 */
package app.image.transform;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class GradientTransformation extends BitmapTransformation {
    /**
     * Fixed prefix that keeps this transformation's cache keys apart from those of other
     * transformations.
     */
    public static final byte[] ID = "Audio.Player.GradientTransformation".getBytes(com.bumptech.glide.load.Key.CHARSET);
    /**
     * Both alpha fields are shifted straight into the top byte of each pixel, so they act as alpha
     * values from 0 to 255.
     */
    public int endAlpha;
    public int startAlpha;

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The 12 bytes hold the start alpha, the end alpha and a zero int.
        messageDigest.update(ByteBuffer.allocate(12).putInt(this.startAlpha).putInt(this.endAlpha).putInt(0).array());
    }

    @Override
    public final Bitmap transform(BitmapPool d_2Var, Bitmap bitmap, int i, int i2) {
        int i3 = this.startAlpha;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap bitmapE = null;
        // Bitmaps larger than 1024 px on a side are scaled down first.
        boolean z = width > 1024 || height > 1024;
        if (z) {
            // Example: a 2048×1024 bitmap gives fMin = min(0.5, 1.0) = 0.5, so it becomes
            // 1024×512; Math.max keeps each side at least 1 px.
            float fMin = Math.min(1024.0f / width, 1024.0f / height);
            width = Math.max(1, (int) (width * fMin));
            height = Math.max(1, (int) (height * fMin));
            bitmapE = d_2Var.get(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapE);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            Matrix matrix = new Matrix();
            matrix.setScale(fMin, fMin);
            canvas.drawBitmap(bitmap, matrix, paint);
        } else {
            bitmapE = bitmap;
        }
        // getPixels fills the array row by row, so index i5 walks the rows from the top.
        int[] iArr = new int[width * height];
        bitmapE.getPixels(iArr, 0, width, 0, 0, width, height);
        int i4 = this.endAlpha - i3;
        float f = 1.0f / height;
        int i5 = 0;
        // Alpha goes linearly from startAlpha at the top row to endAlpha at the bottom.
        for (int i6 = 0; i6 < height; i6++) {
            for (int i7 = 0; i7 < width; i7++) {
                // Example: with startAlpha 0, endAlpha 255 and height 100, row 50 gets (int)(50 ×
                // 0.01 × 255 + 0) = 127; the mask 0xFFFFFF keeps the RGB bits.
                iArr[i5] = (((int) ((i6 * f * i4) + i3)) << 24) | (16777215 & iArr[i5]);
                i5++;
            }
        }
        Bitmap bitmapE2 = d_2Var.get(width, height, Bitmap.Config.ARGB_8888);
        bitmapE2.setPixels(iArr, 0, width, 0, 0, width, height);
        // Only the downscaled copy was taken from the pool here; the input bitmap is not put back.
        if (z) {
            d_2Var.put(bitmapE);
        }
        return bitmapE2;
    }
}
