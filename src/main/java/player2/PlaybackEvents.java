/*
 * Process-wide playback state and event streams fed by broadcasts. ServiceStateReceiver routes
 * service broadcasts by action. Two actions with extras post a StateUpdateTask to EventBus, which
 * updates position, playing and the current song. Others post a HashTask(18) or push an int extra
 * to repeatEvents or volumeEvents. Every received intent reaches intentEvents unless an exception
 * is thrown first. ActionForwardReceiver passes one action straight to forwardEvents; for another,
 * it forwards and stops playback only when the intent's path list contains the current song's
 * path.
 */
package player2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import app.dispatch.HashTask;
import app.vallavex.EventBus;
import strings.StringDecoder;

import dev.android.player.framework.data.model.Song;

import java.util.List;

import reactive.DataSubject;

public final class PlaybackEvents {
    /**
     * Set by StateUpdateTask and read by ActionForwardReceiver to match paths; null until a song
     * extra arrives.
     */
    public static Song currentSong;
    /**
     * Starts at Integer.MIN_VALUE until a StateUpdateTask stores the first reported position.
     */
    public static long position = Integer.MIN_VALUE;
    public static boolean playing;
    public static boolean ready;
    public static final DataSubject<Pair<Long, Boolean>> positionEvents = new DataSubject();
    public static final DataSubject<Intent> intentEvents = new DataSubject();
    public static final DataSubject<Song> songEvents = new DataSubject<>();
    public static final DataSubject<Intent> forwardEvents = new DataSubject();
    public static final DataSubject<Integer> volumeEvents = new DataSubject();
    public static final DataSubject<Integer> repeatEvents = new DataSubject();

    public static final class ServiceStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                Bundle bundle = intent.getExtras();
                // Either of the first two actions leads to the state update below; other actions
                // are matched in the inner chain.
                if (!StringDecoder.decode("", "").equals(action)
                        && !StringDecoder.decode("", "").equals(action)) {
                    if (StringDecoder.decode("", "").equals(action)) {
                        boolean wasPlaying = playing;
                        EventBus.post(new HashTask(18));
                    } else if (StringDecoder.decode("", "").equals(action)) {
                        // bundle is used unchecked here, so this action without extras throws, is
                        // caught below and skips intentEvents.
                        int value = bundle.getInt(StringDecoder.decode("", ""));
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        repeatEvents.onNext(value);
                    } else if (StringDecoder.decode("", "").equals(action)) {
                        int value = bundle.getInt(StringDecoder.decode("", ""));
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        volumeEvents.onNext(value);
                    }
                } else if (bundle != null) {
                    EventBus.post(new StateUpdateTask(bundle, action));
                }
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                intentEvents.onNext(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final class ActionForwardReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String intentAction = intent.getAction();
                if (intentAction != null) {
                    // The hash code is compared first and equals confirms the match, as a string
                    // switch does.
                    int hashCode = intentAction.hashCode();
                    if (hashCode != -1524475874) {
                        if (hashCode == 913243639 && intentAction.equals(StringDecoder.decode("", ""))) {
                            forwardEvents.onNext(intent);
                        }
                    } else if (intentAction.equals(StringDecoder.decode("", ""))) {
                        List<String> list = intent.getStringArrayListExtra(StringDecoder.decode("", ""));
                        Song song = currentSong;
                        // With no current song the path is null, which matches only if the list
                        // holds null.
                        String str = song == null ? null : song.path;
                        if (list != null && list.contains(str)) {
                            forwardEvents.onNext(intent);
                            // Subscribers receive the intent before PlayerServiceClient.stop is
                            // called.
                            PlayerServiceClient.stop();
                        }
                    }
                }
            }
        }
    }
}
