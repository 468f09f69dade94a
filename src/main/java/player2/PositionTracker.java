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
        Object obj = positionSubject.a.get();
        Long lastValue = (Long) (!NotificationLite.isComplete(obj) && !NotificationLite.isError(obj)
                ? NotificationLite.getValue(obj)
                : null);
        return lastValue == null ? 0L : lastValue.longValue();
    }

    public static final class Holder {
        public static final PositionTracker INSTANCE = new PositionTracker();
    }
}
