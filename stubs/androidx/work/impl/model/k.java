// Stand-in for a minified WorkManager model class of another WorkManager version (k), which the
// app's lazy component factory makes. It holds nothing.
package androidx.work.impl.model;

public final class k {
}
