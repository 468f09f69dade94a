/*
 * Stores distinct objects in a power-of-two array, with a count, a mask and a growth threshold
 * shared by the insert and remove methods. a adds an entry unless an equal one is present, and
 * doubles the table once the count reaches the threshold. b deletes a known slot and closes the
 * gap, so entries further along the same probe run stay reachable from their home slots.
 */
package io.reactivex.rxjava3.internal.util;

import io.reactivex.rxjava3.disposables.Disposable;

// Open-addressing hash set with linear probing; -1640531527 is the golden-ratio hash multiplier.
public final class c_2<T> {
    /**
     * Number of stored entries: each successful insert adds one and each removal subtracts one.
     */
    public int b;
    /**
     * Mask: table length minus one, which turns a mixed hash into an index.
     */
    public int a;
    /**
     * Growth threshold: three quarters of the table length, rounded down.
     */
    public int c;
    public T[] d;

    public c_2(int capacity) {
        // Rounds capacity up to a power of two. For 10, 32 - numberOfLeadingZeros(9) = 4, giving
        // 16 slots, mask 15 and threshold 12; 16 stays 16, and 17 becomes 32.
        int tableSize = 1 << 32 - Integer.numberOfLeadingZeros(capacity - 1);
        this.a = tableSize - 1;
        this.c = (int)(0.75F * tableSize);
        this.d = (T[]) new Object[tableSize];
    }

    public final void a(Disposable value) {
        T[] table = this.d;
        int mask = this.a;
        int hash = value.hashCode() * -1640531527;
        // XOR with the upper half spreads high hash bits into the masked low bits.
        int index = (hash ^ hash >>> 16) & mask;
        T current = table[index];
        search: {
            if (current != null) {
                // An equal entry already present means nothing changes, including the count.
                if (current.equals(value)) {
                    return;
                }
                Object probe;
                do {
                    index++;
                    // Masking wraps the probe from the last slot back to 0.
                    index &= mask;
                    probe = table[index];
                    if (probe == null) {
                        break search;
                    }
                } while (!probe.equals(value));
                return;
            }
        }
        table[index] = (T) value;
        int newSize = this.b + 1;
        this.b = newSize;
        // Growing as soon as the count reaches a threshold below the length keeps a null slot
        // free, so every probe loop ends.
        if (newSize >= this.c) {
            // Grow to twice the capacity and reinsert every entry.
            T[] oldTable = this.d;
            int oldIndex = oldTable.length;
            int newCapacity = oldIndex << 1;
            int newMask = newCapacity - 1;
            Object[] newTable = new Object[newCapacity];
            while (true) {
                // Runs once per stored entry, scanning the old table from its end and skipping
                // nulls.
                int remaining = newSize - 1;
                if (newSize == 0) {
                    break;
                }
                Object entry;
                do {
                    oldIndex--;
                    entry = oldTable[oldIndex];
                } while (entry == null);
                int entryHash = entry.hashCode() * -1640531527;
                int slot = (entryHash ^ entryHash >>> 16) & newMask;
                if (newTable[slot] != null) {
                    do {
                        slot++;
                        slot &= newMask;
                    } while (newTable[slot] != null);
                }
                newTable[slot] = oldTable[oldIndex];
                newSize = remaining;
            }
            this.a = newMask;
            this.c = (int)(newCapacity * 0.75F);
            this.d = (T[]) newTable;
            return;
        }
    }

    // Removes the entry at index by shifting later entries of its probe chain back.
    public final void b(Object[] table, int index, int mask) {
        this.b--;
        while (true) {
            int next = index + 1;
            while (true) {
                next &= mask;
                Object entry = table[next];
                if (entry == null) {
                    table[index] = null;
                    return;
                }
                int hash = entry.hashCode() * -1640531527;
                int home = (hash ^ hash >>> 16) & mask;
                // The entry moves into the hole only if its home slot is not cyclically within
                // (index, next]. For example, with mask 7 and a hole at 2, an entry at 3 with home
                // 2 moves to 2 and the hole becomes 3, while one with home 3 stays and the scan
                // goes on.
                if (index <= next ? index >= home || home > next : index >= home && home > next) {
                    table[index] = entry;
                    index = next;
                    break;
                }
                next++;
            }
        }
    }
}
