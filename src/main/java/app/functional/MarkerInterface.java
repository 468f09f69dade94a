package app.functional;

@FunctionalInterface
public interface MarkerInterface<T1, T2> {
}
