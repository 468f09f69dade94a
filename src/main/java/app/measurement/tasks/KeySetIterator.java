/*
 * Walks the keys of the map in the given zzbf's field a and returns each as a String. remove
 * always throws, so the map cannot be changed through this iterator.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzbf;

import java.util.Iterator;

/**
 * Read-only iterator over the keys held by a zzbf.
 */
public final class KeySetIterator implements Iterator {
    public final Iterator keys;

    public KeySetIterator(zzbf source) {
        this.keys = source.a.keySet().iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return (String) this.keys.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
