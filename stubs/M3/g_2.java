// Stand-in for datatransport's minified Transport (com.google.android.datatransport.Transport; the
// served library keeps its own under its real name): a way to send events of type T.
package M3;

public interface g_2<T> {
}
