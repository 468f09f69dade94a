package app.functional;

@FunctionalInterface
public interface Transformer<T, R> {
    R apply(T t);
}
