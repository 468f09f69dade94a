// Stand-in for a minified internal of androidx.window of another version than the one served (x_2):
// the component that the app's ElementCollector can be made with. It has no members of its own here.
package androidx.window.layout;

public final class x_2 {
}
