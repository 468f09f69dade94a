// Stand-in for the report-fully-drawn executor that androidx.activity's ComponentActivity nests under
// the minified name e_2 in another version (the served one is private). b is the runnable that it
// runs once when the next frame is drawn; the app's deferred task runs it and clears it.
package androidx.activity;

public final class e_2 {
    public Runnable b;
}
