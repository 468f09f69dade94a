/*
 * Keeps one repeating 500 ms poll running and routes what it produces to a callback. start and
 * restart build a chain with createSubscription and store it in subscription, disposing any
 * earlier chain first. stop disposes the chain and clears the field. Each result goes to a
 * MultiCallback given this controller with kind 0, and errors go to ErrorLogAction for logging.
 * setListener turns a Kotlin three-argument function into resultCallback.
 */
package app.callbacks2;

import app.function2.Function3;
import app.core.UnitObject;
import io.reactivex.rxjava3.disposables.Disposable;
import app.schedulers.AppSchedulers;
import app.streams.StreamBase;
import scheduler.android.MainScheduler;
import strings.StringDecoder;

import android.content.Context;

import io.reactivex.rxjava3.internal.operators.flowable.s_2;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SleepTimerController {
    /**
     * setListener keeps this in step with listener, and it is null while no listener is set.
     */
    public Function3<? super Boolean, ? super Long, ? super String, UnitObject> resultCallback;
    public final boolean enabled;
    public final Context context; 
    /**
     * The current poll chain; null before the first start and after stop.
     */
    public LambdaSubscriber subscription;


    public SleepTimerController(Context context) {
        this(context, true);
    }

    public SleepTimerController(Context context, boolean shouldRepeat) {
        this.context = context;
        this.enabled = shouldRepeat;
        StringDecoder.join("", "");
    }

    // Polls every 500 ms on the background scheduler and delivers results on the main thread
    public final LambdaSubscriber createSubscription() {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        int bufferSize = StreamBase.bufferSize;
        io.reactivex.rxjava3.core.Scheduler scheduler = AppSchedulers.io();
        Objects.requireNonNull(timeUnit, "");
        Objects.requireNonNull(scheduler, "");
        // Math.max keeps the initial delay of 0 and the period of 500 from going below zero; the
        // same io scheduler is handed to the source and to k.
        return (LambdaSubscriber) new s_2(Math.max(0L, 0L), Math.max(0L, 500L), scheduler)

                .e(PlaybackPositionMapper.INSTANCE)
                .k(scheduler)
                .f(MainScheduler.getMainScheduler())
                .g(new MultiCallback(this, 0), ErrorLogAction.INSTANCE);
    }

    /**
     * Disposing first means that calling restart twice does not leave the earlier poll running
     * beside the new one.
     */
    public final void restart() {
        Disposable disposable = subscription;
        if (disposable == null) {
            StringDecoder.join("", "");
            this.subscription = createSubscription();
            return;
        }
        disposable.dispose();
        this.subscription = createSubscription();
    }

    /** Starts polling (as [restart]). */
    public final void start() {
        restart();
    }

    /** The result callback as a Kotlin function of (running, remaining time, text). */
    private kotlin.jvm.functions.Function3<Object, Object, Object, ?> listener;

    public final kotlin.jvm.functions.Function3<Object, Object, Object, ?> getListener() {
        return listener;
    }

    public final void setListener(kotlin.jvm.functions.Function3<Object, Object, Object, ?> listener) {
        this.listener = listener;
        // Forwards all three arguments unchanged and returns UnitObject.INSTANCE to fit the
        // Function3 return type; a null listener clears resultCallback as well.
        this.resultCallback = listener == null ? null : (running, time, text) -> {
            listener.invoke(running, time, text);
            return UnitObject.INSTANCE;
        };
    }

    /**
     * Works even when nothing is running: a null subscription is skipped, and the field is cleared
     * so a later restart builds a fresh chain without disposing twice.
     */
    public final void stop() {
        StringDecoder.join("", "");
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
        this.subscription = null;
    }
}
