/*
 * Combines another cache key with an int, so the same key paired with different values yields
 * distinct cache entries.
 */
package cache.key;

import com.bumptech.glide.load.Key;
import hash.Hashing;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntKey implements Key {
    public final int value;
    public final Key key;

    public IntKey(int i, Key key) {
        this.value = i;
        this.key = key;
    }

    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        // The value is appended after the wrapped key's bytes as four big-endian bytes, so for
        // example 1 adds 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.value).array());
    }

    public final boolean equals(Object obj) {
        if (obj instanceof IntKey) {
            IntKey intKey = (IntKey) obj;
            return this.value == intKey.value && this.key.equals(intKey.key);
        }
        return false;
    }

    public final int hashCode() {
        return Hashing.hash(this.value, this.key);
    }
}
