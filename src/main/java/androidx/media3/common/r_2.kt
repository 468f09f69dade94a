package androidx.media3.common

/** The minified name of media3's Player; [c_2] is its Listener. */
interface r_2 {
    interface c_2 : Player.Listener
}
