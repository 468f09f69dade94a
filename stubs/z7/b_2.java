// Stand-in for a Flutter plugin call (minified as z7), which no registry here serves: it does nothing.
package z7;

public final class b_2 {
}
