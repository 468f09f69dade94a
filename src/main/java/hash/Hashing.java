package hash;

public final class Hashing {
    private Hashing() {
    }

    /** The hash of an int value followed by an object, as Glide's keys combine their fields. */
    public static int hash(int value, Object object) {
        return com.bumptech.glide.util.Util.hashCode(object, com.bumptech.glide.util.Util.hashCode(value));
    }
}
