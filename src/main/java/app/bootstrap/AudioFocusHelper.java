/*
 * Static helpers around audio-focus and receiver APIs, so callers can build an AudioFocusRequest
 * and register the PrefFlagReceiver on the application with a fixed flags value.
 */
package app.bootstrap;

import android.content.IntentFilter;
import android.media.AudioFocusRequest;

import musicplayer.musicapp.playmusic.mp3player.MusicPlayerApplication;

public final class AudioFocusHelper {
    public static AudioFocusRequest.Builder createFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * Passing false tells the system this app will not pause itself when ducked, so the platform
     * may lower its volume automatically instead.
     */
    public static AudioFocusRequest.Builder disablePauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    public static void prepare() {
    }

    public static void registerDuckReceiver(MusicPlayerApplication application, ScanHelper.ActivityLifecycleTracker.PrefFlagReceiver receiver, IntentFilter filter) {
        application.registerReceiver(receiver, filter, 4);
    }
}
