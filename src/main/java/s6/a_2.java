package s6;

/** The minified name of Firebase's deferred-value handler: told once the value is there. */
public interface a_2 {
}
