// Stand-in for media3's asynchronous codec callback under its minified name (b_2), of another media3
// version than the one served: the lock a, the shut-down flag m, the count of flushes pending l and
// the error n that the app's deferred runnable reads and sets; a() ends a flush.
package androidx.media3.exoplayer.mediacodec;

public final class b_2 {
    public final Object a = new Object();
    public boolean m;
    public long l;
    public IllegalStateException n;

    public void a() {
    }
}
