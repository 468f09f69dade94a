package musicplayer.musicapp.playmusic.mp3player;

/** The build's constants, as the Android build tools generate them; this build is a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
