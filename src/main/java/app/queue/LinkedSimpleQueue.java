/*
 * Unbounded linked queue for many producers, implementing f_2. Producers atomically swap
 * producerNode to their new node and then link the previous node to it. The consumer follows links
 * from consumerNode, which points at an already consumed stub, and advances it without
 * compare-and-set, so poll serves one consumer at a time. The queue is empty when both references
 * hold the same node.
 */
package app.queue;

import io.reactivex.rxjava3.operators.f_2;

import java.util.concurrent.atomic.AtomicReference;

public final class LinkedSimpleQueue<T> implements f_2<T> {
    public final AtomicReference<QueueNode<T>> producerNode;
    public final AtomicReference<QueueNode<T>> consumerNode;

    public LinkedSimpleQueue() {
        AtomicReference<QueueNode<T>> producer = new AtomicReference<>();
        this.producerNode = producer;
        AtomicReference<QueueNode<T>> consumer = new AtomicReference<>();
        this.consumerNode = consumer;
        // Both ends start at one shared empty stub, so a new queue is empty.
        QueueNode<T> node = new QueueNode<>();
        consumer.lazySet(node);
        producer.getAndSet(node);
    }

    @Override
    public void clear() {
        // Stops at the first null poll or once the queue looks empty.
        while (poll() != null) {
            if (isEmpty()) {
                return;
            }
        }
    }

    @Override
    public boolean isEmpty() {
        return consumerNode.get() == producerNode.get();
    }

    @Override
    public boolean offer(T value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        QueueNode<T> node = new QueueNode<>(0);
        node.value = value;
        // getAndSet gives each producer a distinct predecessor, so concurrent offers are ordered
        // by this swap.
        QueueNode<T> prev = this.producerNode.getAndSet(node);
        // Until this link is written, poll sees a null next even though producerNode has moved.
        prev.lazySet(node);
        return true;
    }

    @Override
    public T poll() {
        AtomicReference<QueueNode<T>> ref = this.consumerNode;
        QueueNode<T> current = ref.get();
        QueueNode<T> next = current.get();

        if (next != null) {
            T value = next.value;
            // The consumed node becomes the new stub, so its value is cleared to release the
            // element.
            next.value = null;
            ref.lazySet(next);
            return value;
        }

        if (current != this.producerNode.get()) {
            // A producer has swapped the head but not linked the node yet; wait for the link
            do {
                next = current.get();
            } while (next == null);

            T value = next.value;
            next.value = null;
            ref.lazySet(next);
            return value;
        }
        return null;
    }

    public static final class QueueNode<E> extends AtomicReference<QueueNode<E>> {
        private static final long serialVersionUID = 2404266111789071508L;

        public E value;

        public QueueNode() {}

        public QueueNode(int unused) {}
    }
}
