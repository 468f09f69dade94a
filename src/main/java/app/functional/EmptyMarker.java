package app.functional;

@FunctionalInterface
public interface EmptyMarker {
}
