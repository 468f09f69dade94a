// Stand-in for the Flutter engine (io.flutter.*, minified here as Na), which no registry here serves.
package Na;

/** The answer to a message on a channel: d(reply) hands it back. */
public interface a_2<T> {
    void d(T reply);
}
