package qb;

/** The minified name of {@link kotlin.Lazy}: a value made on first use (getValue). */
public interface f_2<T> {
    T getValue();

    boolean isInitialized();
}
