package app.function2;

/** A function of no arguments that produces a value (a file, a task's result). */
public interface Producer<R> extends Function0<R>, Eb.a_2<R> {
}
