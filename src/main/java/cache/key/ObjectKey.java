/*
 * Cache key wrapping any non-null object. Equality and hashing follow the object's own equals and
 * hashCode, while the disk digest uses the bytes of its toString in Key.CHARSET.
 */
package cache.key;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object obj) {
        // Null is rejected here, so the later toString, equals and hashCode calls on the object
        // cannot hit null.
        Preconditions.checkNotNull(obj, "Argument must not be null");
        this.object = obj;
    }

    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    public final int hashCode() {
        return this.object.hashCode();
    }

    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
