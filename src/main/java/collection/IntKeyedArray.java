/*
 * Keeps values under int keys in two parallel arrays sorted by key, so get and put find a slot by
 * binary search over the first size entries. put reuses a removed slot at the insertion point if
 * it finds one. Otherwise it compacts when the array is marked garbage and full, then grows and
 * shifts. size() and keyAt() compact first, so their indexes count only live entries.
 */
package collection;

import arrays.PrimitiveArrays;

import java.util.Arrays;

/**
 * A map from int keys to values, kept as two arrays sorted by key. A removed entry is marked
 * {@link IntKeyedArrayHelpers#DELETED} and dropped by the next compaction ({@link #garbage}).
 */
public final class IntKeyedArray<E> {
    public boolean garbage;
    public int[] keys;
    public Object[] values;
    public int size;

    public IntKeyedArray() {
        keys = new int[10];
        values = new Object[10];
    }

    @SuppressWarnings("unchecked")
    public E get(int key) {
        int i = PrimitiveArrays.binarySearchInt(size, key, keys);
        // A key found in a removed slot reads as absent, the same as a key that is not there.
        if (i < 0 || values[i] == IntKeyedArrayHelpers.DELETED) {
            return null;
        }
        return (E) values[i];
    }

    public void put(int key, E value) {
        int i = PrimitiveArrays.binarySearchInt(size, key, keys);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        // ~ turns the negative search result into the insertion point; for example, with keys
        // {2,5}, key 4 gives -2, so i is 1.
        i = ~i;
        if (i < size && values[i] == IntKeyedArrayHelpers.DELETED) {
            keys[i] = key;
            values[i] = value;
            return;
        }
        if (garbage && size >= keys.length) {
            IntKeyedArrayHelpers.gc(this);
            // Compaction moves entries, so the insertion point must be searched again.
            i = ~PrimitiveArrays.binarySearchInt(size, key, keys);
        }
        if (size >= keys.length) {
            // Doubles the capacity, to at least 4; for example, 10 full slots grow to 20.
            int capacity = Math.max(size * 2, 4);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        if (size - i != 0) {
            System.arraycopy(keys, i, keys, i + 1, size - i);
            System.arraycopy(values, i, values, i + 1, size - i);
        }
        keys[i] = key;
        values[i] = value;
        size++;
    }

    public int size() {
        if (garbage) {
            IntKeyedArrayHelpers.gc(this);
        }
        return size;
    }

    public int keyAt(int index) {
        if (garbage) {
            IntKeyedArrayHelpers.gc(this);
        }
        return keys[index];
    }

    public void clear() {
        // Drops the value references; old keys stay, since size bounds every read.
        Arrays.fill(values, 0, size, null);
        size = 0;
        garbage = false;
    }
}
