/*
 * Keeps a registered flag, an empty init method, and a lazily created Receiver that passes each
 * broadcast to a new PreferenceReceiver, so both store the int extra the same way. Two helpers
 * register receivers with an explicit flag: one registers an l_2 receiver on any context, and the
 * other registers a PreferenceReceiver on the application.
 */
package app.ui;

import android.content.Context;
import android.content.IntentFilter;

import musicplayer.musicapp.playmusic.mp3player.MusicPlayerApplication;

import z5.l_2;

public final class ReceiverRegistry {
    public static boolean registered;
    /**
     * The Receiver is created on the first getValue call, and later calls return that same
     * instance.
     */
    public static final kotlin.Lazy<Object> receiverLazy = kotlin.LazyKt.lazy(() -> new Receiver());

    /** The Application's receiver: writes the int extra into the preferences, as {@link PreferenceReceiverHolder.PreferenceReceiver} does. */
    public static final class Receiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            // A new PreferenceReceiver per broadcast is enough, since it has no fields that would
            // need to carry over between calls.
            new PreferenceReceiverHolder.PreferenceReceiver().onReceive(context, intent);
        }
    }

    public static void init() {
    }

    // Flag 2: Context.RECEIVER_EXPORTED
    public static void registerReceiver(Context context, l_2 receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, 2);
    }

    // Flag 4: Context.RECEIVER_NOT_EXPORTED
    public static void registerAppReceiver(MusicPlayerApplication app, PreferenceReceiverHolder.PreferenceReceiver receiver, IntentFilter intentFilter) {
        app.registerReceiver(receiver, intentFilter, 4);
    }
}
