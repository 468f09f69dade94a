/*
 * Passes stream events straight through to a collector, but checks each item: a string that is
 * null or empty becomes an IllegalArgumentException on the error path instead of being forwarded.
 */
package app.stream;

import app.reactive.Subscriber;
import app.reactive.Subscription;

import collector.BRActivityStateCollector;

import android.text.TextUtils;

import strings.StringDecoder;

public final class NonEmptyStringObserver implements Subscriber {
    public final BRActivityStateCollector downstream;

    public NonEmptyStringObserver(BRActivityStateCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public final void onNext(Object obj) {
        // TextUtils.isEmpty counts both null and zero length as empty, so a null item also ends as
        // an error and never reaches onNext downstream.
        String str = (String) obj;
        if (TextUtils.isEmpty(str)) {
            this.downstream.onError(new IllegalArgumentException(StringDecoder.decode("", "")));
        } else {
            this.downstream.onNext(str);
        }
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        this.downstream.onSubscribe(subscription);
    }
}
