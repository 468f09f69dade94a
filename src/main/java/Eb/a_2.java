package Eb;

/** The minified name of Kotlin's {@link kotlin.jvm.functions.Function0}: a value made on demand (Function0). */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
