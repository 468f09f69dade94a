package qb;

/** The minified name of {@link kotlin.Lazy}: a value made on first use. */
public interface f_2<T> extends kotlin.Lazy<T> {
}
