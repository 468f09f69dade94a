// Stand-in for a minified internal of androidx.window of another version than the one served (v_2):
// a type that the app's ElementCollector also takes the form of. It has no members of its own here.
package androidx.window.layout;

public interface v_2 {
}
