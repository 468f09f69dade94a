/*
 * Turns a cover string into a Glide Key whose equality, hash and disk-cache bytes all come from
 * that one string.
 */
package app.cover;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ModelSignature implements Key {
    public final String signature;

    public ModelSignature(Object obj, String str) {
        // Fall back to the object's identity when no signature is given
        if (str == null) {
            // Without a cover, the key becomes the class name plus the identity hash, for example
            // "…Album@1b6d3586", which ties it to that one object instance.
            str = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
        }
        this.signature = str;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds the string's bytes in Key.CHARSET into the disk key, consistent with equals and
        // hashCode, which use only the string.
        messageDigest.update(this.signature.getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof ModelSignature) {
            return this.signature.equals(((ModelSignature) object).signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.signature.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ModelSignature{");
        sb.append("signature='");
        return sb.append(this.signature).append("'}").toString();
    }
}
