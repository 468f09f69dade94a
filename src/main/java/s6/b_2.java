package s6;

/** The minified name of Firebase's deferred value: d(handler) registers a handler for when it is there. */
public interface b_2 {
    void d(a_2 handler);
}
