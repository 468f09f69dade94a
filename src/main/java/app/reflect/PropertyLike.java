package app.reflect;

public interface PropertyLike<T> extends Annotated, Declaration {
    boolean accepts(Object obj);

    String describe();
}
