package app.collections;

import java.util.HashMap;

// Looks nodes up through a hash index instead of walking the list.
public final class IndexedLinkedMap<K, V> extends IterableLinkedMap<K, V> {
    public final HashMap<K, IterableLinkedMap.Node<K, V>> indexMap;

    public IndexedLinkedMap() {
        indexMap = new HashMap<>();
    }

    @Override
    public final IterableLinkedMap.Node<K, V> findNode(K obj) {
        return indexMap.get(obj);
    }

    @Override
    public final V removeEntry(K obj) {
        V removed = super.removeEntry(obj);
        indexMap.remove(obj);
        return removed;
    }
}
