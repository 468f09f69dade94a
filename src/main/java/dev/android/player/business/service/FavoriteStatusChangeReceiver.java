/*
 * Handles a broadcast by reading one string extra and running a task with it, moving the result
 * back to the main thread. onReceive builds an RxJava Single from the task, subscribes it on the
 * background scheduler, observes it on the main scheduler, and subscribes with a success callback
 * and an error handler.
 */
package dev.android.player.business.service;

import strings.StringDecoder;

import app.handlers.TaskCallable;

import app.ads.CallbackAdapter;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.SingleSource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

import app.schedulers.AppSchedulers;

import app.feedback.MultiActionHandler;

import scheduler.android.MainScheduler;

public class FavoriteStatusChangeReceiver extends BroadcastReceiver {

    public static final int defaultCode;

    static {
        defaultCode = 0;
        StringDecoder.decode("", "");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with no extras are ignored. Otherwise the string may still be null if the key
        // is absent, and it is passed on unchanged.
        if (intent.getExtras() == null) {
            return;
        }
        final String value = intent.getExtras().getString(StringDecoder.decode("", ""));
        TaskCallable task = new TaskCallable(4, value);
        Single source = Single.fromCallable(task);
        Scheduler backgroundScheduler = AppSchedulers.background();
        // Fails fast with a NullPointerException if no background scheduler is available, before
        // anything is subscribed.
        Objects.requireNonNull(backgroundScheduler, "scheduler is null");
        // Once subscribed, the callable runs on the background scheduler.
        SingleSubscribeOn subscribed = new SingleSubscribeOn<>(source, backgroundScheduler);
        Scheduler mainScheduler = MainScheduler.getMainScheduler();
        // Both the result and any error are delivered on the main scheduler.
        SingleSource observed = new SingleObserveOn<>(subscribed, mainScheduler);
        // ConsumerSingleObserver calls the first consumer with the value on success and the second
        // with the throwable on error.
        observed.subscribe(new ConsumerSingleObserver<>(
                new CallbackAdapter(value, intent, context),
                new MultiActionHandler(11)));
    }
}
