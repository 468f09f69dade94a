package Eb;

/** The minified name of Kotlin's {@link kotlin.jvm.functions.Function1}: a function of one argument (Function1). */
public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
