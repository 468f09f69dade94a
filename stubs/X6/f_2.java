// Stand-in for the minified name of Firebase Remote Config's settings (not here): the fetch
// timeout [a] and the minimum fetch interval [b], in seconds.
package X6;

public final class f_2 {
    public final long a;
    public final long b;

    public f_2(long fetchTimeoutInSeconds, long minimumFetchIntervalInSeconds) {
        this.a = fetchTimeoutInSeconds;
        this.b = minimumFetchIntervalInSeconds;
    }
}
