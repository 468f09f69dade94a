/*
 * Declares a zero-argument function returning R, typed as both qb.a_2 and Kotlin's Function0.
 */
package app.function2;

public interface Function0<R> extends qb.a_2<R>, kotlin.jvm.functions.Function0<R> {
    R invoke();
}
