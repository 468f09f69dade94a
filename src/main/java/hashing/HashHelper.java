package hashing;

public final class HashHelper {
    private HashHelper() {
    }

    /** One step of a field-by-field hash: (hash + value's hash) * multiplier. */
    public static int combine(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }
}
