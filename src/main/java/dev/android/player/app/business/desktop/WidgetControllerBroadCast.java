/*
 * Re-sends received broadcasts inside the app under a rewritten action. forwardIntent removes
 * every match of actionPattern from the action and broadcasts a copy, with the same extras, to
 * this package only. onReceive calls it at once when PlayerServiceClient.service is set, and
 * otherwise passes the intent into a delayed pipeline.
 */
package dev.android.player.app.business.desktop;

import strings.StringDecoder;

import ab.d_2;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.widget.WidgetDatabaseFactory;

import app.dispatch2.DispatchHandler;

import io.reactivex.rxjava3.internal.operators.flowable.FlowableJust;
import io.reactivex.rxjava3.internal.operators.flowable.e_2;

import player2.PlayerServiceClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.schedulers.a_2;

public class WidgetControllerBroadCast extends BroadcastReceiver {

    /**
     * replaceAll treats this value as a regular expression, not as a literal prefix.
     */
    public static final String actionPattern = StringDecoder.decode("XSwkVLPwKHCxZcX4qjbV7ISYxIrXiH5X4TPwBVvYs9bh2Hupw1Z+eb5+", "46a8c029b34c7bd6bed7862d378eb3f4e37a3d474c5176478f3c5f4246cf192c");

    public static void forwardIntent(Context context, Intent intent) {
        // Nothing is sent when there is no intent or when its action is empty.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        // If the pattern does not match, the copy keeps the original action.
        String action = intent.getAction().replaceAll(actionPattern, "");
        StringDecoder.decode("KnRvG3L7fFA=", "5d24653603e3d3a39ca0edc3620eb1f42c81ed56ff28805272ec3ca724b97298");
        Intent newIntent = new Intent(action);
        // Setting the package keeps other apps from receiving the re-sent broadcast.
        newIntent.setPackage(context.getPackageName());
        if (intent.getExtras() != null) {
            newIntent.putExtras(intent.getExtras());
        }
        // On API 29 and up, the flag lets receivers run at foreground priority.
        if (Build.VERSION.SDK_INT >= 29) {
            newIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        }
        context.sendBroadcast(newIntent);
    }


    /**
     * The chain built in the else branch is not kept, which is why the CheckResult lint warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (!TextUtils.isEmpty(intent.getAction())) {
            intent.getAction();
        }
        if (PlayerServiceClient.service != null) {
            forwardIntent(context, intent);
        } else {
            // Player service not ready yet: forward the intent after a one-second delay.
            int bufferSize = d_2.a;
            FlowableJust<Intent> source = new FlowableJust<>(intent);
            TimeUnit unit = TimeUnit.SECONDS;
            io.reactivex.rxjava3.core.Scheduler scheduler = a_2.b;
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // The delay argument Math.max(0L, 1L) evaluates to 1, and the max would clamp a
            // negative delay to zero.
            new e_2<>(source, Math.max(0L, 1L), scheduler).f(Za.a_2.a()).g(new WidgetDatabaseFactory(this, context), new DispatchHandler(5));
        }
    }
}
