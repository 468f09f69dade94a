package Eb;

/** The minified name of Kotlin's {@link kotlin.jvm.functions.Function2}: a function of two arguments (Function2). */
public interface p_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
