/*
 * Serves as a Glide cache key for a cover load. equals and hashCode compare all five fields, while
 * the disk key digests the model's string form, then the size when sized, then the signature's own
 * key bytes.
 */
package app.cover;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * The cache key of a cover load: the model, the signature of its cover and, for a sized key, the
 * requested width and height.
 */
public final class ModelKey implements Key {
    public final Object model;
    public final boolean sized;
    public final int width;
    public final int height;
    public final Key signature;

    /**
     * For an unsized key, width and height stay 0 and are left out of the disk key.
     */
    public ModelKey(Object model, Key signature) {
        this(model, false, 0, 0, signature);
    }

    public ModelKey(Object model, boolean sized, int width, int height, Key signature) {
        this.model = model;
        this.sized = sized;
        this.width = width;
        this.height = height;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(String.valueOf(model).getBytes(CHARSET));
        if (sized) {
            // Adds the width and height as two big-endian ints, eight bytes in all; for 300 by 200
            // that is 00 00 01 2C 00 00 00 C8.
            messageDigest.update(ByteBuffer.allocate(8).putInt(width).putInt(height).array());
        }
        // A null signature adds nothing, so the disk key then rests on the model and size alone.
        if (signature != null) {
            signature.updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ModelKey)) {
            return false;
        }
        ModelKey other = (ModelKey) object;
        return Objects.equals(model, other.model) && sized == other.sized && width == other.width
                && height == other.height && Objects.equals(signature, other.signature);
    }

    @Override
    public int hashCode() {
        return Objects.hash(model, sized, width, height, signature);
    }

    @Override
    public String toString() {
        return "ModelKey{model=" + model + ", sized=" + sized + ", width=" + width + ", height=" + height
                + ", signature=" + signature + "}";
    }
}
