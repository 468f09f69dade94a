package android.widget.toast;

import musicplayer.musicapp.playmusic.mp3player.R;

/** Style attribute ids of the toast view, in the order ToastLayout reads them. */
final class BRActivityLambda {
    static final int[] toastStyleable = R.styleable.HwToast;

    private BRActivityLambda() {
    }
}
