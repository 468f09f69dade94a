package s6;

/** The deferred value that is not there yet: it keeps no handler itself (its holder keeps them). */
public final class c_2 implements b_2 {
    @Override
    public void d(a_2 handler) {
    }
}
