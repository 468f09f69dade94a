// Stand-in for a media period of media3 under its minified name (l_2), of another media3 version
// than the one served. The app's ActionRunnable runs its deferred step x() (finishing preparation);
// the served media3 prepares its own periods, so it does nothing here.
package androidx.media3.exoplayer.source;

public class l_2 {
    public void x() {
    }
}
