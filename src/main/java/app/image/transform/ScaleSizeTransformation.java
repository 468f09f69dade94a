/*
 * Glide transformation that scales a bitmap uniformly so its shorter side becomes about 128 px,
 * enlarging or shrinking as needed. It returns the input unchanged when the size already matches.
 * The cache key is the class ID, the 128×128 target and one trailing byte.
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

public final class ScaleSizeTransformation extends BitmapTransformation {
    public static final byte[] ID = "Audio.Player.ScaleSizeTransformation".getBytes(com.bumptech.glide.load.Key.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        messageDigest.update(ByteBuffer.allocate(8).putInt(128).putInt(128).array());
        messageDigest.update((byte) 1);
    }

    @Override
    public final Bitmap transform(BitmapPool d_2Var, Bitmap bitmap, int i, int i2) {
        // Scale so that both sides are at least 128 px.
        float fMax = Math.max(128.0f / bitmap.getWidth(), 128.0f / bitmap.getHeight());
        // Example: a 256×512 bitmap gives fMax = max(0.5, 0.25) = 0.5, so it becomes 128×256; a
        // 64×32 bitmap gives fMax = 4, so it becomes 256×128.
        int width = (int) (bitmap.getWidth() * fMax);
        int height = (int) (bitmap.getHeight() * fMax);
        // Returning the input here means no pooled bitmap is taken.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        // Keeps the source's config when it has one, otherwise uses ARGB_8888.
        Bitmap bitmapE = d_2Var.get(width, height, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapE);
        Matrix matrix = new Matrix();
        matrix.setScale(fMax, fMax);
        // Paint flags 6 combine FILTER_BITMAP_FLAG (2) and DITHER_FLAG (4) for smoother scaling.
        canvas.drawBitmap(bitmap, matrix, new Paint(6));
        return bitmapE;
    }
}
