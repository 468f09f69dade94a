/*
 * Glide transformation that copies the source onto a same-size pooled ARGB_8888 bitmap and darkens
 * it with a translucent black fill over the whole canvas. Every instance is equal to every other
 * and shares one hash, so Glide treats them all as one transformation. The disk cache key is the
 * class ID plus the overlay colour.
 */
package app.image.transform;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class MaskColorTransformation extends BitmapTransformation {
    public static final byte[] ID = "Audio.Player.MaskColorTransformation".getBytes(com.bumptech.glide.load.Key.CHARSET);

    public MaskColorTransformation() {}

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The overlay colour is written as an int at the start of a 32-byte buffer, and the
        // remaining bytes stay zero.
        messageDigest.update(ByteBuffer.allocate(32).putInt(1140850688).array());
    }

    @Override
    public final Bitmap transform(BitmapPool d_2Var, Bitmap bitmap, int i, int i2) {
        Bitmap bitmapE = d_2Var.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapE);
        // A null Paint draws the source with no filtering or other effects.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        // Translucent black overlay (0x44000000).
        canvas.drawColor(1140850688);
        return bitmapE;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof MaskColorTransformation;
    }

    @Override
    public final int hashCode() {
        return 1619802091;
    }

    /**
     * The int argument is ignored; the result matches the no-argument constructor.
     */
    public MaskColorTransformation(int i) {}
}
