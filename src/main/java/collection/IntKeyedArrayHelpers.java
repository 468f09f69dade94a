package collection;

/** The shared parts of {@link IntKeyedArray}: the mark of a removed slot and the compaction. */
public final class IntKeyedArrayHelpers {
    /** Put in a slot whose entry was removed; {@link #gc} drops such slots. */
    public static final Object DELETED = new Object();

    private IntKeyedArrayHelpers() {
    }

    /** Moves the live entries to the front, in key order, and clears the garbage mark. */
    public static void gc(IntKeyedArray<?> array) {
        int n = array.size;
        int live = 0;
        int[] keys = array.keys;
        Object[] values = array.values;
        for (int i = 0; i < n; i++) {
            Object value = values[i];
            if (value != DELETED) {
                if (i != live) {
                    keys[live] = keys[i];
                    values[live] = value;
                    values[i] = null;
                }
                live++;
            }
        }
        array.garbage = false;
        array.size = live;
    }
}
