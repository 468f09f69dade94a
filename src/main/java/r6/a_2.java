package r6;

/** The minified name of a provider of the component graph: b() gives its value. */
public interface a_2 {
    Object b();
}
