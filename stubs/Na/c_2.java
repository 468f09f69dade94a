// Stand-in for the Flutter engine (io.flutter.*, minified here as Na), which no registry here serves.
package Na;

/** What carries channel messages to Dart and back (the engine's Dart executor). */
public interface c_2 {
}
