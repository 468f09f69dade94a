package qb;

/** The minified name of {@link kotlin.Function}, the supertype of the function interfaces. */
public interface a_2<R> extends kotlin.Function<R> {
}
