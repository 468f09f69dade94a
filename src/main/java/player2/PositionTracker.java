/*
 * Keeps the latest playback position in positionSubject for screens to read or observe. The
 * constructor pairs a PositionSupplier with a SubjectConsumer over positionSubject and calls h()
 * on the result. Holder builds the shared tracker on first use and copies it into instance;
 * Default.getPosition reads that shared tracker.
 */
package player2;

import app.adapters.SubjectConsumer;

import io.reactivex.rxjava3.internal.util.NotificationLite;

import strings.StringDecoder;

public final class PositionTracker {
    public static final int DEFAULT_POSITION;
    public final nb.a_2<Long> positionSubject = new nb.a_2<>();

    static {
        DEFAULT_POSITION = 0;
        StringDecoder.decode("", "");
    }

    public PositionTracker() {
        PositionSupplier supplier = new PositionSupplier();
        int bufferSize = ab.d_2.a;
        io.reactivex.rxjava3.internal.operators.flowable.d_2 deferred = new io.reactivex.rxjava3.internal.operators.flowable.d_2<>(supplier);
        SubjectConsumer consumer = new SubjectConsumer(this.positionSubject, 5);
        new io.reactivex.rxjava3.internal.operators.flowable.g_2<>(deferred, consumer).h();
    }

    public final long getLatestPosition() {
        // Reads the subject's raw stored notification. A plain value is returned as is, while a
        // completion or error marker, or no value yet, gives 0. Example: with 1500 stored the
        // result is 1500; once the stream has ended it is 0.
        Object obj = positionSubject.a.get();
        Long lastValue = (Long) (!NotificationLite.isComplete(obj) && !NotificationLite.isError(obj)
                ? NotificationLite.getValue(obj)
                : null);
        return lastValue == null ? 0L : lastValue.longValue();
    }

    /** The position stream (the latest position replayed to each new subscriber). */
    public final nb.a_2<Long> getPositionEvents() {
        return positionSubject;
    }

    /**
     * INSTANCE is built once, when Holder is first touched, and the static block copies it into
     * the outer instance field.
     */
    public static final class Holder {
        public static final PositionTracker INSTANCE = new PositionTracker();

        public static final nb.a_2<Long> positionSubject = INSTANCE.positionSubject;

        static {
            instance = INSTANCE;
        }
    }

    /** The tracker that the screens read (set again by Holder, which builds it, when Holder is initialised first). */
    public static PositionTracker instance = Holder.INSTANCE;

    /** The latest position of the default tracker. */
    public static final class Default {
        public static long getPosition() {
            return Holder.INSTANCE.getLatestPosition();
        }
    }
}
