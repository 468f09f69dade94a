/*
 * A doubly linked list of nodes with fixed keys and values that can be iterated while entries are
 * being removed. Each iterator returned by iterator() registers itself in a weak-keyed callback
 * set. removeEntry notifies every registered callback while the node is still linked, so an
 * iterator can move its cursor or end marker off that node before the node is spliced out. Lookup
 * goes through findNode, which subclasses may override. equals, hashCode and toString all walk the
 * list with the forward iterator.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Weak keys let an iterator that is no longer referenced drop out of the notification set
     * without being unregistered; only the keys matter, and each is stored with FALSE.
     */
    public final WeakHashMap<RemovalCallback<K, V>, Boolean> removalCallbacks = new WeakHashMap<>();
    /**
     * Decremented by removeEntry on each successful removal.
     */
    public int size = 0;
    public Node<K, V> head;
    public Node<K, V> tail;

    /**
     * An immutable entry whose setValue always throws. equals and hashCode dereference key and
     * value, so a null key or value makes them throw NullPointerException.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        public final V value;

        public Node(K k, V v) {
            key = k;
            value = v;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            return key.equals(node.key) && value.equals(node.value);
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final int hashCode() {
            // XOR of the key and value hashes, the same formula Map.Entry uses for non-null parts.
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public final V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }

    // Notified when a node is unlinked, so live iterators can step past it.
    public abstract static class RemovalCallback<K, V> {
        public abstract void onRemoved(Node<K, V> node);
    }

    /**
     * Scans linearly from head using the stored key's equals and returns the first match, or null
     * for an empty list or a missing key.
     */
    public Node<K, V> findNode(K k) {
        Node<K, V> head = this.head;
        while (head != null && !head.key.equals(k)) {
            head = head.next;
        }
        return head;
    }

    public V removeEntry(K k) {
        Node<K, V> node = findNode(k);
        if (node == null) {
            return null;
        }
        // Callbacks run before the splice below, so they can still follow node.prev and node.next
        // to step past the node.
        size--;
        WeakHashMap<RemovalCallback<K, V>, Boolean> weakHashMap = removalCallbacks;
        if (!weakHashMap.isEmpty()) {
            for (RemovalCallback<K, V> removalCallback : weakHashMap.keySet()) {
                removalCallback.onRemoved(node);
            }
        }
        // Splice example: for A<->B<->C, removing B sets A.next to C and C.prev to A. Removing A
        // instead makes B the head, and B.prev becomes null.
        Node<K, V> node2 = node.prev;
        if (node2 != null) {
            node2.next = node.next;
        } else {
            head = node.next;
        }
        Node<K, V> node3 = node.next;
        if (node3 != null) {
            node3.prev = node2;
        } else {
            tail = node2;
        }
        // The links are cleared only after every callback has run, because the callbacks rely on
        // them.
        node.next = null;
        node.prev = null;
        return node.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IterableLinkedMap)) {
            return false;
        }
        IterableLinkedMap iterableLinkedMap = (IterableLinkedMap) obj;
        // Compares sizes first. It then walks both lists pairwise with forward iterators,
        // comparing entries with Node.equals, so order matters.
        if (size != iterableLinkedMap.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator<Map.Entry<K, V>> it2 = iterableLinkedMap.iterator();
        while (true) {
            // These casts hold because iterator() is final and always returns a ForwardIterator.
            BaseIterator baseIterator = (BaseIterator) it;
            if (!baseIterator.hasNext()) {
                break;
            }
            BaseIterator baseIterator2 = (BaseIterator) it2;
            if (!baseIterator2.hasNext()) {
                break;
            }
            Map.Entry next = baseIterator.next();
            Object next2 = baseIterator2.next();
            if (next == null && next2 != null || next != null && !next.equals(next2)) {
                return false;
            }
        }
        // Reaching here means one list ran out; the lists are equal only if both iterators are
        // exhausted.
        return !((BaseIterator) it).hasNext() && !((BaseIterator) it2).hasNext();
    }

    @Override
    public final int hashCode() {
        // Sums the entry hashes, so the result ignores order; equal lists still produce equal
        // sums.
        Iterator<Map.Entry<K, V>> it = iterator();
        int i = 0;
        while (true) {
            BaseIterator baseIterator = (BaseIterator) it;
            if (!baseIterator.hasNext()) {
                return i;
            }
            i += ((Map.Entry) baseIterator.next()).hashCode();
        }
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The end marker is the tail at the time of this call. Nodes linked after that point are
        // not visited by this iterator.
        ForwardIterator<K, V> forwardIterator = new ForwardIterator<>(head, tail);

        WeakHashMap<RemovalCallback<K, V>, Boolean> weakHashMap = removalCallbacks;
        Boolean bool = Boolean.FALSE;
        weakHashMap.put(forwardIterator, bool);
        return forwardIterator;
    }

    @Override
    public final String toString() {
        // Produces text such as "[a=1, b=2]"; the separator is appended only when another entry
        // follows.
        StringBuilder sb = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (true) {
            BaseIterator baseIterator = (BaseIterator) it;
            if (!baseIterator.hasNext()) {
                sb.append("]");
                return sb.toString();
            }
            sb.append(((Map.Entry) baseIterator.next()).toString());
            if (baseIterator.hasNext()) {
                sb.append(", ");
            }
        }
    }

    /**
     * Walks from its start node through prev links by swapping the two direction hooks.
     */
    public static final class BackwardIterator<K, V> extends BaseIterator<K, V> {
        public BackwardIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public final Node<K, V> stepBack(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> stepForward(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * cursor is the next node to return, and last is the final node to return. Both are adjusted
     * by onRemoved when the list changes underneath the iterator.
     */
    public abstract static class BaseIterator<K, V> extends RemovalCallback<K, V> implements Iterator<Map.Entry<K, V>> {
        public Node<K, V> cursor;
        public Node<K, V> last;

        public BaseIterator(Node<K, V> node, Node<K, V> node2) {
            this.last = node2;
            this.cursor = node;
        }

        @Override
        public final boolean hasNext() {
            return this.cursor != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            Node<K, V> node = this.cursor;
            Node<K, V> node2 = this.last;
            // Example: with cursor A and last C, successive calls return A, then B, then C.
            // Returning C sets cursor to null, which ends iteration.
            this.cursor = (node == node2 || node2 == null) ? null : stepForward(node);
            return node;
        }

        /**
         * If the removed node is both cursor and last, iteration ends. If it is only last, last
         * steps back one node against iteration order. If it is the cursor, the cursor advances by
         * the same rule as next(). Example: over A,B,C with cursor B, removing C moves last to B,
         * and a later removal of B ends iteration.
         */
        @Override
        public final void onRemoved(Node<K, V> node) {
            Node<K, V> node2 = this.last;
            if (node2 == node && node == this.cursor) {
                this.cursor = null;
                this.last = null;
            }
            if (this.last == node) {
                this.last = stepBack(node2);
            }
            Node<K, V> node3 = this.cursor;
            if (node3 == node) {
                this.cursor = (node3 == this.last || this.last == null) ? null : stepForward(node3);
            }
        }

        /**
         * stepForward moves in iteration order and stepBack moves against it; both read links that
         * removeEntry still keeps intact during callbacks.
         */
        public abstract Node<K, V> stepBack(Node<K, V> node);

        public abstract Node<K, V> stepForward(Node<K, V> node);
    }

    /**
     * Iterates from head toward tail through next links.
     */
    public static final class ForwardIterator<K, V> extends BaseIterator<K, V> {
        public ForwardIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public final Node<K, V> stepBack(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> stepForward(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Remembers the node last returned and reads head and next links live on each call. While
     * atStart is set, nothing has been returned yet.
     */
    public final class SafeIterator extends RemovalCallback<K, V> implements Iterator<Map.Entry<K, V>> {
        public Node<K, V> current;
        public boolean atStart = true;

        @Override
        public final void onRemoved(Node<K, V> node) {
            Node<K, V> node2 = this.current;
            // If the current node is removed, this moves back to its predecessor, so the following
            // next() returns the removed node's successor. Example: in A,B,C with current B,
            // removing B sets current to A, and next() then returns C. With no predecessor, it
            // falls back to the start state and next() returns the new head.
            if (node == node2) {
                Node<K, V> node3 = node2.prev;
                this.current = node3;
                this.atStart = node3 == null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (this.atStart) {
                return IterableLinkedMap.this.head != null;
            }
            Node<K, V> node = this.current;
            return node != null && node.next != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            if (this.atStart) {
                this.atStart = false;
                this.current = IterableLinkedMap.this.head;
            } else {
                Node<K, V> node = this.current;
                this.current = node != null ? node.next : null;
            }
            return this.current;
        }
    }
}
