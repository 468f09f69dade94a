package Eb;

/** The minified name of Kotlin's {@link kotlin.jvm.functions.Function3}: a function of three arguments (Function3). */
public interface q_2<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
